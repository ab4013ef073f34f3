package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The form in which a password is sent to the server and kept for the offline login: the MD5 of
 * its UTF-8 bytes in lower-case hex.
 */
public final class PasswordEncoder {

    public static String encode(String password) {
        try {
            // A null password throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask keeps negative bytes from sign-extending. With two digits per
                // byte, the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
