/*
 * Visibility levels that a reflected callable reports through Callable2.getVisibility.
 */
package reflect.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
