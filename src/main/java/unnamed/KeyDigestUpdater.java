/*
 * Declares a callback that feeds a key and its value into a MessageDigest.
 */
package unnamed;

import java.security.MessageDigest;

public interface KeyDigestUpdater {
    void updateDigest(byte[] key, Object value, MessageDigest digest);
}
