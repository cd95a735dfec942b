package meta.model;

/**
 * A value given to an annotation argument.
 */
public interface ArgumentValue extends ModelElement {
}
