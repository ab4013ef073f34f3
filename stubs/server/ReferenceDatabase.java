/*
 * Stand-in for the app's backend (its data side): builds the reference database from
 * data/reference.sql, encrypts it as SQLCipher 4 with the key the app derives from token2, and
 * packs it with data/interactions.min.json into the download zip (AES, the account's "token" as
 * password), the two files at the zip's root as DatabaseHelper unpacks them into files/db.
 */
package server;

import com.alrolio.endocrino.utils.DbConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import unnamed.TokenHelpers;

public final class ReferenceDatabase {
    /** The constant every database opener of the app passes to buildPassword with the token. */
    public static final String APP_KEY = "QyH0DVfPcZZmZa2M";

    private ReferenceDatabase() {
    }

    /**
     * The database key as the app derives it: token2 is stored the way the login stores it (JSON
     * text, with its quotes), and the openers strip one character at each end, then call
     * buildPassword(APP_KEY, ..., 0, 16).
     */
    public static String databaseKey(String token2) {
        String stored = "\"" + token2 + "\"";
        return TokenHelpers.buildPassword(APP_KEY, TokenHelpers.transformToken(1, 1, stored), 0, 16);
    }

    /** The database version: the first ten hex digits of SHA-256 over the script and the interactions. */
    public static String version(Path script, Path interactions) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(Files.readAllBytes(script));
            digest.update(Files.readAllBytes(interactions));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 10);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens (or creates) a SQLCipher 4 database at path with key, through sqlite-jdbc. */
    public static Connection open(Path path, String key) throws SQLException {
        String url = "jdbc:sqlite:file:" + path.toAbsolutePath() + "?cipher=sqlcipher&legacy=4&key=" + key;
        return new org.sqlite.JDBC().connect(url, new Properties());
    }

    /** Runs the script's statements (one per ';' at a line end) into a new database at db. */
    public static void build(Path script, Path db, String key) throws IOException, SQLException {
        Files.deleteIfExists(db);
        StringBuilder text = new StringBuilder();
        for (String line : Files.readAllLines(script, StandardCharsets.UTF_8)) {
            if (!line.trim().startsWith("--")) {
                text.append(line).append('\n');
            }
        }
        try (Connection connection = open(db, key); Statement statement = connection.createStatement()) {
            for (String sql : text.toString().split(";\\s*\n")) {
                if (!sql.trim().isEmpty()) {
                    statement.executeUpdate(sql);
                }
            }
        }
    }

    /** The download: the database and the interactions file in a zip encrypted with password. */
    public static byte[] zip(Path db, Path interactions, String password) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out, password.toCharArray())) {
            add(zip, DbConfig.DB_NAME, Files.readAllBytes(db));
            add(zip, DbConfig.INTERACTIONS_FILE_NAME, Files.readAllBytes(interactions));
        }
        return out.toByteArray();
    }

    private static void add(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipParameters parameters = new ZipParameters();
        parameters.setFileNameInZip(name);
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.AES);
        parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        zip.putNextEntry(parameters);
        zip.write(bytes);
        zip.closeEntry();
    }
}
