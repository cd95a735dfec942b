package json;

/**
 * Describes how a polymorphic value is written.
 */
public interface PolymorphicDescriptor {
}
