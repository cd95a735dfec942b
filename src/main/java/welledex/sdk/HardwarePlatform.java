/*
 * Hardware platform codes passed between Java and native code, held as shared constants instead of
 * a Java enum so that codes unknown to this class can still be represented. The constants form two
 * runs, 0 to 19 and 100 to 107, and the static block indexes each one by its code for fromOrdinal.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class HardwarePlatform {
	public static final HardwarePlatform Sydney = new HardwarePlatform(0);
	public static final HardwarePlatform Milano = new HardwarePlatform(1);
	public static final HardwarePlatform Boston = new HardwarePlatform(2);
	public static final HardwarePlatform Phoenix = new HardwarePlatform(3);
	public static final HardwarePlatform London = new HardwarePlatform(4);
	public static final HardwarePlatform Reno = new HardwarePlatform(5);
	public static final HardwarePlatform Delhi = new HardwarePlatform(6);
	public static final HardwarePlatform Luxor_Lima = new HardwarePlatform(7);
	public static final HardwarePlatform Berlin = new HardwarePlatform(8);
	public static final HardwarePlatform Dallas = new HardwarePlatform(9);
	public static final HardwarePlatform BerlinTC = new HardwarePlatform(10);
	public static final HardwarePlatform Cambridge = new HardwarePlatform(11);
	public static final HardwarePlatform ColoradoSprings2 = new HardwarePlatform(12);
	public static final HardwarePlatform ColoradoSprings2TC = new HardwarePlatform(13);
	public static final HardwarePlatform Wolverine = new HardwarePlatform(14);
	public static final HardwarePlatform Apollo9 = new HardwarePlatform(15);
	public static final HardwarePlatform Apollo11 = new HardwarePlatform(16);
	public static final HardwarePlatform Dundee = new HardwarePlatform(17);
	public static final HardwarePlatform Luton = new HardwarePlatform(18);
	public static final HardwarePlatform Cambridge2 = new HardwarePlatform(19);
	/**
	 * The numbering jumps from 19 to 100 here; codes 20 to 99 have no constant and decode as
	 * unnamed instances.
	 */
	public static final HardwarePlatform Bianca = new HardwarePlatform(100);
	public static final HardwarePlatform Carina = new HardwarePlatform(101);
	public static final HardwarePlatform Averell = new HardwarePlatform(102);
	public static final HardwarePlatform Joe = new HardwarePlatform(103);
	public static final HardwarePlatform Thor = new HardwarePlatform(104);
	public static final HardwarePlatform Florence = new HardwarePlatform(105);
	public static final HardwarePlatform Curie = new HardwarePlatform(106);
	public static final HardwarePlatform Jussi = new HardwarePlatform(107);

	private static final Map<Integer, HardwarePlatform> valuesMap = new HashMap<Integer, HardwarePlatform>();
	
	// Index every public constant by its native value
	static {
		try {
			// getFields returns only public fields, and every public field here is a
			// HardwarePlatform constant, so the cast holds; a public field of another type would
			// make the cast fail during class initialisation.
			Field[] fields = HardwarePlatform.class.getFields();
            for (Field f: fields) {
           	    HardwarePlatform sc = (HardwarePlatform)f.get(null);
           	    valuesMap.put(sc.getValue(), sc);
            }
        } catch (IllegalAccessException e) {}
	}

	private final int id;
	HardwarePlatform(int v) { this.id = v; }

	/**
	 * A code such as 50 falls in the gap, so the caller gets a new instance carrying 50 that
	 * matches no constant by ==; a known code such as 104 returns the shared Thor constant.
	 */
	public static HardwarePlatform fromOrdinal(int val) {
		if (!valuesMap.containsKey(val)) {
			return new HardwarePlatform(val);
		}
		return valuesMap.get(val);
	}
	
	public int getValue() { return id; }

}
