/*
 * Enum-like set of transducer sides, Right as 0, Left as 1 and Unassigned as 2. fromOrdinal looks
 * ids up in a map built by reflection.
 */
package welledex.sdk;

public final class TransducerSide
{
	
	public static final TransducerSide Right = new TransducerSide(0);
	
	public static final TransducerSide Left = new TransducerSide(1);
	
	public static final TransducerSide Unassigned = new TransducerSide(2);
	
	TransducerSide(int id )
	{
		this.id = id;
	}

	private static final java.util.Map<Integer, TransducerSide> valuesMap = new java.util.HashMap<Integer, TransducerSide>();

	/**
	 * If a public static field of any other type were added to this class, the cast below would
	 * throw when the class loads.
	 */
	static
	{
		try
		{
			for (java.lang.reflect.Field field: TransducerSide.class.getFields())
			{
				TransducerSide ord = (TransducerSide)field.get(null);
				valuesMap.put(ord.getValue(), ord);
			}
		}
		catch (IllegalAccessException e)
		{ }
	}

	public static TransducerSide fromOrdinal(int i)
	{
		if (valuesMap.containsKey(i))
			return valuesMap.get(i);
		
		return new TransducerSide(i);
	}
	
	private final int id;
	public int getValue()
    {
        return this.id;
    }
}
