/*
 * Argument value exposing a ConstructorDescriptor as its classifier source.
 */
package meta.model;

public interface ClassifierOwner extends ArgumentValue {
    ConstructorDescriptor getClassifierSource();
}
