/*
 * Maps integer price-point codes to shared constant objects, working like an enum that can also
 * carry codes it does not name. The static initializer indexes every public constant by id.
 * fromOrdinal returns the indexed constant when one exists, and getValue gives back the int.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ProductInformationPricePoint {

	public static final ProductInformationPricePoint None = new ProductInformationPricePoint(0);
	public static final ProductInformationPricePoint TopSegment = new ProductInformationPricePoint(1);
	public static final ProductInformationPricePoint PlusSegment = new ProductInformationPricePoint(2);
	public static final ProductInformationPricePoint BasicSegment = new ProductInformationPricePoint(3);
	public static final ProductInformationPricePoint BasicTop = new ProductInformationPricePoint(4);
	public static final ProductInformationPricePoint BasicPlus = new ProductInformationPricePoint(5);
	public static final ProductInformationPricePoint BasicLow = new ProductInformationPricePoint(6);
	public static final ProductInformationPricePoint BasicBudget = new ProductInformationPricePoint(7);
	public static final ProductInformationPricePoint BudgetSegment = new ProductInformationPricePoint(8);
	public static final ProductInformationPricePoint BudgetTop = new ProductInformationPricePoint(9);
	public static final ProductInformationPricePoint BudgetPlus = new ProductInformationPricePoint(10);
	public static final ProductInformationPricePoint BudgetBasic = new ProductInformationPricePoint(11);
	public static final ProductInformationPricePoint BudgetBudgetLow = new ProductInformationPricePoint(12);

	private static final Map<Integer, ProductInformationPricePoint> valuesMap = new HashMap<Integer, ProductInformationPricePoint>();

	static {
		try {
			for (Field field : ProductInformationPricePoint.class.getFields()) {
				ProductInformationPricePoint enumValue = (ProductInformationPricePoint) field.get(null);
				valuesMap.put(enumValue.getValue(), enumValue);
			}
		} catch (IllegalAccessException ex) {
		}
	}

	private final int id;

	/**
	 * The constructor is package-private, so code outside welledex.sdk cannot create values.
	 * Instances come only from the constants and from fromOrdinal.
	 */
	ProductInformationPricePoint(int id) {
		this.id = id;
	}

	public static ProductInformationPricePoint fromOrdinal(int id) {
		// Named ids always return the same instance; for example, 4 always gives BasicTop. An id
		// with no constant, such as 13 or -1, gets a fresh object on every call, so two lookups of
		// 13 are equal only by getValue, not by ==.
		if (valuesMap.containsKey(id))
			return valuesMap.get(id);
		return new ProductInformationPricePoint(id);
	}

	public int getValue() {
		return this.id;
	}

}
