package encoding;

/**
 * A source of JSON decoders.
 */
public interface JsonDecoderFactory {
}
