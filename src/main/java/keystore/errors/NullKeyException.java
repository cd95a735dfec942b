/*
 * Coded exception raised with a fixed message when a key is null.
 */
package keystore.errors;

import expo.modules.kotlin.exception.CodedException;

public final class NullKeyException extends CodedException {
    public NullKeyException() {
        super("SecureStore keys must not be null", null);
    }
}
