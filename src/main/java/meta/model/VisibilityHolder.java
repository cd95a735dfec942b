/*
 * Model element with abstract, expect and final modifiers and a descriptor visibility.
 */
package meta.model;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public interface VisibilityHolder extends ModelElement {
    boolean isAbstract();

    boolean isExpect();

    boolean isFinal();

    DescriptorVisibility getVisibility();
}
