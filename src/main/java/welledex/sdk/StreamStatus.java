/*
 * Enum-like set of six stream states, each with a fixed int id. fromOrdinal maps a raw id back to
 * its constant through a map that is filled once by reflection.
 */
package welledex.sdk;

public final class StreamStatus
{
	
	public static final StreamStatus Idle = new StreamStatus(0);
	
	public static final StreamStatus Searching = new StreamStatus(1);
	
	public static final StreamStatus OutOfRange = new StreamStatus(2);
	
	public static final StreamStatus NotFound = new StreamStatus(3);
	
	public static final StreamStatus Streaming = new StreamStatus(4);
	
	public static final StreamStatus Unknown = new StreamStatus(5);
	
	StreamStatus(int id )
	{
		this.id = id;
	}

	private static final java.util.Map<Integer, StreamStatus> valuesMap = new java.util.HashMap<Integer, StreamStatus>();

	/**
	 * This runs after the constants and valuesMap exist, because static initializers run in
	 * textual order. getFields returns only public fields, so each of them must be a StreamStatus
	 * or the cast fails.
	 */
	static
	{
		try
		{
			for (java.lang.reflect.Field field: StreamStatus.class.getFields())
			{
				StreamStatus ord = (StreamStatus)field.get(null);
				valuesMap.put(ord.getValue(), ord);
			}
		}
		catch (IllegalAccessException e)
		{ }
	}

	public static StreamStatus fromOrdinal(int i)
	{
		if (valuesMap.containsKey(i))
			return valuesMap.get(i);
		
		return new StreamStatus(i);
	}
	
	private final int id;
	public int getValue()
    {
        return this.id;
    }
}
