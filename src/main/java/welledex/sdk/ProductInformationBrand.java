/*
 * Maps integer brand codes to shared constant objects, working like an enum that can also carry
 * codes it does not name. The static block indexes every public constant by its id in valuesMap.
 * fromOrdinal looks codes up there, and getValue returns the int again.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ProductInformationBrand {

	public static final ProductInformationBrand None = new ProductInformationBrand(0);
	public static final ProductInformationBrand ReSound = new ProductInformationBrand(1);
	public static final ProductInformationBrand Beltone = new ProductInformationBrand(2);
	public static final ProductInformationBrand Interton = new ProductInformationBrand(3);
	public static final ProductInformationBrand CochlearCBAS = new ProductInformationBrand(4);
	public static final ProductInformationBrand CochlearCIL = new ProductInformationBrand(5);
	public static final ProductInformationBrand Jabra = new ProductInformationBrand(6);
	public static final ProductInformationBrand BeMore = new ProductInformationBrand(7);

	/**
	 * This map is declared after the constants and before the static block. Static initialisation
	 * runs in text order, so both the map and every constant exist when the block fills it.
	 */
	private static final Map<Integer, ProductInformationBrand> valuesMap = new HashMap<Integer, ProductInformationBrand>();

	static {
		try {
			for (Field field : ProductInformationBrand.class.getFields()) {
				ProductInformationBrand enumValue = (ProductInformationBrand) field.get(null);
				valuesMap.put(enumValue.getValue(), enumValue);
			}
		} catch (IllegalAccessException ex) {
		}
	}

	private final int id;

	ProductInformationBrand(int id) {
		this.id = id;
	}

	public static ProductInformationBrand fromOrdinal(int id) {
		if (valuesMap.containsKey(id))
			return valuesMap.get(id);
		// An unnamed id such as 9 gets a new object on every call. Compare those by getValue, not
		// by ==.
		return new ProductInformationBrand(id);
	}

	public int getValue() {
		return this.id;
	}

}
