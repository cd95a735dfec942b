/*
 * Enum-like set of five system configurations with fixed ids 0 to 4. fromOrdinal turns a raw id
 * into its shared constant through a map filled by reflection.
 */
package welledex.sdk;

public final class SystemConfiguration
{
	
	public static final SystemConfiguration None = new SystemConfiguration(0);
	
	public static final SystemConfiguration MonauralLeft = new SystemConfiguration(1);
	
	public static final SystemConfiguration MonauralRight = new SystemConfiguration(2);
	
	public static final SystemConfiguration Binaural = new SystemConfiguration(3);
	
	public static final SystemConfiguration Bimodal = new SystemConfiguration(4);
	
	SystemConfiguration(int id )
	{
		this.id = id;
	}

	private static final java.util.Map<Integer, SystemConfiguration> valuesMap = new java.util.HashMap<Integer, SystemConfiguration>();

	static
	{
		try
		{
			for (java.lang.reflect.Field field: SystemConfiguration.class.getFields())
			{
				SystemConfiguration ord = (SystemConfiguration)field.get(null);
				valuesMap.put(ord.getValue(), ord);
			}
		}
		catch (IllegalAccessException e)
		{ }
	}

	public static SystemConfiguration fromOrdinal(int i)
	{
		if (valuesMap.containsKey(i))
			return valuesMap.get(i);
		
		// An id outside 0 to 4, for example 7, gets a new unregistered instance on each call, so
		// two results for 7 are distinct objects and must be compared by getValue.
		return new SystemConfiguration(i);
	}
	
	private final int id;
	public int getValue()
    {
        return this.id;
    }
}
