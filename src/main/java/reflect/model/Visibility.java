package reflect.model;

import enumutil.EnumEntriesFactory;
import kotlin.enums.EnumEntries;

/**
 * Declaration order fixes the order of ENTRIES, since it is built from values().
 */
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries ENTRIES = EnumEntriesFactory.entriesOf(values());
}
