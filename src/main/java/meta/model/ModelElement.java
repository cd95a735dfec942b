package meta.model;

/**
 * Root of the model: every element of this package is one.
 */
public interface ModelElement {
}
