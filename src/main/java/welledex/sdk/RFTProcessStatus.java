/*
 * Models a closed set of process states as int-backed constants, like an enum that also accepts
 * unknown values. The static block fills valuesMap from the public constants by reflection, and
 * fromOrdinal looks an int up there.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  final class RFTProcessStatus {
 public static final RFTProcessStatus NotApplying = new RFTProcessStatus( 0 );
 public static final RFTProcessStatus Downloading = new RFTProcessStatus( 1 );
 public static final RFTProcessStatus SendingStatus = new RFTProcessStatus( 2 );
 public static final RFTProcessStatus Applying = new RFTProcessStatus( 3 );
 public static final RFTProcessStatus WaitingForReconnect = new RFTProcessStatus( 4 );
private static final Map<Integer, RFTProcessStatus> valuesMap = new HashMap<Integer, RFTProcessStatus>();
private final int id;

	RFTProcessStatus( int id ) {
		this.id = id;
	}

	static {
		// This runs after every constant and valuesMap are initialized, because static
		// initializers run in textual order, and moving the block above them would leave valuesMap
		// null.
		try
		{
			for (Field field : RFTProcessStatus.class.getFields()) {
				RFTProcessStatus current = (RFTProcessStatus) field.get(null);
				valuesMap.put(current.getValue(), current);
			}
		}
		catch (IllegalAccessException e)
		{
			
		}
	}

	public static RFTProcessStatus fromOrdinal(int id) {
		if (valuesMap.containsKey(id)) {
			return valuesMap.get(id);
		}

		return new RFTProcessStatus(id);
	}

	public int getValue() { return id; }
}
