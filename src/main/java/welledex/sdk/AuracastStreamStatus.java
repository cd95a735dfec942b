package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
  * Auracast stream status
  */
public  final class AuracastStreamStatus{
    /**
     * A value class rather than an enum; values without a constant get fresh instances, so == only
     * matches the public constants.
     */
    private final int id;
    AuracastStreamStatus (int value){
        id = value;
    }

    
    /**
      * Not streaming
      */
    public static final AuracastStreamStatus NotStreaming = new AuracastStreamStatus(1);
    
    

    
    /**
      * Sync lost with stream
      */
    public static final AuracastStreamStatus SyncLost = new AuracastStreamStatus(2);
    
    

    
    /**
      * Sync Failed with stream
      */
    public static final AuracastStreamStatus SyncFailed = new AuracastStreamStatus(3);
    
    

    
    /**
      * Incorrect broadcast code
      */
    public static final AuracastStreamStatus BadBroadcastCode = new AuracastStreamStatus(4);
    
    

    
    /**
      * Stream suspended in favour of a higher priority
      */
    public static final AuracastStreamStatus SuspendedByHigherPriority = new AuracastStreamStatus(5);
    
    

    
    /**
      * Undefined status
      */
    public static final AuracastStreamStatus Undefined = new AuracastStreamStatus(255);
    
    

    
    
    /**
      * Known constants by value
      */
    private static final Map<Integer, AuracastStreamStatus> valuesMap = new HashMap<Integer, AuracastStreamStatus>();
    
    /**
      * Indexes the public constants by value
      */
    static {
        try {
            // Runs after the constants and valuesMap because static initializers execute in
            // textual order; above them, the map or the fields would still be null.
            Field[] fields = AuracastStreamStatus.class.getFields();
            for (Field field : fields) {
                AuracastStreamStatus innerVal = ((AuracastStreamStatus) field.get(null));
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
    public static AuracastStreamStatus fromOrdinal(int value){
        
        if (valuesMap.containsKey(value))
        {
            return valuesMap.get(value);
        }
        
        // Values without a constant, e.g. 6, return a new instance carrying 6 rather than
        // Undefined.
        return new AuracastStreamStatus(value);
    }
}
