/*
 * Typed wrapper over integer status codes, with ten named constants coded 0 to 9: NotIdle,
 * OkCompleteSystem and eight Failed codes. When the class loads, the static block indexes every
 * public constant by its code in valuesMap. fromOrdinal can then return the shared instance for
 * any known code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class DiscoverIdleStatus {

	public static final DiscoverIdleStatus NotIdle = new DiscoverIdleStatus(0);
	public static final DiscoverIdleStatus OkCompleteSystem = new DiscoverIdleStatus(1);
	public static final DiscoverIdleStatus FailedBluetoothOff = new DiscoverIdleStatus(2);
	public static final DiscoverIdleStatus FailedNoPairedHIs = new DiscoverIdleStatus(3);
	public static final DiscoverIdleStatus FailedUnsupportedHIs = new DiscoverIdleStatus(4);
	public static final DiscoverIdleStatus FailedTrustedBondAuthNotAccepted = new DiscoverIdleStatus(5);
	public static final DiscoverIdleStatus FailedTrustedBondAuthBlocked = new DiscoverIdleStatus(6);
	public static final DiscoverIdleStatus FailedHIsDisconnected = new DiscoverIdleStatus(7);
	public static final DiscoverIdleStatus FailedUnexpectedError = new DiscoverIdleStatus(8);
	public static final DiscoverIdleStatus FailedTimeout = new DiscoverIdleStatus(9);

	private static final Map<Integer, DiscoverIdleStatus> valuesMap;

	static {
		valuesMap = new HashMap<Integer, DiscoverIdleStatus>();
		try {
			for (Field field : DiscoverIdleStatus.class.getFields()) {
				DiscoverIdleStatus status = (DiscoverIdleStatus) field.get(null);
				valuesMap.put(status.getValue(), status);
			}
		} catch (IllegalAccessException e) {
		}
	}

	/**
	 * A code outside 0 to 9, say -1, gives a new, unshared instance. Comparing it with == against
	 * any constant finds no match, and no exception is thrown.
	 */
	public static DiscoverIdleStatus fromOrdinal(int i) {
		if (valuesMap.containsKey(i)) {
			return valuesMap.get(i);
		} else {
			return new DiscoverIdleStatus(i);
		}
	}

	private final int id;

	DiscoverIdleStatus(int id) {
		this.id = id;
	}

	public int getValue() {
		return id;
	}
}
