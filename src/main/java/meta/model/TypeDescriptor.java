/*
 * Annotated base of the type descriptor interfaces, adding no members of its own.
 */
package meta.model;

public interface TypeDescriptor extends Annotated {
}
