/*
 * Models the device model's extension as sixteen shared instances with ids 0x0 to 0xF:
 * Extension_None for 0, and Extension_A through Extension_O for 1 to 15. Loading the class indexes
 * the public constants by id, so fromOrdinal maps a raw value back to its constant and getValue
 * returns the raw value.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Extension of the device model.
 */
public final class ModelExtension {
    ModelExtension(int i) { this.id = i; }
    private final int id;
    
    private static final int kExtNone = 0x00;
    private static final int kExtA = 0x01;
    private static final int kExtB = 0x02;
    private static final int kExtC = 0x03;
    private static final int kExtD = 0x04;
    private static final int kExtE = 0x05;
    private static final int kExtF = 0x06;
    private static final int kExtG = 0x07;
    private static final int kExtH = 0x08;
    private static final int kExtI = 0x09;
    /**
     * From here the ids are written in hex: 0xA is 10, so Extension_J carries 10 and Extension_O
     * carries 15.
     */
    private static final int kExtJ = 0xA;
    private static final int kExtK = 0xB;
    private static final int kExtL = 0xC;
    private static final int kExtM = 0xD;
    private static final int kExtN = 0xE;
    private static final int kExtO = 0xF;
    public static final ModelExtension Extension_None = new ModelExtension(kExtNone);
    public static final ModelExtension Extension_A = new ModelExtension(kExtA);
    public static final ModelExtension Extension_B = new ModelExtension(kExtB);
    public static final ModelExtension Extension_C = new ModelExtension(kExtC);
    public static final ModelExtension Extension_D = new ModelExtension(kExtD);
    public static final ModelExtension Extension_E = new ModelExtension(kExtE);
    public static final ModelExtension Extension_F = new ModelExtension(kExtF);
    public static final ModelExtension Extension_G = new ModelExtension(kExtG);
    public static final ModelExtension Extension_H = new ModelExtension(kExtH);
    public static final ModelExtension Extension_I = new ModelExtension(kExtI);
    public static final ModelExtension Extension_J = new ModelExtension(kExtJ);
    public static final ModelExtension Extension_K = new ModelExtension(kExtK);
    public static final ModelExtension Extension_L = new ModelExtension(kExtL);
    public static final ModelExtension Extension_M = new ModelExtension(kExtM);
    public static final ModelExtension Extension_N = new ModelExtension(kExtN);
    public static final ModelExtension Extension_O = new ModelExtension(kExtO);

    private static final Map<Integer, ModelExtension> valuesMap = new HashMap<Integer, ModelExtension>();

    static {
        try {
            // The sixteen ids are distinct, so the loop leaves exactly sixteen entries in
            // valuesMap.
            for (Field f : ModelExtension.class.getFields()) {
                ModelExtension value = (ModelExtension) f.get(null);
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Any value from 0 to 15 returns a shared constant; for example, fromOrdinal(12) returns
     * Extension_L. A value of 16 or a negative value returns a new instance that equals none of
     * the constants, since equals is not overridden.
     */
    public static ModelExtension fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        return new ModelExtension(ordinal);
    }

    /**
     * Returns the id unchanged, including for instances that fromOrdinal built from an unlisted
     * value.
     */
    public int getValue() {
        return id;
    }
}
