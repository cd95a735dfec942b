/*
 * Variance of a type parameter, as returned by TypeParameterRef.getVariance.
 */
package reflect.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Variance {
    INVARIANT,
    IN,
    OUT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
