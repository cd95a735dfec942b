package encoding;

/**
 * A source of JSON encoders.
 */
public interface JsonEncoderFactory {
}
