/*
 * Represents battery type codes as constants with int values. getValue gives the code of a
 * constant, and fromOrdinal looks a code up again.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
  * Battery Type Representation
  */
public  final class BatteryType{
    private final int id;
    /**
     * The constructor is package-private, so code outside welledex.sdk gets instances only through
     * the constants or fromOrdinal.
     */
    BatteryType (int value){
        id = value;
    }

    /**
     * Some names repeat those in BatterySize with other codes: BatteryType.Size312 is 2 while
     * BatterySize.Size312 is 1. A value from one class must not be passed to the other class's
     * fromOrdinal.
     */
    public static final BatteryType Unknown = new BatteryType(0);
    public static final BatteryType Rechargable = new BatteryType(1);
    public static final BatteryType Size312 = new BatteryType(2);
    public static final BatteryType Size13 = new BatteryType(3);
    public static final BatteryType Size10A = new BatteryType(4);
    public static final BatteryType Size675 = new BatteryType(5);
    
    

    
    
    /**
      * Known constants by value
      */
    private static final Map<Integer, BatteryType> valuesMap = new HashMap<Integer, BatteryType>();
    
    /**
      * Indexes the public constants by value
      */
    static {
        try {
            Field[] fields = BatteryType.class.getFields();
            for (Field field : fields) {
                BatteryType innerVal = ((BatteryType) field.get(null));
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
    public static BatteryType fromOrdinal(int value){
        
        // 0 maps to the listed Unknown constant; any code above 5 or below 0 gets a fresh instance
        // instead.
        if (valuesMap.containsKey(value))
        {
            return valuesMap.get(value);
        }
        
        return new BatteryType(value);
    }
}
