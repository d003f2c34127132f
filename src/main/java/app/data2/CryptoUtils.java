/*
 * Turns a string into hex ciphertext and back. encrypt runs the UTF-8 bytes through the AES cipher
 * and writes each output byte as two hex digits. decrypt undoes both steps with a cipher from the
 * same helper and key.
 */
package app.data2;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored game score: AES with the app's fixed key, written as upper-case hex.
 */
public class CryptoUtils {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "hnp-score-key-16".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String value) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : encrypted) {
            // %02X keeps a leading zero, so every byte is exactly two characters (0x0A gives
            // "0A"); decrypt's pairing relies on this fixed width.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static String decrypt(String value) throws Exception {
        if (value.length() % 2 != 0) {
            throw new IllegalArgumentException("Not a hex string: " + value);
        }
        byte[] encrypted = new byte[value.length() / 2];
        for (int i = 0; i < encrypted.length; i++) {
            // Each pair parses to 0..255, and the cast keeps the bit pattern, so "FF" gives -1; a
            // non-hex pair throws NumberFormatException.
            encrypted[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher per call, since a Cipher holds state from init through doFinal.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }
}
