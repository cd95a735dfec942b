/*
 * Emulates a two-value enum, Wireless with code 0 and Non_Wireless with code 1, using the same
 * reflection-filled lookup table as WindNoiseReductionState.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class WirelessConfiguration {
	
	public static final WirelessConfiguration Wireless = new WirelessConfiguration(0);
	public static final WirelessConfiguration Non_Wireless = new WirelessConfiguration(1);
	
	WirelessConfiguration(int value)
	{
		id =  value ;
	}
	public int getValue()
	{
		return id;
	}
	private final int id;
	private static final Map<Integer, WirelessConfiguration> valuesMap = new HashMap<Integer, WirelessConfiguration>();
    
	static {
		try
		{
			// Only the two public constants are picked up; getFields skips the private id and
			// valuesMap fields.
			Field[] fields = WirelessConfiguration.class.getFields();
			for (Field field : fields)
			{
				WirelessConfiguration item = (WirelessConfiguration)field.get(null);
			    valuesMap.put(item.getValue(), item);
			}
		} catch (IllegalAccessException ex) {}    	
    }
    
	/**
	 * Code 1 returns Non_Wireless itself, while any code other than 0 or 1 creates a fresh
	 * instance on each call, so identity checks against the constants fail for it.
	 */
	public static WirelessConfiguration fromOrdinal(int ordinal){
		if (valuesMap.containsKey(ordinal))
			return valuesMap.get(ordinal);
		else
			return new WirelessConfiguration(ordinal);
	}
}
