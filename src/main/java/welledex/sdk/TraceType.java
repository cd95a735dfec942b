/*
 * Enum-like pair of trace kinds, Write as 0 and Notification as 1, looked up by id through a map
 * that the static block fills from the public constants.
 */
package welledex.sdk;

public final class TraceType
{
	
	public static final TraceType Write = new TraceType(0);
	
	public static final TraceType Notification = new TraceType(1);
	
	TraceType(int id )
	{
		this.id = id;
	}

	private static final java.util.Map<Integer, TraceType> valuesMap = new java.util.HashMap<Integer, TraceType>();

	static
	{
		try
		{
			for (java.lang.reflect.Field field: TraceType.class.getFields())
			{
				TraceType ord = (TraceType)field.get(null);
				valuesMap.put(ord.getValue(), ord);
			}
		}
		catch (IllegalAccessException e)
		{ }
	}

	public static TraceType fromOrdinal(int i)
	{
		if (valuesMap.containsKey(i))
			return valuesMap.get(i);
		
		// An id such as 2 gives a new, unshared TraceType.
		return new TraceType(i);
	}
	
	private final int id;
	public int getValue()
    {
        return this.id;
    }
}
