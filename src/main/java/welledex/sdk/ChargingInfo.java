/*
 * Wraps a native charging-information object with a battery level, a discovery-off time and a
 * charging state. Each getter reads one value through the native pointer and each setter writes
 * one, with checkExceptions after every call. The two enum-typed properties cross as int codes,
 * converted with getValue on the way in and fromOrdinal on the way out.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class ChargingInfo {
    public Pointer __object;

    public ChargingInfo(Pointer nativeObject) {
        this.__object = nativeObject;
    }

    public ChargingInfo() {
        this.__object = Native_welledex.INSTANCE.sdk_ChargingInfo_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public BatteryLevel getBatteryLevel(){
        int result = Native_welledex.INSTANCE.sdk_ChargingInfo_get_BatteryLevel(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return BatteryLevel.fromOrdinal(result);
    }

    public int getDiscoveryOffTime(){
        // Returned unchanged as an int; no unit or range is applied on the Java side.
        int result = Native_welledex.INSTANCE.sdk_ChargingInfo_get_DiscoveryOffTime(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return result;
    }

    public RhiChargingState getRhiChargingState(){
        int result = Native_welledex.INSTANCE.sdk_ChargingInfo_get_RhiChargingState(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return RhiChargingState.fromOrdinal(result);
    }

    public void setBatteryLevel(BatteryLevel level){
        // A null level fails here with NullPointerException before the native setter runs.
        int levelValue = level.getValue();
        Native_welledex.INSTANCE.sdk_ChargingInfo_set_BatteryLevel(__object, levelValue);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setDiscoveryOffTime(int discoveryOffTime){
        Native_welledex.INSTANCE.sdk_ChargingInfo_set_DiscoveryOffTime(__object, discoveryOffTime);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setRhiChargingState(RhiChargingState state){
        int stateValue = state.getValue();
        Native_welledex.INSTANCE.sdk_ChargingInfo_set_RhiChargingState(__object, stateValue);
        mono.embeddinator.Runtime.checkExceptions();
    }

}
