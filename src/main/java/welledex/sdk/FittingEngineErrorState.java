package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Indicates the fitting engine's error state, if there is one. 
 */
public final class FittingEngineErrorState {
	private final int id;
	
	/**
	 * Package-private, so values come only from the constants below or from fromOrdinal.
	 */
	FittingEngineErrorState(int id) {
		this.id = id;
	}

	/** No error. */
	public final static FittingEngineErrorState None = new FittingEngineErrorState(0);

	/** An unknown error has occured. */
	public final static FittingEngineErrorState Unknown = new FittingEngineErrorState(1);

	/** ADK files not found. */
	public final static FittingEngineErrorState AdkFilesNotFound = new FittingEngineErrorState(2);

	/** Database file is not valid. */
	public final static FittingEngineErrorState DatabaseFileNotValid = new FittingEngineErrorState(3);

	/** Hearing instruments are not connected with ADK. */
	public final static FittingEngineErrorState HIsNotConnectedWithADK = new FittingEngineErrorState(4);

	/** Reading DHR data failed. */
	public final static FittingEngineErrorState ReadingDhrDataFailed = new FittingEngineErrorState(5);

	/** Rebooting hearing instruments into DFU failed. */
	public final static FittingEngineErrorState RebootingHIsIntoDFUFailed = new FittingEngineErrorState(6);

	/** Rebooting hearing instruments: failed to find the DFU device. */
	public final static FittingEngineErrorState RebootingHIsFindDFUDeviceFailed = new FittingEngineErrorState(7);

	/** Rebooting hearing instruments: failed to boot out of DFU. */
	public final static FittingEngineErrorState RebootingHIsBootOutOfDFUFailed = new FittingEngineErrorState(8);

	/** Reconnecting after rebooting the hearing instruments failed. */
	public final static FittingEngineErrorState ReconnectAfterRebootFailed = new FittingEngineErrorState(9);

	/** Connecting session failed. */
	public final static FittingEngineErrorState ConnectSessionFailed = new FittingEngineErrorState(10);

	/** Hearing instrument failed authentication. */
	public final static FittingEngineErrorState AuthenticationFailed = new FittingEngineErrorState(11);

	private static final Map<Integer, FittingEngineErrorState> valuesMap = new HashMap<Integer, FittingEngineErrorState>();
	static {
		// This block must stay below the constants because static initializers run in source
		// order. If it ran first, f.get would return null and getValue would throw.
		try {
			// getFields lists only public fields, and here all of them are constants of this type.
			// A public field of any other type would make the cast fail.
			Field[] fields = FittingEngineErrorState.class.getFields();
			for (Field f : fields) {
				FittingEngineErrorState field = (FittingEngineErrorState)f.get(null);
				// If two constants share an id, only the one read later stays in the map.
				valuesMap.put(field.getValue(), field);
			}
		} catch (IllegalAccessException ex) {
			// do nothing
		}
	}

	public static FittingEngineErrorState fromOrdinal(int value) {
		if (valuesMap.containsKey(value))
			return valuesMap.get(value);
		// An unknown code gets a new instance on every call, so two such results are never ==.
		// Known codes return the shared constant.
		return new FittingEngineErrorState(value);
	}

	/** Underlying id value. */
	public int getValue() {
		return this.id;
	}
}
