/*
 * Wraps a native object that carries five string keys, AU_KEY, CN_KEY, EU_KEY, LEGACY_KEY and
 * US_KEY, each reached through a getter and setter pair over JNA. Every method passes the stored
 * handle to its Native_welledex function and calls Runtime.checkExceptions right after it, so a
 * getter returns only once that check has run. No value is cached on the Java side, so each getter
 * reads from the native object every time it is called.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class SubscriptionKeys 
{
    /**
     * Handle of the native object; both constructors set it, and every accessor depends on it
     * being non-null and live.
     */
    public Pointer __object;
    
    /**
     * Wraps a handle that already exists, so several wrappers can share one native object and see
     * each other's writes.
     */
    public SubscriptionKeys (Pointer __obj)
    {
        __object = __obj;
    }
    
    /**
     * Creates a fresh native object; until a setter runs, each key holds whatever the native
     * constructor leaves in it.
     */
    public SubscriptionKeys ()
    {
        this.__object = Native_welledex.INSTANCE.sdk_SubscriptionKeys_new();
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public String getAU_KEY()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_SubscriptionKeys_get_AU_KEY(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public String getCN_KEY()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_SubscriptionKeys_get_CN_KEY(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public String getEU_KEY()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_SubscriptionKeys_get_EU_KEY(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public String getLEGACY_KEY()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_SubscriptionKeys_get_LEGACY_KEY(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public String getUS_KEY()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_SubscriptionKeys_get_US_KEY(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public void setAU_KEY(String value)
    {
        Native_welledex.INSTANCE.sdk_SubscriptionKeys_set_AU_KEY(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setCN_KEY(String value)
    {
        Native_welledex.INSTANCE.sdk_SubscriptionKeys_set_CN_KEY(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setEU_KEY(String value)
    {
        Native_welledex.INSTANCE.sdk_SubscriptionKeys_set_EU_KEY(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setLEGACY_KEY(String value)
    {
        Native_welledex.INSTANCE.sdk_SubscriptionKeys_set_LEGACY_KEY(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setUS_KEY(String value)
    {
        Native_welledex.INSTANCE.sdk_SubscriptionKeys_set_US_KEY(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }
}
