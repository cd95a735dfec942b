/*
 * Enum-like set of eight trusted-bond states with ids 0 to 7, from None to TrustedConnected.
 * fromOrdinal maps a raw id back to the matching shared constant using a map filled once by
 * reflection.
 */
package welledex.sdk;

public final class TrustedBondState
{
	
	public static final TrustedBondState None = new TrustedBondState(0);
	
	public static final TrustedBondState Connecting = new TrustedBondState(1);
	
	public static final TrustedBondState NotTrustedConnected = new TrustedBondState(2);
	
	public static final TrustedBondState StartingTrustedBond = new TrustedBondState(3);
	
	public static final TrustedBondState WaitingForBoot = new TrustedBondState(4);
	
	public static final TrustedBondState BootingDisconnected = new TrustedBondState(5);
	
	public static final TrustedBondState BootingNotTrustedConnected = new TrustedBondState(6);
	
	public static final TrustedBondState TrustedConnected = new TrustedBondState(7);
	
	/**
	 * The constructor is package-private, so only code in welledex.sdk can create instances.
	 */
	TrustedBondState(int id )
	{
		this.id = id;
	}

	private static final java.util.Map<Integer, TrustedBondState> valuesMap = new java.util.HashMap<Integer, TrustedBondState>();

	static
	{
		try
		{
			for (java.lang.reflect.Field field: TrustedBondState.class.getFields())
			{
				TrustedBondState ord = (TrustedBondState)field.get(null);
				valuesMap.put(ord.getValue(), ord);
			}
		}
		catch (IllegalAccessException e)
		{ }
	}

	/**
	 * For example, fromOrdinal(5) returns BootingDisconnected, while fromOrdinal(8) builds a new
	 * instance on each call that matches no constant under ==.
	 */
	public static TrustedBondState fromOrdinal(int i)
	{
		if (valuesMap.containsKey(i))
			return valuesMap.get(i);
		
		return new TrustedBondState(i);
	}
	
	private final int id;
	public int getValue()
    {
        return this.id;
    }
}
