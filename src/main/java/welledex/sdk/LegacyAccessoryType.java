/*
 * Enum-like type with seven accessory kinds, ids 0 to 6, which fromOrdinal turns from native ints
 * into shared constants.
 */
package welledex.sdk;

public  final class LegacyAccessoryType
{
	public static final LegacyAccessoryType NoAccessory = new LegacyAccessoryType(0);
	public static final LegacyAccessoryType SASType1 = new LegacyAccessoryType(1);
	public static final LegacyAccessoryType SpouseMicType1 = new LegacyAccessoryType(2);
	public static final LegacyAccessoryType SASType2 = new LegacyAccessoryType(3);
	public static final LegacyAccessoryType SpouseMicType2 = new LegacyAccessoryType(4);
	public static final LegacyAccessoryType SpouseMicProType2 = new LegacyAccessoryType(5);
	public static final LegacyAccessoryType SpouseMicMicroType2 = new LegacyAccessoryType(6);
	private static final java.util.Map<java.lang.Integer, LegacyAccessoryType> valuesMap = new java.util.HashMap<java.lang.Integer, LegacyAccessoryType>();

	LegacyAccessoryType(int id)
	{
		this.id = id;
	}

	private final int id;
	/**
	 * A known id returns the shared constant, so fromOrdinal(2) == SpouseMicType1 holds. An
	 * unknown id such as 9 returns a new object whose getValue() is 9 but which equals no
	 * constant.
	 */
	public static LegacyAccessoryType fromOrdinal(int value)
	{
		if (valuesMap.containsKey(value))
			return valuesMap.get(value);
		else
			return new LegacyAccessoryType(value);
	}

	public int getValue()
	{
		return id;
	}

	/**
	 * Static initializers run in textual order, so this block runs after the constants and
	 * valuesMap exist. getFields lists only public fields, so it reads just the seven constants.
	 */
	static
	{
		try
		{
			for (java.lang.reflect.Field field : LegacyAccessoryType.class.getFields())
			{
				LegacyAccessoryType enumVal = (LegacyAccessoryType)field.get(null);
				valuesMap.put(enumVal.getValue(), enumVal);
			}
		}
		catch (java.lang.IllegalAccessException e)
		{
		}
	}
}
