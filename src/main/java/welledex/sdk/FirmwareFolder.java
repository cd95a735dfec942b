/*
 * Wraps a native firmware-folder object that holds a single firmware version string, read and
 * written through Native_welledex with __object as the handle.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime;

public class FirmwareFolder
 {
  public Pointer  __object;

  public FirmwareFolder (Pointer reference)
   {
    this.__object = reference;

   } // end Pointer constructor

  public FirmwareFolder()
   {
    this.__object = Native_welledex.INSTANCE.sdk_FirmwareFolder_new();

    Runtime.checkExceptions();
   } // end default constructor

  public String getFirmwareVersion()
   {
    String  __retVal = Native_welledex.INSTANCE.sdk_FirmwareFolder_get_FirmwareVersion(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter FirmwareVersion

  /**
   * The string goes straight to the native call, with no null or format check here.
   */
  public void setFirmwareVersion(String value)
   {
    Native_welledex.INSTANCE.sdk_FirmwareFolder_set_FirmwareVersion(this.__object,value);

    Runtime.checkExceptions();

   } // end Property setter FirmwareVersion

 } // end type FirmwareFolder
