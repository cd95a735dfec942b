/*
 * Integer-keyed lookup contract: string value, key presence, and name resolution.
 */
package resources;

public interface ResourceLookup {
  String getString(int id);
  boolean hasKey(int id);
  String resolveName(int id);
}
