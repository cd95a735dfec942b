/*
 * Models battery level codes as an enum that stays open to unlisted values. The public constants
 * cover values 0 to 10. A static block indexes them by value, and fromOrdinal turns a raw int back
 * into a constant. An unknown int still produces an instance, so codes outside the list survive a
 * round trip through getValue.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  final class BatteryLevel{
    private final int id;
    BatteryLevel (int value){
        id = value;
    }

    /**
     * Unused holds 0, so each LevelN holds N + 1; for example Level2 is 3 and Level9 is 10.
     */
    public static final BatteryLevel Unused = new BatteryLevel(0);
    public static final BatteryLevel Level0 = new BatteryLevel(1);
    public static final BatteryLevel Level1 = new BatteryLevel(2);
    public static final BatteryLevel Level2 = new BatteryLevel(3);
    public static final BatteryLevel Level3 = new BatteryLevel(4);
    public static final BatteryLevel Level4 = new BatteryLevel(5);
    public static final BatteryLevel Level5 = new BatteryLevel(6);
    public static final BatteryLevel Level6 = new BatteryLevel(7);
    public static final BatteryLevel Level7 = new BatteryLevel(8);
    public static final BatteryLevel Level8 = new BatteryLevel(9);
    public static final BatteryLevel Level9 = new BatteryLevel(10);
    
    

    
    
    /**
      * Known constants by value
      */
    private static final Map<Integer, BatteryLevel> valuesMap = new HashMap<Integer, BatteryLevel>();
    
    /**
      * Indexes the public constants by value
      */
    static {
        try {
            // getFields returns only public fields, so the private valuesMap is skipped. Every
            // public field must be a BatteryLevel, or the cast below throws. The constants above
            // are already set at this point because static initializers run in source order.
            Field[] fields = BatteryLevel.class.getFields();
            for (Field field : fields) {
                BatteryLevel innerVal = ((BatteryLevel) field.get(null));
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
    public static BatteryLevel fromOrdinal(int value){
        
        // fromOrdinal(3) returns the shared Level2 instance. fromOrdinal(42) returns a new
        // instance on each call, and equals is not overridden, so compare by getValue rather than
        // with ==.
        if (valuesMap.containsKey(value))
        {
            return valuesMap.get(value);
        }
        
        return new BatteryLevel(value);
    }
}
