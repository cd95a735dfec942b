/*
 * Side configuration codes as an enum-like class: None, Left, Right and Both map to 0 to 3, and
 * fromOrdinal resolves a raw code through a map built by reflection.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Configuration { 
    private final int id;
    Configuration(int id) { this.id = id;}
    public int getValue() { return id; }
 
    public final static Configuration None = new Configuration(0);
    public final static Configuration Left = new Configuration(1);
    public final static Configuration Right = new Configuration(2);
    public final static Configuration Both = new Configuration(3);

    private static final Map<Integer, Configuration> valuesMap = new HashMap<Integer, Configuration>();
    static {
        try {
            for (Field field : Configuration.class.getFields()) {
                Configuration myEnum = (Configuration) field.get(null);
                valuesMap.put(myEnum.getValue(), myEnum);
            }
        } catch(IllegalAccessException e) { }
    }
 
    public static Configuration fromOrdinal(int ordinal) { 
        // The map lookup covers only the four constants; any other code, such as 5, falls through
        // to a new Configuration holding that code.
        if (valuesMap.containsKey(ordinal)) {
            return valuesMap.get(ordinal);
        }
        return new Configuration(ordinal); 
    }
}
