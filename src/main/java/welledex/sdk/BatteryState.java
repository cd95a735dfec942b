package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
  * Is Battery Charging 
  */
public  final class BatteryState{
    private final int id;
    BatteryState (int value){
        id = value;
    }

    /**
     * Only 0 and 1 are named; any other value from fromOrdinal is a fresh instance matching
     * neither constant.
     */
    public static final BatteryState NotCharging = new BatteryState(0);
    public static final BatteryState Charging = new BatteryState(1);
    
    

    
    
    /**
      * Known constants by value
      */
    private static final Map<Integer, BatteryState> valuesMap = new HashMap<Integer, BatteryState>();
    
    /**
      * Indexes the public constants by value
      */
    static {
        try {
            // Runs after the constants and valuesMap because static initializers execute in
            // textual order.
            Field[] fields = BatteryState.class.getFields();
            for (Field field : fields) {
                BatteryState innerVal = ((BatteryState) field.get(null));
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
    public static BatteryState fromOrdinal(int value){
        
        if (valuesMap.containsKey(value))
        {
            return valuesMap.get(value);
        }
        
        // For example, 2 returns a new instance, not Charging.
        return new BatteryState(value);
    }
}
