/*
 * Int-backed enumeration of program modes with four named constants and lookup from a raw integer.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class CurrentProgram {
	public static final CurrentProgram Normal = new CurrentProgram(0);
	public static final CurrentProgram NoiseMeasurement = new CurrentProgram(1);
	public static final CurrentProgram InSituAudiometry = new CurrentProgram(2);
	public static final CurrentProgram FeedbackSuppresion = new CurrentProgram(3);
	
	private static final Map<Integer, CurrentProgram> valuesMap = new HashMap<Integer, CurrentProgram>();
	
	static {
		// Static initializers run in textual order, so the constants and map already exist here;
		// getFields returns only the four public constants.
		try {
			Field[] fields = CurrentProgram.class.getFields();
			for (Field field : fields) {
				CurrentProgram value = (CurrentProgram)field.get(null);
				valuesMap.put(value.getValue(), value);
			}
		} catch (IllegalAccessException e){
		}
	}
	
	private final int id;
	
	CurrentProgram(int id) {
		this.id = id;
	}
	
	/**
	 * Id 2 returns the shared InSituAudiometry instance, while an unknown id such as 7 yields a
	 * new instance each call, never == to another.
	 */
	public static CurrentProgram fromOrdinal(int value) {
		if (valuesMap.containsKey(value)) {
			return valuesMap.get(value);
		} else {
			return new CurrentProgram(value);
		}
	}
	
	public int getValue() {
		return id;
	}
	
}
