/*
 * Wraps a native cloud-settings object holding seven strings: an environment name, an endpoint
 * discovery service URL and five subscription keys, four with a region prefix and one legacy. Each
 * getter and setter passes the stored pointer, and for setters one string, to a native function,
 * then calls checkExceptions so a native failure surfaces at once. No value is checked or cached
 * in Java; every read is a new native call.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class CloudSettings {
    /**
     * Public and mutable: reassigning it sends every later get and set to another native object.
     */
    public Pointer __object;

    /**
     * Adopts an existing native object; the pointer is stored as given, with no native call and no
     * exception check.
     */
    public CloudSettings(Pointer nativeObject) {
        this.__object = nativeObject;
    }

    /**
     * Allocates a fresh native object; checkExceptions runs before any accessor can use the
     * pointer.
     */
    public CloudSettings() {
        this.__object = Native_welledex.INSTANCE.sdk_CloudSettings_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public String getAuSubscriptionKey(){
        String result = Native_welledex.INSTANCE.sdk_CloudSettings_get_AuSubscriptionKey(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public String getCnSubscriptionKey(){
        String result = Native_welledex.INSTANCE.sdk_CloudSettings_get_CnSubscriptionKey(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public String getEndpointDiscoveryServiceUrl(){
        String result = Native_welledex.INSTANCE.sdk_CloudSettings_get_EndpointDiscoveryServiceUrl(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public String getEnvironment(){
        String result = Native_welledex.INSTANCE.sdk_CloudSettings_get_Environment(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public String getEuSubscriptionKey(){
        String result = Native_welledex.INSTANCE.sdk_CloudSettings_get_EuSubscriptionKey(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public String getLegacySubscriptionKey(){
        String result = Native_welledex.INSTANCE.sdk_CloudSettings_get_LegacySubscriptionKey(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public String getUsSubscriptionKey(){
        String result = Native_welledex.INSTANCE.sdk_CloudSettings_get_UsSubscriptionKey(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public void setAuSubscriptionKey(String key){
        Native_welledex.INSTANCE.sdk_CloudSettings_set_AuSubscriptionKey(__object, key);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setCnSubscriptionKey(String key){
        Native_welledex.INSTANCE.sdk_CloudSettings_set_CnSubscriptionKey(__object, key);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * The URL is passed on as text; it is not parsed or validated here.
     */
    public void setEndpointDiscoveryServiceUrl(String url){
        Native_welledex.INSTANCE.sdk_CloudSettings_set_EndpointDiscoveryServiceUrl(__object, url);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Any string is passed on; Java applies no check against a list of environments.
     */
    public void setEnvironment(String environment){
        Native_welledex.INSTANCE.sdk_CloudSettings_set_Environment(__object, environment);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setEuSubscriptionKey(String key){
        Native_welledex.INSTANCE.sdk_CloudSettings_set_EuSubscriptionKey(__object, key);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setLegacySubscriptionKey(String key){
        Native_welledex.INSTANCE.sdk_CloudSettings_set_LegacySubscriptionKey(__object, key);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setUsSubscriptionKey(String key){
        Native_welledex.INSTANCE.sdk_CloudSettings_set_UsSubscriptionKey(__object, key);
        mono.embeddinator.Runtime.checkExceptions();
    }

}
