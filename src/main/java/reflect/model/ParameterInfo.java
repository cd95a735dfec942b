/*
 * Describes one callable parameter by its index, name and type, its optional and vararg flags, and
 * whether it is the instance, an extension receiver or a plain value.
 */
package reflect.model;

import kotlin.reflect.KAnnotatedElement;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public interface ParameterInfo extends KAnnotatedElement {
    boolean isOptional();

    boolean isVararg();

    int getIndex();

    ParameterKind getKind();

    String getName();

    TypeRef getType();

    public enum ParameterKind {
        INSTANCE,
        EXTENSION_RECEIVER,
        VALUE;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
