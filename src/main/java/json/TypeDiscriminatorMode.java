/*
 * Three type-discriminator modes; the private entries field wraps values() as Kotlin EnumEntries.
 */
package json;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TypeDiscriminatorMode {
  NONE,
  ALL_JSON_OBJECTS,
  POLYMORPHIC;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
