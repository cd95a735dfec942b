/*
 * Maps integer accessory-type codes to shared constant objects, working like an enum that can also
 * hold codes it does not name. The static block indexes each public constant by id. fromOrdinal
 * looks the id up in that index, and getValue returns the int for native calls.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ProgramAccessoryTypeNative {

	public static final ProgramAccessoryTypeNative NoAccessory = new ProgramAccessoryTypeNative(0);
	public static final ProgramAccessoryTypeNative SASType1 = new ProgramAccessoryTypeNative(1);
	public static final ProgramAccessoryTypeNative SpouseMicType1 = new ProgramAccessoryTypeNative(2);
	public static final ProgramAccessoryTypeNative SASType2 = new ProgramAccessoryTypeNative(3);
	public static final ProgramAccessoryTypeNative SpouseMicType2 = new ProgramAccessoryTypeNative(4);
	public static final ProgramAccessoryTypeNative SpouseMicProType2 = new ProgramAccessoryTypeNative(5);
	public static final ProgramAccessoryTypeNative SpouseMicMicroType2 = new ProgramAccessoryTypeNative(6);

	private static final Map<Integer, ProgramAccessoryTypeNative> valuesMap = new HashMap<Integer, ProgramAccessoryTypeNative>();

	static {
		try {
			for (Field field : ProgramAccessoryTypeNative.class.getFields()) {
				ProgramAccessoryTypeNative enumValue = (ProgramAccessoryTypeNative) field.get(null);
				// The ids run from 0 to 6 without repeats, so each constant gets its own entry and
				// fromOrdinal(3) always returns SASType2.
				valuesMap.put(enumValue.getValue(), enumValue);
			}
		} catch (IllegalAccessException ex) {
		}
	}

	private final int id;

	ProgramAccessoryTypeNative(int id) {
		this.id = id;
	}

	public static ProgramAccessoryTypeNative fromOrdinal(int id) {
		if (valuesMap.containsKey(id))
			return valuesMap.get(id);
		// An unmapped id such as 7 gets a new object that is never cached. Compare such objects by
		// getValue, not by ==.
		return new ProgramAccessoryTypeNative(id);
	}

	public int getValue() {
		return this.id;
	}

}
