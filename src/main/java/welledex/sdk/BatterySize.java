/*
 * Maps battery size codes to shared constants and back, using static constants, a value index
 * built by reflection, and fromOrdinal.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
  * Battery size representation
  */
public  final class BatterySize{
    private final int id;
    BatterySize (int value){
        id = value;
    }

    /**
     * The values are codes, not sizes: Size13 is 0 and Size312 is 1. Codes 5 and 6 have no
     * constant, so fromOrdinal(5) returns an unlisted instance with value 5.
     */
    public static final BatterySize Size13 = new BatterySize(0);
    public static final BatterySize Size312 = new BatterySize(1);
    public static final BatterySize Size10A = new BatterySize(2);
    public static final BatterySize Size675 = new BatterySize(3);
    public static final BatterySize Size45 = new BatterySize(4);
    public static final BatterySize Custom = new BatterySize(7);
    
    

    
    
    /**
      * Known constants by value
      */
    private static final Map<Integer, BatterySize> valuesMap = new HashMap<Integer, BatterySize>();
    
    /**
      * Indexes the public constants by value
      */
    static {
        try {
            // If two constants shared a value, only one would stay in the map, chosen by the order
            // getFields returns, and that order is not fixed.
            Field[] fields = BatterySize.class.getFields();
            for (Field field : fields) {
                BatterySize innerVal = ((BatterySize) field.get(null));
                valuesMap.put(innerVal.getValue(), innerVal);
            }            
        } catch (IllegalAccessException e) {

        }
    }
    
    public int getValue(){
        return id;
    }
    
    /**
      * Returns the known constant for the value, or a new instance carrying it
      */
    public static BatterySize fromOrdinal(int value){
        
        if (valuesMap.containsKey(value))
        {
            return valuesMap.get(value);
        }
        
        // Each unknown value yields a distinct object, so two calls with 5 do not return the same
        // object under ==.
        return new BatterySize(value);
    }
}
