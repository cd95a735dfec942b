/*
 * Typed wrapper over integer state codes 0 to 4, from Undecided to Idle. Reflection fills
 * valuesMap from the public constants at class load. fromOrdinal returns the shared constant, or a
 * fresh instance for an unmapped code such as 5.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class DiscoverState {

	public static final DiscoverState Undecided = new DiscoverState(0);
	public static final DiscoverState Initialising = new DiscoverState(1);
	public static final DiscoverState DiscoverKnownHIs = new DiscoverState(2);
	public static final DiscoverState DiscoverUnknownHIs = new DiscoverState(3);
	public static final DiscoverState Idle = new DiscoverState(4);

	private static final Map<Integer, DiscoverState> valuesMap;

	static {
		valuesMap = new HashMap<Integer, DiscoverState>();
		try {
			for (Field field : DiscoverState.class.getFields()) {
				DiscoverState state = (DiscoverState) field.get(null);
				valuesMap.put(state.getValue(), state);
			}
		} catch (IllegalAccessException e) {
		}
	}

	public static DiscoverState fromOrdinal(int i) {
		if (valuesMap.containsKey(i)) {
			return valuesMap.get(i);
		} else {
			return new DiscoverState(i);
		}
	}

	private final int id;

	DiscoverState(int id) {
		this.id = id;
	}

	public int getValue() {
		return id;
	}
}
