/*
 * Three int-backed type constants, 0 to 2, which the static block registers in valuesMap so that
 * fromOrdinal can return the shared instance for a known id.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  final class RFTType {
 public static final RFTType FactoryReset = new RFTType( 0 );
 public static final RFTType FactoryResetNamed = new RFTType( 1 );
 public static final RFTType Normal = new RFTType( 2 );
private static final Map<Integer, RFTType> valuesMap = new HashMap<Integer, RFTType>();
private final int id;

	/**
	 * Package-private, so only code in this package can make extra instances, as fromOrdinal does
	 * for unknown ids.
	 */
	RFTType( int id ) {
		this.id = id;
	}

	static {
		try
		{
			for (Field field : RFTType.class.getFields()) {
				RFTType current = (RFTType) field.get(null);
				valuesMap.put(current.getValue(), current);
			}
		}
		catch (IllegalAccessException e)
		{
			
		}
	}

	public static RFTType fromOrdinal(int id) {
		if (valuesMap.containsKey(id)) {
			return valuesMap.get(id);
		}

		return new RFTType(id);
	}

	public int getValue() { return id; }
}
