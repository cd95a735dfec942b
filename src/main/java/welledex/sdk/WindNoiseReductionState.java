/*
 * Emulates an enum of wind-noise-reduction levels as fixed instances with integer codes 0 to 4.
 * Codes map back to instances through a lookup table that the static block fills by reflection.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class WindNoiseReductionState {
	
	public static final WindNoiseReductionState Disabled = new WindNoiseReductionState(0);
	public static final WindNoiseReductionState Off = new WindNoiseReductionState(1);
	public static final WindNoiseReductionState Mild = new WindNoiseReductionState(2);
	public static final WindNoiseReductionState Medium = new WindNoiseReductionState(3);
	public static final WindNoiseReductionState Strong = new WindNoiseReductionState(4);
	
	WindNoiseReductionState(int value)
	{
		id =  value ;
	}
	public int getValue()
	{
		return id;
	}
	private final int id;
	private static final Map<Integer, WindNoiseReductionState> valuesMap = new HashMap<Integer, WindNoiseReductionState>();
    
	static {
		try
		{
			// getFields returns only public fields, which here are just the five constants,
			// because id and valuesMap are private; the constants and the map already exist at
			// this point because static initializers run in textual order.
			Field[] fields = WindNoiseReductionState.class.getFields();
			for (Field field : fields)
			{
				WindNoiseReductionState item = (WindNoiseReductionState)field.get(null);
			    valuesMap.put(item.getValue(), item);
			}
		} catch (IllegalAccessException ex) {}    	
    }
    
	/**
	 * Known codes return the shared constant, so == comparisons work; for example, 3 gives Medium.
	 * An unknown code such as 7 yields a new instance on each call, and that instance equals no
	 * other object because equals is not overridden.
	 */
	public static WindNoiseReductionState fromOrdinal(int ordinal){
		if (valuesMap.containsKey(ordinal))
			return valuesMap.get(ordinal);
		else
			return new WindNoiseReductionState(ordinal);
	}
}
