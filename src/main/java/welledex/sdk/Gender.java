/*
 * Closed set of gender codes 0 to 2 shared with native code; fromOrdinal returns the matching
 * shared constant, or a new unnamed instance for any other code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Gender {
	public static final Gender Female = new Gender(0);
	public static final Gender Male = new Gender(1);
	public static final Gender Unspecified = new Gender(2);

	private static final Map<Integer, Gender> valuesMap = new HashMap<Integer, Gender>();
	
	// Index every public constant by its native value
	static {
		try {
			Field[] fields = Gender.class.getFields();
            for (Field f: fields) {
           	    Gender sc = (Gender)f.get(null);
           	    valuesMap.put(sc.getValue(), sc);
            }
        } catch (IllegalAccessException e) {}
	}

	private final int id;
	Gender(int v) { this.id = v; }

	public static Gender fromOrdinal(int val) {
		if (!valuesMap.containsKey(val)) {
			// An unknown code such as 5 yields a fresh object on each call, so == against a
			// constant or against another result fails.
			return new Gender(val);
		}
		return valuesMap.get(val);
	}
	
	public int getValue() { return id; }

}
