/*
 * Builds an encrypted request token. A string made of a fixed prefix, the current Unix time in
 * seconds and a fixed suffix is RSA-encrypted with an embedded public key and returned as Base64
 * text. Any failure while parsing the key or encrypting yields an empty string instead of an
 * exception.
 */
package app.data2;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RequestSigner {

    public static String createRequestSignature() {
        // The division is integer division, so milliseconds drop to whole seconds; for example,
        // 12345 ms becomes 12.
        String largeValue = "YOUR_APP_KEY-" + System.currentTimeMillis() / 1000 + "-com.fenrivik";
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZ19lJ9SIL+bOxcT7FIsAPY7LMJ4M6m9VDI6AagoGgYxnCFAg" +
                "PkKOFXYJfM+bEjtJC290c8CTvG7lb2KJGL7xmqyf6qPBJ48DQdErNnPh1e6g7zKsbJrcREbafEO9KrC+5ya4AhQZOdjHXI6X" +
                "Y2QlJfqMtrT8xC71zL5AwYy0lWQIDAQAB";

        String result;
        try {
            // The Base64 text decodes to an X.509 SubjectPublicKeyInfo structure, which is the
            // form X509EncodedKeySpec expects.
            byte[] arrayBytes = Base64.decode(publicKey, Base64.DEFAULT);

            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(arrayBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);

            //create instance of RSA Cipher
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");

            // Encrypt the text
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            // getBytes() uses the platform default charset. PKCS#1 padding adds random bytes, so
            // the output differs on each call even for identical input.
            byte[] encodedBytes = cipher.doFinal(largeValue.getBytes());

            // Base64.DEFAULT inserts line breaks and ends with a newline, so the returned string
            // contains newline characters.
            result = Base64.encodeToString(encodedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }


        return result;
    }
}
