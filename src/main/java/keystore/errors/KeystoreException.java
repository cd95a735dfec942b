/*
 * Coded exception for keystore access failures; a null message appears as unknown in the text.
 */
package keystore.errors;

import expo.modules.kotlin.exception.CodedException;

public final class KeystoreException extends CodedException {
    public KeystoreException(String message) {
        super("An error occurred when accessing the keystore: " + (message != null ? message : "unknown"), null);
    }
}
