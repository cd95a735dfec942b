/*
 * Fitting-type codes 0 to 3 passed to and from native code, indexed at class load so fromOrdinal
 * can return the shared constant for a known code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class HIFittingType {
	public static final HIFittingType Unknown = new HIFittingType(0);
	public static final HIFittingType Default = new HIFittingType(1);
	public static final HIFittingType SelfFit = new HIFittingType(2);
	public static final HIFittingType Professional = new HIFittingType(3);

	/**
	 * Static initialisers run in source order, so the constants above exist before the block below
	 * reads them.
	 */
	private static final Map<Integer, HIFittingType> valuesMap = new HashMap<Integer, HIFittingType>();
	
	// Index every public constant by its native value
	static {
		try {
			Field[] fields = HIFittingType.class.getFields();
            for (Field f: fields) {
           	    HIFittingType sc = (HIFittingType)f.get(null);
           	    valuesMap.put(sc.getValue(), sc);
            }
        } catch (IllegalAccessException e) {}
	}

	private final int id;
	HIFittingType(int v) { this.id = v; }

	public static HIFittingType fromOrdinal(int val) {
		if (!valuesMap.containsKey(val)) {
			// Unknown codes are not cached: fromOrdinal(9) twice returns two distinct objects.
			return new HIFittingType(val);
		}
		return valuesMap.get(val);
	}
	
	public int getValue() { return id; }

}
