/*
 * Maps rating-state ints 0 to 5 to shared constants, which are put into valuesMap by reflection
 * over the public fields when the class loads, so that fromOrdinal can turn a native int into a
 * constant.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  final class RFTRatingsStatus {
 public static final RFTRatingsStatus PendingSubmission = new RFTRatingsStatus( 0 );
 public static final RFTRatingsStatus PendingRated = new RFTRatingsStatus( 1 );
 public static final RFTRatingsStatus Postponed = new RFTRatingsStatus( 2 );
 public static final RFTRatingsStatus Rated = new RFTRatingsStatus( 3 );
 public static final RFTRatingsStatus DeclinedToRating = new RFTRatingsStatus( 4 );
 public static final RFTRatingsStatus Cancelled = new RFTRatingsStatus( 5 );
private static final Map<Integer, RFTRatingsStatus> valuesMap = new HashMap<Integer, RFTRatingsStatus>();
private final int id;

	RFTRatingsStatus( int id ) {
		this.id = id;
	}

	static {
		try
		{
			// getFields returns only the public constants, since valuesMap and id are private, and
			// a public field of any other type would make the cast throw ClassCastException.
			for (Field field : RFTRatingsStatus.class.getFields()) {
				RFTRatingsStatus current = (RFTRatingsStatus) field.get(null);
				valuesMap.put(current.getValue(), current);
			}
		}
		catch (IllegalAccessException e)
		{
			
		}
	}

	public static RFTRatingsStatus fromOrdinal(int id) {
		if (valuesMap.containsKey(id)) {
			return valuesMap.get(id);
		}

		return new RFTRatingsStatus(id);
	}

	public int getValue() { return id; }
}
