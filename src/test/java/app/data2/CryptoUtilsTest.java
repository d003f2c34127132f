/*
 * Checks that encrypt yields 32 upper-case hex characters that decrypt back to the input. Also
 * checks that decrypt throws on text that is not hex, hex that is too short, and well-formed hex
 * that is not a ciphertext.
 */
package app.data2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CryptoUtilsTest {

    @Test
    public void scoreSurvivesTheRoundTripAsUpperCaseHex() throws Exception {
        String encrypted = CryptoUtils.encrypt("125");
        assertTrue(encrypted.matches("[0-9A-F]{32}"));
        assertEquals("125", CryptoUtils.decrypt(encrypted));
    }

    @Test
    public void textThatIsNoCiphertextIsRefused() {
        for (String notCiphertext : new String[]{"hello", "ABC", "00112233445566778899AABBCCDDEEFF"}) {
            try {
                CryptoUtils.decrypt(notCiphertext);
                fail("decrypted " + notCiphertext);
            } catch (Exception expected) {
            }
        }
    }
}
