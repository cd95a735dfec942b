package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
  * Bond state with a Bluetooth device
  */
public  final class BondState{
    private final int id;
    BondState (int value){
        id = value;
    }

    /**
     * Unavailable is 3, a named state, unlike values above 3, which fromOrdinal wraps in new
     * instances.
     */
    public static final BondState Unbounded = new BondState(0);
    public static final BondState Bonding = new BondState(1);
    public static final BondState Bonded = new BondState(2);
    public static final BondState Unavailable = new BondState(3);
    
    

    
    
    /**
      * Known constants by value
      */
    private static final Map<Integer, BondState> valuesMap = new HashMap<Integer, BondState>();
    
    /**
      * Indexes the public constants by value
      */
    static {
        try {
            // Runs after the constants and valuesMap because static initializers execute in
            // textual order.
            Field[] fields = BondState.class.getFields();
            for (Field field : fields) {
                BondState innerVal = ((BondState) field.get(null));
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
    public static BondState fromOrdinal(int value){
        
        if (valuesMap.containsKey(value))
        {
            return valuesMap.get(value);
        }
        
        // For example, 4 returns a new instance, so compare by getValue rather than ==.
        return new BondState(value);
    }
}
