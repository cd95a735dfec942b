/*
 * Annotated declaration supertype of ClassDescriptor, adding no members of its own.
 */
package meta.model;

public interface ClassOrTypeAlias extends Annotated, Declaration {
}
