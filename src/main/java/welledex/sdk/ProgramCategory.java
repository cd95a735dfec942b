/*
 * Maps integer program-category codes to shared constant objects. The codes are sparse rather than
 * consecutive, and unnamed codes are still accepted. The static block indexes the public constants
 * by id, fromOrdinal reads that index, and getValue returns the int.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ProgramCategory {

	public static final ProgramCategory NoDevice = new ProgramCategory(1);
	public static final ProgramCategory UnknownDeviceMixIn = new ProgramCategory(101);
	public static final ProgramCategory Auracast = new ProgramCategory(111);
	public static final ProgramCategory GNLEAudioTVStreamer = new ProgramCategory(120);
	public static final ProgramCategory GNLEAudioSpouseMic = new ProgramCategory(121);
	public static final ProgramCategory ProximityBTB = new ProgramCategory(190);
	public static final ProgramCategory SASSlotA = new ProgramCategory(191);
	public static final ProgramCategory SASSlotB = new ProgramCategory(192);
	public static final ProgramCategory SASSlotC = new ProgramCategory(193);
	public static final ProgramCategory DeviceTelecoil = new ProgramCategory(200);
	public static final ProgramCategory DeviceStreamer = new ProgramCategory(201);
	public static final ProgramCategory DeviceAudioInput = new ProgramCategory(255);
	/**
	 * DeviceAudioInput and DeviceDAI share id 255, so valuesMap keeps whichever of the two
	 * getFields returns last, and that order is not specified. fromOrdinal(255) may therefore
	 * return either object; compare by getValue.
	 */
	public static final ProgramCategory DeviceDAI = new ProgramCategory(255);

	private static final Map<Integer, ProgramCategory> valuesMap = new HashMap<Integer, ProgramCategory>();

	static {
		try {
			for (Field field : ProgramCategory.class.getFields()) {
				ProgramCategory enumValue = (ProgramCategory) field.get(null);
				valuesMap.put(enumValue.getValue(), enumValue);
			}
		} catch (IllegalAccessException ex) {
		}
	}

	private final int id;

	ProgramCategory(int id) {
		this.id = id;
	}

	public static ProgramCategory fromOrdinal(int id) {
		if (valuesMap.containsKey(id))
			return valuesMap.get(id);
		// Codes between the named ones, such as 2 or 150, produce a new object on each call.
		return new ProgramCategory(id);
	}

	public int getValue() {
		return this.id;
	}

}
