/*
 * Tells whether a class descriptor came from source or binary form.
 */
package meta.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SourceKind {
    SOURCE,
    BINARY;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
