/*
 * Represents a price point as nine shared instances with codes 0x00 to 0x08, where 0x00 is the
 * generic faceplate. A static block indexes the public constants by code so that fromOrdinal can
 * map a raw code to its constant, and getValue returns the code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Possible price points.
 */
public final class PricePoint {
    PricePoint(int i) { this.id = i; }
    private final int id;
    
    private static final int kGenericFacePlate = 0x00;
    private static final int kTop = 0x01;
    private static final int kPrimePlus = 0x02;
    private static final int kPlus = 0x03;
    private static final int kBasic = 0x04;
    private static final int kPrime = 0x05;
    private static final int kBudgetTop = 0x06;
    private static final int kBudgetPlus = 0x07;
    private static final int kBudgetBasic = 0x08;
    /**
     * Generic faceplate
     */
    public static final PricePoint GenericFacePlate = new PricePoint(kGenericFacePlate);
    /**
     * iTop
     */
    public static final PricePoint Top = new PricePoint(kTop);
    /**
     * iPrime Plus
     */
    public static final PricePoint PrimePlus = new PricePoint(kPrimePlus);
    /**
     * iPlus
     */
    public static final PricePoint Plus = new PricePoint(kPlus);
    /**
     * iBasic
     */
    public static final PricePoint Basic = new PricePoint(kBasic);
    /**
     * iPrime
     */
    public static final PricePoint Prime = new PricePoint(kPrime);
    /**
     * iBudgetTop
     */
    public static final PricePoint BudgetTop = new PricePoint(kBudgetTop);
    /**
     * iBudgetPlus
     */
    public static final PricePoint BudgetPlus = new PricePoint(kBudgetPlus);
    /**
     * iBudgetBasic
     */
    public static final PricePoint BudgetBasic = new PricePoint(kBudgetBasic);

    private static final Map<Integer, PricePoint> valuesMap = new HashMap<Integer, PricePoint>();

    static {
        try {
            // getFields returns only the nine public PricePoint constants and not the private int
            // codes, so every cast here succeeds. A public field of another type added later would
            // throw ClassCastException while the class loads.
            for (Field f : PricePoint.class.getFields()) {
                PricePoint value = (PricePoint) f.get(null);
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * fromOrdinal(0x05) returns Prime, not the fifth declared constant. Codes from 0x09 up return
     * a new instance that equals none of the constants.
     */
    public static PricePoint fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        return new PricePoint(ordinal);
    }

    public int getValue() {
        return id;
    }
}
