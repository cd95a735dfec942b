/*
 * Maps integer platform codes to shared constant objects, working like an enum that also accepts
 * codes it does not name. The static block builds an id-to-constant index. fromOrdinal reads that
 * index, and getValue returns the int for native calls.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ProductInformationPlatform {

	public static final ProductInformationPlatform None = new ProductInformationPlatform(0);
	public static final ProductInformationPlatform Palpatine4 = new ProductInformationPlatform(1);
	public static final ProductInformationPlatform Palpatine5 = new ProductInformationPlatform(2);
	public static final ProductInformationPlatform Palpatine6 = new ProductInformationPlatform(3);
	public static final ProductInformationPlatform Dooku1 = new ProductInformationPlatform(4);
	public static final ProductInformationPlatform Dooku2 = new ProductInformationPlatform(5);
	public static final ProductInformationPlatform Dooku3 = new ProductInformationPlatform(6);

	private static final Map<Integer, ProductInformationPlatform> valuesMap = new HashMap<Integer, ProductInformationPlatform>();

	static {
		try {
			// getFields returns only public fields, so the private valuesMap is skipped. Every
			// public field must be of this type, or the cast throws during class initialisation.
			for (Field field : ProductInformationPlatform.class.getFields()) {
				ProductInformationPlatform enumValue = (ProductInformationPlatform) field.get(null);
				valuesMap.put(enumValue.getValue(), enumValue);
			}
		} catch (IllegalAccessException ex) {
		}
	}

	private final int id;

	ProductInformationPlatform(int id) {
		this.id = id;
	}

	public static ProductInformationPlatform fromOrdinal(int id) {
		if (valuesMap.containsKey(id))
			return valuesMap.get(id);
		// Ids outside 0 to 6, for example 7, yield a new unnamed object on each call.
		return new ProductInformationPlatform(id);
	}

	public int getValue() {
		return this.id;
	}

}
