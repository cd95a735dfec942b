/*
 * Wraps a native fitting-data record that groups nine sub-objects and one integer service id
 * behind get/set pairs. The Java object holds only the handle in __object, and every read or write
 * is a native call followed by Runtime.checkExceptions, so no field value is cached on the Java
 * side. Object getters wrap the returned handle in a new instance of the matching wrapper class.
 * Setters pass the argument's own handle back, so this record and its sub-objects are linked only
 * through native handles.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime;

/**
 * Java wrapper over a native fitting-data object. Every accessor forwards to Native_welledex with
 * __object as the handle.
 */
public class FITFittingData
 {
  /**
   * Native handle passed as the first argument of every accessor; it is public, and the setters
   * below read the same field from their arguments.
   */
  public Pointer  __object;

  /**
   * Adopts a handle that already exists, such as one returned by a getter; it makes no native call
   * and does not check the pointer, so a null reference is stored as is.
   */
  public FITFittingData (Pointer reference)
   {
    this.__object = reference;

   } // end Pointer constructor

  /**
   * Creates a new native record, then runs Runtime.checkExceptions right after the call, as every
   * accessor does.
   */
  public FITFittingData()
   {
    this.__object = Native_welledex.INSTANCE.sdk_FITFittingData_new();

    Runtime.checkExceptions();
   } // end default constructor

  /**
   * Each object getter follows this shape: fetch the handle, run the exception check, map a null
   * handle to a null result, and wrap any other handle in a new object, so two calls return two
   * distinct Java objects.
   */
  public AuthenticationWindow getAuthenticationWindow()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_AuthenticationWindow(this.__object);

    Runtime.checkExceptions();

    // Pointer.NULL is null in JNA, so this is a plain null test; without it a missing sub-object
    // would come back as a wrapper around a null handle.
    if ( __retVal == Pointer.NULL ) return null;
    return new AuthenticationWindow(__retVal);
   } // end Property getter AuthenticationWindow

  public ChargingInfo getChargingInfo()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_ChargingInfo(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new ChargingInfo(__retVal);
   } // end Property getter ChargingInfo

  public DeviceIdData getDevId()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_DevId(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new DeviceIdData(__retVal);
   } // end Property getter DevId

  public E2EPairingCharacteristics getE2EPairingCharacteristics()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_E2EPairingCharacteristics(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new E2EPairingCharacteristics(__retVal);
   } // end Property getter E2EPairingCharacteristics

  public E2EPairingData getE2EPairingData()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_E2EPairingData(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new E2EPairingData(__retVal);
   } // end Property getter E2EPairingData

  public FittingBlockVersion getFittingBlockVer()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_FittingBlockVer(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new FittingBlockVersion(__retVal);
   } // end Property getter FittingBlockVer

  public FlexInfo getFlexInfo()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_FlexInfo(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new FlexInfo(__retVal);
   } // end Property getter FlexInfo

  public HiModelData getHiModelData()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_HiModelData(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new HiModelData(__retVal);
   } // end Property getter HiModelData

  public ReceiverInEar getRieData()
   {
    Pointer  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_RieData(this.__object);

    Runtime.checkExceptions();

    if ( __retVal == Pointer.NULL ) return null;
    return new ReceiverInEar(__retVal);
   } // end Property getter RieData

  /**
   * Returned as the raw native int with no conversion.
   */
  public int getServiceUuid()
   {
    int  __retVal = Native_welledex.INSTANCE.sdk_FITFittingData_get_ServiceUuid(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter ServiceUuid

  /**
   * Each setter follows this shape: a null argument is sent as a null pointer, otherwise the
   * argument's __object handle is passed, so the native side gets the handle and never the Java
   * wrapper.
   */
  public void setAuthenticationWindow(AuthenticationWindow value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_AuthenticationWindow(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter AuthenticationWindow

  public void setChargingInfo(ChargingInfo value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_ChargingInfo(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter ChargingInfo

  public void setDevId(DeviceIdData value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_DevId(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter DevId

  public void setE2EPairingCharacteristics(E2EPairingCharacteristics value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_E2EPairingCharacteristics(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter E2EPairingCharacteristics

  public void setE2EPairingData(E2EPairingData value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_E2EPairingData(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter E2EPairingData

  public void setFittingBlockVer(FittingBlockVersion value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_FittingBlockVer(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter FittingBlockVer

  public void setFlexInfo(FlexInfo value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_FlexInfo(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter FlexInfo

  public void setHiModelData(HiModelData value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_HiModelData(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter HiModelData

  public void setRieData(ReceiverInEar value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_RieData(this.__object, ((value == null) ? null : value.__object) );

    Runtime.checkExceptions();

   } // end Property setter RieData

  /**
   * The int is passed unchanged, with no range check on the Java side.
   */
  public void setServiceUuid(int value)
   {
    Native_welledex.INSTANCE.sdk_FITFittingData_set_ServiceUuid(this.__object,value);

    Runtime.checkExceptions();

   } // end Property setter ServiceUuid

 } // end type FITFittingData
