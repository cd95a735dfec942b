package meta.model;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface ValueTypeHolder extends TypeDescriptor {
    /**
     * getType returns a KotlinType here, not a TypeDescriptor.
     */
    KotlinType getType();
}
