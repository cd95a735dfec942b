/*
 * Brand codes as an enum-like class whose constants each carry an int; a map filled by reflection
 * lets fromOrdinal turn a raw code back into its constant.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Brand { 
    private final int id;
    Brand(int id) { this.id = id;}
    public int getValue() { return id; }
 
    public final static Brand GNHearing = new Brand(0);
    public final static Brand ReSound = new Brand(1);
    public final static Brand Beltone = new Brand(2);
    public final static Brand Interton = new Brand(3);
    public final static Brand CochlearCbas = new Brand(4);
    public final static Brand CochlearCil = new Brand(5);
    public final static Brand Jabra = new Brand(6);
    public final static Brand BeMore = new Brand(7);

    private static final Map<Integer, Brand> valuesMap = new HashMap<Integer, Brand>();
    static {
        try {
            for (Field field : Brand.class.getFields()) {
                Brand myEnum = (Brand) field.get(null);
                valuesMap.put(myEnum.getValue(), myEnum);
            }
        } catch(IllegalAccessException e) { }
    }
 
    public static Brand fromOrdinal(int ordinal) { 
        if (valuesMap.containsKey(ordinal)) {
            return valuesMap.get(ordinal);
        }
        // Unknown codes still get an object: fromOrdinal(42) returns a fresh Brand with value 42
        // that is not == to any constant or to the result of another call.
        return new Brand(ordinal); 
    }
}
