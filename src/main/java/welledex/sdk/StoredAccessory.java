/*
 * Wraps a native accessory record behind a JNA pointer and exposes its accessory type,
 * advertisement package, name and UUID as getter and setter pairs. Each accessor passes the stored
 * handle to the matching Native_welledex function and then calls Runtime.checkExceptions before it
 * converts or returns anything. AccessoryType values cross the boundary as ints, read back through
 * fromOrdinal and written through getValue.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class StoredAccessory 
{
    /**
     * Handle of the native object that every accessor passes on unchanged, so it must be set
     * before any getter or setter runs.
     */
    public Pointer __object;
    
    /**
     * Adopts a handle that already exists instead of creating one; the pointer is stored exactly
     * as given.
     */
    public StoredAccessory (Pointer __obj)
    {
        __object = __obj;
    }
    
    public StoredAccessory ()
    {
        this.__object = Native_welledex.INSTANCE.sdk_StoredAccessory_new();
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public AccessoryType getAccessoryType()
    {
        AccessoryType __ret;
    
        int __arg0 = Native_welledex.INSTANCE.sdk_StoredAccessory_get_AccessoryType(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        __ret = AccessoryType.fromOrdinal(__arg0);
    
        return __ret;
    }

    public String getAdvertisementPackage()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_StoredAccessory_get_AdvertisementPackage(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public String getName()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_StoredAccessory_get_Name(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public String getUUID()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_StoredAccessory_get_UUID(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public void setAccessoryType(AccessoryType value)
    {
        // A null value throws NullPointerException here, before the native setter is called.
        int __arg0 = value.getValue();
        Native_welledex.INSTANCE.sdk_StoredAccessory_set_AccessoryType(this.__object, __arg0);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setAdvertisementPackage(String value)
    {
        Native_welledex.INSTANCE.sdk_StoredAccessory_set_AdvertisementPackage(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setName(String value)
    {
        Native_welledex.INSTANCE.sdk_StoredAccessory_set_Name(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setUUID(String value)
    {
        Native_welledex.INSTANCE.sdk_StoredAccessory_set_UUID(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }
}
