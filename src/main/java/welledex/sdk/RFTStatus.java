/*
 * Int-backed status constants whose ids are 0 and 300 to 307, registered in valuesMap by the
 * static block and looked up by fromOrdinal.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  final class RFTStatus {
 public static final RFTStatus Undefined = new RFTStatus( 0 );
 public static final RFTStatus SavedInCloud = new RFTStatus( 300 );
 public static final RFTStatus SentToApp = new RFTStatus( 301 );
 public static final RFTStatus DownloadedByApp = new RFTStatus( 302 );
 public static final RFTStatus AcceptedAndAppliedByApp = new RFTStatus( 303 );
 public static final RFTStatus DeletedByDispenser = new RFTStatus( 304 );
 public static final RFTStatus Failed = new RFTStatus( 305 );
 public static final RFTStatus ReJectedByApp = new RFTStatus( 306 );
 public static final RFTStatus SavedInCloudAsDispenserFit = new RFTStatus( 307 );
private static final Map<Integer, RFTStatus> valuesMap = new HashMap<Integer, RFTStatus>();
private final int id;

	RFTStatus( int id ) {
		this.id = id;
	}

	static {
		try
		{
			for (Field field : RFTStatus.class.getFields()) {
				RFTStatus current = (RFTStatus) field.get(null);
				valuesMap.put(current.getValue(), current);
			}
		}
		catch (IllegalAccessException e)
		{
			
		}
	}

	/**
	 * Lookup is by id, so fromOrdinal(303) returns AcceptedAndAppliedByApp, while fromOrdinal(1)
	 * finds no key and returns a new RFTStatus holding 1. No equals is defined, so such an object
	 * equals no constant.
	 */
	public static RFTStatus fromOrdinal(int id) {
		if (valuesMap.containsKey(id)) {
			return valuesMap.get(id);
		}

		return new RFTStatus(id);
	}

	public int getValue() { return id; }
}
