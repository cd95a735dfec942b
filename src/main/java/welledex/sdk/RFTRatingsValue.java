/*
 * Int-backed constants 0 to 3 for a rating value, looked up by id through fromOrdinal in a map
 * that the static block fills from the public fields.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  final class RFTRatingsValue {
 public static final RFTRatingsValue NotApplicable = new RFTRatingsValue( 0 );
 public static final RFTRatingsValue DisSatisfied = new RFTRatingsValue( 1 );
 public static final RFTRatingsValue NotSatisfiedYet = new RFTRatingsValue( 2 );
 public static final RFTRatingsValue Satisfied = new RFTRatingsValue( 3 );
private static final Map<Integer, RFTRatingsValue> valuesMap = new HashMap<Integer, RFTRatingsValue>();
private final int id;

	RFTRatingsValue( int id ) {
		this.id = id;
	}

	static {
		try
		{
			for (Field field : RFTRatingsValue.class.getFields()) {
				RFTRatingsValue current = (RFTRatingsValue) field.get(null);
				valuesMap.put(current.getValue(), current);
			}
		}
		catch (IllegalAccessException e)
		{
			
		}
	}

	/**
	 * The argument is the id, not a position: fromOrdinal(3) returns Satisfied, while an id with
	 * no constant gives a new object on each call, so two calls with 7 return different objects.
	 */
	public static RFTRatingsValue fromOrdinal(int id) {
		if (valuesMap.containsKey(id)) {
			return valuesMap.get(id);
		}

		return new RFTRatingsValue(id);
	}

	public int getValue() { return id; }
}
