/*
 * Wraps one native configuration object that holds a brand, a receiver-config byte and a left-side
 * flag, exposed through Java getters and setters. Every accessor passes the stored pointer to a
 * native function and then calls checkExceptions before returning, so a failure in native code
 * surfaces right after the call. Enum values cross as their int code and booleans as a byte.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class BrandRecConfig {
    public Pointer __object;

    public BrandRecConfig(Pointer nativeObject) {
        this.__object = nativeObject;
    }

    public BrandRecConfig() {
        this.__object = Native_welledex.INSTANCE.sdk_BrandRecConfig_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public Brand getBrand(){
        int result = Native_welledex.INSTANCE.sdk_BrandRecConfig_get_Brand(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return Brand.fromOrdinal(result);
    }

    public byte getDeviceReceiverConfig(){
        byte result = Native_welledex.INSTANCE.sdk_BrandRecConfig_get_DeviceReceiverConfig(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public boolean getIsLeftSide(){
        byte result = Native_welledex.INSTANCE.sdk_BrandRecConfig_get_IsLeftSide(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // Any non-zero byte counts as true, not only 1.
        return result != 0;
    }

    public void setBrand(Brand brand){
        // A null brand throws NullPointerException here, before any native call.
        int brandValue = brand.getValue();
        Native_welledex.INSTANCE.sdk_BrandRecConfig_set_Brand(__object, brandValue);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setDeviceReceiverConfig(byte config){
        Native_welledex.INSTANCE.sdk_BrandRecConfig_set_DeviceReceiverConfig(__object, config);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsLeftSide(boolean isLeftSide){
        Native_welledex.INSTANCE.sdk_BrandRecConfig_set_IsLeftSide(__object, (byte)(isLeftSide ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

}
