/*
 * Wraps a native fitting-block version record with four UnsignedShort numbers (Cdi, Fdi, and Tdi
 * major and minor) plus a version string. The Java object keeps no copy and does not derive the
 * string from the numbers, so every getter reads the current native value, and any link between
 * the fields lies in the native record.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime;
import mono.embeddinator.UnsignedShort;

public class FittingBlockVersion
 {
  public Pointer  __object;

  public FittingBlockVersion (Pointer reference)
   {
    this.__object = reference;

   } // end Pointer constructor

  public FittingBlockVersion()
   {
    this.__object = Native_welledex.INSTANCE.sdk_FittingBlockVersion_new();

    Runtime.checkExceptions();
   } // end default constructor

  /**
   * UnsignedShort values pass to and from the native mapping unchanged. The 0 to 65535 range of an
   * unsigned short is carried by that type rather than by a signed Java short.
   */
  public UnsignedShort getCdiVersion()
   {
    UnsignedShort  __retVal = Native_welledex.INSTANCE.sdk_FittingBlockVersion_get_CdiVersion(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter CdiVersion

  public UnsignedShort getFdiVersion()
   {
    UnsignedShort  __retVal = Native_welledex.INSTANCE.sdk_FittingBlockVersion_get_FdiVersion(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter FdiVersion

  public UnsignedShort getTdiMajorVersion()
   {
    UnsignedShort  __retVal = Native_welledex.INSTANCE.sdk_FittingBlockVersion_get_TdiMajorVersion(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter TdiMajorVersion

  public UnsignedShort getTdiMinorVersion()
   {
    UnsignedShort  __retVal = Native_welledex.INSTANCE.sdk_FittingBlockVersion_get_TdiMinorVersion(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter TdiMinorVersion

  public String getVersionString()
   {
    String  __retVal = Native_welledex.INSTANCE.sdk_FittingBlockVersion_get_VersionString(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter VersionString

  /**
   * No range or null check happens before the value reaches the native setter.
   */
  public void setCdiVersion(UnsignedShort value)
   {
    Native_welledex.INSTANCE.sdk_FittingBlockVersion_set_CdiVersion(this.__object,value);

    Runtime.checkExceptions();

   } // end Property setter CdiVersion

  public void setFdiVersion(UnsignedShort value)
   {
    Native_welledex.INSTANCE.sdk_FittingBlockVersion_set_FdiVersion(this.__object,value);

    Runtime.checkExceptions();

   } // end Property setter FdiVersion

  public void setTdiMajorVersion(UnsignedShort value)
   {
    Native_welledex.INSTANCE.sdk_FittingBlockVersion_set_TdiMajorVersion(this.__object,value);

    Runtime.checkExceptions();

   } // end Property setter TdiMajorVersion

  public void setTdiMinorVersion(UnsignedShort value)
   {
    Native_welledex.INSTANCE.sdk_FittingBlockVersion_set_TdiMinorVersion(this.__object,value);

    Runtime.checkExceptions();

   } // end Property setter TdiMinorVersion

  /**
   * The string is only handed to the native setter; it is not parsed here.
   */
  public void setVersionString(String value)
   {
    Native_welledex.INSTANCE.sdk_FittingBlockVersion_set_VersionString(this.__object,value);

    Runtime.checkExceptions();

   } // end Property setter VersionString

 } // end type FittingBlockVersion
