/*
 * Integer-backed enumeration with nine shared constants, ids 0 to 8. The static block fills an
 * id-to-constant map by reflecting over public fields, and fromOrdinal looks ids up there,
 * creating a new instance for an unknown id.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FittingEngineState {

	public static final FittingEngineState FilesVerificationFailed;
	public static final FittingEngineState Ready;
	public static final FittingEngineState ReadingDhrData;
	public static final FittingEngineState Initializing;
	public static final FittingEngineState Authenticating;
	public static final FittingEngineState Connecting;
	public static final FittingEngineState Connected;
	public static final FittingEngineState Disposing;
	public static final FittingEngineState ConnectionFailed;
	private static final Map<Integer, FittingEngineState> valuesMap;

	private final int id;

	static {
		FilesVerificationFailed = new FittingEngineState(0);
		Ready = new FittingEngineState(1);
		ReadingDhrData = new FittingEngineState(2);
		Initializing = new FittingEngineState(3);
		Authenticating = new FittingEngineState(4);
		Connecting = new FittingEngineState(5);
		Connected = new FittingEngineState(6);
		Disposing = new FittingEngineState(7);
		ConnectionFailed = new FittingEngineState(8);
		valuesMap = new HashMap<Integer, FittingEngineState>();

		try {
			// getFields returns only public fields, so the private map is skipped and the cast
			// holds.
			for(Field f : FittingEngineState.class.getFields()) {
				FittingEngineState e = (FittingEngineState)f.get(null);
				valuesMap.put(e.getValue(), e);
			}
		} catch(IllegalAccessException e) {
		}
	}

	FittingEngineState(int value) {
		this.id = value;
	}

	public static FittingEngineState fromOrdinal(int ordinal) {
		if(valuesMap.containsKey(ordinal)) {
			return valuesMap.get(ordinal);
		}

		// An unknown id such as 9 gives a fresh object each call, so compare with getValue, not
		// ==.
		return new FittingEngineState(ordinal);
	}

	public int getValue() {
		return this.id;
	}
}
