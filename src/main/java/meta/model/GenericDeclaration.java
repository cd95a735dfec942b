package meta.model;

/**
 * A declaration that can carry type parameters.
 */
public interface GenericDeclaration extends Declaration {
}
