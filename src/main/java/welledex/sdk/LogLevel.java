/*
 * Enum-like log level with ids rising from Off at 0 through Trace at 6, converted from native ints
 * by fromOrdinal.
 */
package welledex.sdk;

public  final class LogLevel
{
	public static final LogLevel Off = new LogLevel(0);
	public static final LogLevel Fatal = new LogLevel(1);
	public static final LogLevel Error = new LogLevel(2);
	public static final LogLevel Warn = new LogLevel(3);
	public static final LogLevel Info = new LogLevel(4);
	public static final LogLevel Debug = new LogLevel(5);
	public static final LogLevel Trace = new LogLevel(6);
	private static final java.util.Map<java.lang.Integer, LogLevel> valuesMap = new java.util.HashMap<java.lang.Integer, LogLevel>();

	LogLevel(int id)
	{
		this.id = id;
	}

	private final int id;
	public static LogLevel fromOrdinal(int value)
	{
		// An unknown id, for instance 8, gives a fresh unshared instance rather than failing or
		// clamping to Trace.
		if (valuesMap.containsKey(value))
			return valuesMap.get(value);
		else
			return new LogLevel(value);
	}

	public int getValue()
	{
		return id;
	}

	/**
	 * Fills valuesMap once when the class loads; field.get(null) works because each public field
	 * is a static constant.
	 */
	static
	{
		try
		{
			for (java.lang.reflect.Field field : LogLevel.class.getFields())
			{
				LogLevel enumVal = (LogLevel)field.get(null);
				valuesMap.put(enumVal.getValue(), enumVal);
			}
		}
		catch (java.lang.IllegalAccessException e)
		{
		}
	}
}
