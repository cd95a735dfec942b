/*
 * Maps integer price-point-family codes to shared constant objects, working like an enum that
 * still accepts unnamed codes. A static block fills valuesMap from the public constants.
 * fromOrdinal reads that map, and getValue gives back the int.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ProductInformationPricePointFamily {

	public static final ProductInformationPricePointFamily None = new ProductInformationPricePointFamily(0);
	public static final ProductInformationPricePointFamily Regular = new ProductInformationPricePointFamily(1);
	public static final ProductInformationPricePointFamily Tinnitus = new ProductInformationPricePointFamily(2);
	public static final ProductInformationPricePointFamily Pediatric = new ProductInformationPricePointFamily(3);
	public static final ProductInformationPricePointFamily KeyAccountRegular = new ProductInformationPricePointFamily(
			4);
	public static final ProductInformationPricePointFamily KeyAccountTinnitus = new ProductInformationPricePointFamily(
			5);
	public static final ProductInformationPricePointFamily KeyAccountPediatric = new ProductInformationPricePointFamily(
			6);

	private static final Map<Integer, ProductInformationPricePointFamily> valuesMap = new HashMap<Integer, ProductInformationPricePointFamily>();

	static {
		try {
			for (Field field : ProductInformationPricePointFamily.class.getFields()) {
				ProductInformationPricePointFamily enumValue = (ProductInformationPricePointFamily) field.get(null);
				// The ids here are unique, 0 through 6, so each constant gets its own entry. If an
				// id were repeated, the later put would replace the earlier one, and only one of
				// the two constants would be reachable through fromOrdinal.
				valuesMap.put(enumValue.getValue(), enumValue);
			}
		} catch (IllegalAccessException ex) {
		}
	}

	private final int id;

	ProductInformationPricePointFamily(int id) {
		this.id = id;
	}

	public static ProductInformationPricePointFamily fromOrdinal(int id) {
		if (valuesMap.containsKey(id))
			return valuesMap.get(id);
		// Any other id, such as 7, produces a new object that is not stored, so a second call
		// returns a different instance.
		return new ProductInformationPricePointFamily(id);
	}

	public int getValue() {
		return this.id;
	}

}
