/*
 * Typed wrapper over integer configuration codes, with fifteen named constants carrying codes 0 to
 * 14. At class load a static block reflects over the public fields into valuesMap, keyed by code.
 * fromOrdinal looks codes up there, so a known code returns the shared constant. getValue hands
 * back the raw code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class DeviceConfiguration {

	public static final DeviceConfiguration NormalPowerClosed = new DeviceConfiguration(0);
	public static final DeviceConfiguration NormalPowerOpen = new DeviceConfiguration(1);
	public static final DeviceConfiguration HighPowerOpen = new DeviceConfiguration(2);
	public static final DeviceConfiguration HighPowerClosed = new DeviceConfiguration(3);
	public static final DeviceConfiguration LowPowerLowNoiseClosed = new DeviceConfiguration(4);
	public static final DeviceConfiguration LowPowerLowNoiseOpen = new DeviceConfiguration(5);
	public static final DeviceConfiguration ExtendedBandWidthClosed = new DeviceConfiguration(6);
	public static final DeviceConfiguration ExtendedBandwidthOpen = new DeviceConfiguration(7);
	public static final DeviceConfiguration CalibrationSet9 = new DeviceConfiguration(8);
	public static final DeviceConfiguration CalibrationSet10 = new DeviceConfiguration(9);
	public static final DeviceConfiguration CalibrationSet11 = new DeviceConfiguration(10);
	public static final DeviceConfiguration CalibrationSet12 = new DeviceConfiguration(11);
	public static final DeviceConfiguration CalibrationSet13 = new DeviceConfiguration(12);
	public static final DeviceConfiguration CalibrationSet14 = new DeviceConfiguration(13);
	public static final DeviceConfiguration CalibrationSet15 = new DeviceConfiguration(14);

	private static final Map<Integer, DeviceConfiguration> valuesMap;

	static {
		// getFields returns only public fields, so the private valuesMap is skipped and each cast
		// sees a constant. field.get(null) works because the fields are static. The constants are
		// declared above, so they are already built when this runs.
		valuesMap = new HashMap<Integer, DeviceConfiguration>();
		try {
			for (Field field : DeviceConfiguration.class.getFields()) {
				DeviceConfiguration configuration = (DeviceConfiguration) field.get(null);
				valuesMap.put(configuration.getValue(), configuration);
			}
		} catch (IllegalAccessException e) {
		}
	}

	/**
	 * Unknown codes are not rejected: fromOrdinal(20) returns a new instance with id 20, and
	 * because equals is not overridden, two such calls give objects that differ under both == and
	 * equals.
	 */
	public static DeviceConfiguration fromOrdinal(int i) {
		if (valuesMap.containsKey(i)) {
			return valuesMap.get(i);
		} else {
			return new DeviceConfiguration(i);
		}
	}

	private final int id;

	DeviceConfiguration(int id) {
		this.id = id;
	}

	public int getValue() {
		return id;
	}
}
