package json;

/**
 * The kind of a serializer.
 */
public interface SerializerKind {
}
