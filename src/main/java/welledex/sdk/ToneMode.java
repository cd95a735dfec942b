/*
 * Enum-like pair of tone modes, Pure as 0 and Warble as 1. For example, fromOrdinal(1) returns the
 * shared Warble instance from a map filled by reflection over the public fields.
 */
package welledex.sdk;

public final class ToneMode
{
	
	public static final ToneMode Pure = new ToneMode(0);
	
	public static final ToneMode Warble = new ToneMode(1);
	
	ToneMode(int id )
	{
		this.id = id;
	}

	private static final java.util.Map<Integer, ToneMode> valuesMap = new java.util.HashMap<Integer, ToneMode>();

	static
	{
		try
		{
			for (java.lang.reflect.Field field: ToneMode.class.getFields())
			{
				ToneMode ord = (ToneMode)field.get(null);
				valuesMap.put(ord.getValue(), ord);
			}
		}
		catch (IllegalAccessException e)
		{ }
	}

	public static ToneMode fromOrdinal(int i)
	{
		if (valuesMap.containsKey(i))
			return valuesMap.get(i);
		
		// Unknown ids get a fresh, unshared instance.
		return new ToneMode(i);
	}
	
	private final int id;
	public int getValue()
    {
        return this.id;
    }
}
