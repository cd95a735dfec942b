/*
 * Enum-like type with four states, ids 0 to 3, which fromOrdinal maps from native ints back to the
 * shared constants.
 */
package welledex.sdk;

public  final class InSituState
{
	public static final InSituState Stopped = new InSituState(0);
	public static final InSituState Stopping = new InSituState(1);
	public static final InSituState Starting = new InSituState(2);
	public static final InSituState Started = new InSituState(3);
	private static final java.util.Map<java.lang.Integer, InSituState> valuesMap = new java.util.HashMap<java.lang.Integer, InSituState>();

	InSituState(int id)
	{
		this.id = id;
	}

	private final int id;
	public static InSituState fromOrdinal(int value)
	{
		// An unknown id such as 7 yields a new instance on each call. Equals is not overridden, so
		// fromOrdinal(7) is neither == nor equals to another fromOrdinal(7).
		if (valuesMap.containsKey(value))
			return valuesMap.get(value);
		else
			return new InSituState(value);
	}

	public int getValue()
	{
		return id;
	}

	static
	{
		try
		{
			for (java.lang.reflect.Field field : InSituState.class.getFields())
			{
				InSituState enumVal = (InSituState)field.get(null);
				valuesMap.put(enumVal.getValue(), enumVal);
			}
		}
		catch (java.lang.IllegalAccessException e)
		{
		}
	}
}
