/*
 * Gives Bluetooth state codes 0 to 3 as shared constants. They are indexed by value when the class
 * loads, so fromOrdinal returns the same instance for a known code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  final class BluetoothState{
    private final int id;
    BluetoothState (int value){
        id = value;
    }

    /**
     * Unknown is a listed constant with value 0, which is not the same as an unlisted code:
     * fromOrdinal(0) returns this shared object, while fromOrdinal(9) returns a new one whose
     * value is 9.
     */
    public static final BluetoothState Unknown = new BluetoothState(0);
    public static final BluetoothState Off = new BluetoothState(1);
    public static final BluetoothState On = new BluetoothState(2);
    public static final BluetoothState Unauthorized = new BluetoothState(3);
    
    

    
    
    /**
      * Known constants by value
      */
    private static final Map<Integer, BluetoothState> valuesMap = new HashMap<Integer, BluetoothState>();
    
    /**
      * Indexes the public constants by value
      */
    static {
        try {
            Field[] fields = BluetoothState.class.getFields();
            for (Field field : fields) {
                BluetoothState innerVal = ((BluetoothState) field.get(null));
                // put keeps the last field for a repeated value; the four codes here are distinct,
                // so each one gets its own entry.
                valuesMap.put(innerVal.getValue(), innerVal);
            }            
        } catch (IllegalAccessException e) {

        }
    }
    
    /**
     * Returns the int stored at construction; for each constant this is the number in its
     * declaration.
     */
    public int getValue(){
        return id;
    }
    
    /**
      * Returns the known constant for the value, or a new instance carrying it
      */
    public static BluetoothState fromOrdinal(int value){
        
        if (valuesMap.containsKey(value))
        {
            return valuesMap.get(value);
        }
        
        return new BluetoothState(value);
    }
}
