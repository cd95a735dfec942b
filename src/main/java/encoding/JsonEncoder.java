package encoding;

/**
 * Writes values as JSON.
 */
public interface JsonEncoder {
}
