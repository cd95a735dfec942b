/*
 * Wraps a native connectivity object that exposes six boolean flags and two enum-typed
 * product-information values, read and written through the stored pointer. Each accessor makes one
 * native call and then calls checkExceptions, so a failure raised there surfaces before a getter
 * returns its result or a setter returns. Booleans cross as a byte: setters send 1 or 0, and
 * getters read any non-zero value as true. The enum properties cross as int codes via getValue and
 * fromOrdinal. The Java side holds no copies, so each getter reads the native value afresh.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class Connectivity {
    /**
     * Shared by every accessor; no method here frees or replaces it.
     */
    public Pointer __object;

    /**
     * Wraps an already existing native object without a native call or exception check; every
     * accessor uses the pointer as given.
     */
    public Connectivity(Pointer nativeObject) {
        this.__object = nativeObject;
    }

    /**
     * Creates a new native object and checks for a native exception before the wrapper is
     * returned.
     */
    public Connectivity() {
        this.__object = Native_welledex.INSTANCE.sdk_Connectivity_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public boolean getCloudDisabled(){
        // The returned boolean is a copy; it does not track later changes to the native flag.
        byte result = Native_welledex.INSTANCE.sdk_Connectivity_get_CloudDisabled(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result != 0;
    }

    public boolean getIsActiveVentSupported(){
        byte result = Native_welledex.INSTANCE.sdk_Connectivity_get_IsActiveVentSupported(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result != 0;
    }

    public boolean getIsNativeBrandHIsSupported(){
        byte result = Native_welledex.INSTANCE.sdk_Connectivity_get_IsNativeBrandHIsSupported(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result != 0;
    }

    public boolean getIsPrivateLabelHIsSupported(){
        byte result = Native_welledex.INSTANCE.sdk_Connectivity_get_IsPrivateLabelHIsSupported(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result != 0;
    }

    public ProductInformationBrand getProductInformationBrand(){
        int result = Native_welledex.INSTANCE.sdk_Connectivity_get_ProductInformationBrand(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ProductInformationBrand.fromOrdinal(result);
    }

    public ProductInformationPricePointFamily getProductInformationPricePointFamily(){
        int result = Native_welledex.INSTANCE.sdk_Connectivity_get_ProductInformationPricePointFamily(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ProductInformationPricePointFamily.fromOrdinal(result);
    }

    public boolean getRSRDisabled(){
        byte result = Native_welledex.INSTANCE.sdk_Connectivity_get_RSRDisabled(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result != 0;
    }

    public boolean getTSGVolumeDisabled(){
        byte result = Native_welledex.INSTANCE.sdk_Connectivity_get_TSGVolumeDisabled(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result != 0;
    }

    public void setCloudDisabled(boolean disabled){
        // True is sent as 1 and false as 0, the same encoding each boolean setter here uses.
        Native_welledex.INSTANCE.sdk_Connectivity_set_CloudDisabled(__object, (byte)(disabled ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsActiveVentSupported(boolean supported){
        Native_welledex.INSTANCE.sdk_Connectivity_set_IsActiveVentSupported(__object, (byte)(supported ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsNativeBrandHIsSupported(boolean supported){
        Native_welledex.INSTANCE.sdk_Connectivity_set_IsNativeBrandHIsSupported(__object, (byte)(supported ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsPrivateLabelHIsSupported(boolean supported){
        Native_welledex.INSTANCE.sdk_Connectivity_set_IsPrivateLabelHIsSupported(__object, (byte)(supported ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setProductInformationBrand(ProductInformationBrand brand){
        // A null brand throws NullPointerException here, so the native setter is not reached.
        int brandValue = brand.getValue();
        Native_welledex.INSTANCE.sdk_Connectivity_set_ProductInformationBrand(__object, brandValue);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setProductInformationPricePointFamily(ProductInformationPricePointFamily family){
        // As with the brand setter, a null family fails on getValue before any native call.
        int familyValue = family.getValue();
        Native_welledex.INSTANCE.sdk_Connectivity_set_ProductInformationPricePointFamily(__object, familyValue);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setRSRDisabled(boolean disabled){
        Native_welledex.INSTANCE.sdk_Connectivity_set_RSRDisabled(__object, (byte)(disabled ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setTSGVolumeDisabled(boolean disabled){
        Native_welledex.INSTANCE.sdk_Connectivity_set_TSGVolumeDisabled(__object, (byte)(disabled ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

}
