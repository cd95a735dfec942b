/*
 * Holds static helpers on type descriptors; its one method reads a FlexibleType's lower bound and
 * raw flag to produce a boolean.
 */
package meta.model;

public abstract class TypeUtils {
    // True for a flexible type that has a lower bound and is not raw.
    public static final boolean hasNullableBound(TypeDescriptor type) {
        boolean nullableBound;
        // A null or non-flexible type fails the instanceof test and falls through to false.
        FlexibleType flexibleType = type instanceof FlexibleType ? (FlexibleType) type : null;
        if (flexibleType != null) {
            FlexibleType flexible = flexibleType;
            TypeDescriptor lowerBound = flexible.getLowerBound();
            // Only whether the lower bound is null is checked; its contents are never inspected.
            boolean hasLowerBound = lowerBound != null;
            boolean result = false;
            if (hasLowerBound && !flexible.isRawType()) {
                result = true;
            }
            nullableBound = result;
        } else {
            nullableBound = false;
        }
        return nullableBound;
    }
}
