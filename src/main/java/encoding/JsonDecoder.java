package encoding;

/**
 * Reads values from JSON.
 */
public interface JsonDecoder {
}
