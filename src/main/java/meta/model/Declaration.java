package meta.model;

/**
 * A declared class, alias or callable.
 */
public interface Declaration extends ModelElement {
}
