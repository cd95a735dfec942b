/*
 * Gives left, right and both sides shared constants keyed by code in a map that fromOrdinal looks
 * up; an unregistered code yields a new instance.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Side {

    // Left side
public static final Side Left = new Side(1);

    // Right side
public static final Side Right = new Side(2);

    // Both sides
public static final Side Both = new Side(3);

        Side(int id) {
        this.id = id;
    }

    public static Side fromOrdinal(int n) {
        // No constant has code 0, so fromOrdinal(0) builds a new Side whose getValue returns 0.
        if (valuesMap.containsKey(n)) {
            return valuesMap.get(n);
        } else {
            return new Side(n);
        }
    }

    public int getValue() { return id; }

     private final int id;

    private static final Map<Integer, Side> valuesMap = new java.util.HashMap<Integer, Side>();

    static {
        try {
          for (Field f : Side.class.getFields()) {
            Side p = (Side)f.get(null);
            valuesMap.put(p.getValue(), p);
          }
        }
        catch(IllegalAccessException e) {
        }
    }
}
