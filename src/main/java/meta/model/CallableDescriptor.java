/*
 * Combines the annotation, visibility and declaration views of a callable with its dispatch
 * receiver class.
 */
package meta.model;

public interface CallableDescriptor extends Annotated, VisibilityHolder, Declaration {
    ClassDescriptor getDispatchReceiver();
}
