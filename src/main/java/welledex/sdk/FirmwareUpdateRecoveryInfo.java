/*
 * Wraps a native firmware-update recovery record: two flags, a side value and an HIID byte array.
 * Booleans cross the native boundary as bytes: true is sent as 1 and false as 0, and any non-zero
 * byte is read as true. The side crosses as the int of a Configuration. The byte array crosses as
 * a MonoEmbedArray whose GArray carries its length, element size and data.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime;
import mono.embeddinator.Runtime.RuntimeLibrary.GArray;
import mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray;

public class FirmwareUpdateRecoveryInfo
 {
  public Pointer  __object;

  public FirmwareUpdateRecoveryInfo (Pointer reference)
   {
    this.__object = reference;

   } // end Pointer constructor

  public FirmwareUpdateRecoveryInfo()
   {
    this.__object = Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_new();

    Runtime.checkExceptions();
   } // end default constructor

  public boolean getCriticalChangesMade()
   {
    byte __retVal = Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_get_CriticalChangesMade(this.__object);

    Runtime.checkExceptions();


    return __retVal != 0;
   } // end Property getter CriticalChangesMade

  /**
   * Copies len bytes from the GArray's data into a new Java array, so edits to the result stay on
   * the Java side.
   */
  public byte[] getHIID()
   {
    MonoEmbedArray __retVal = Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_get_HIID(this.__object);

    Runtime.checkExceptions();


    GArray  gArray1  = __retVal.array;
    
    int  sizeOfElement1  = gArray1.element_size;
    int  length1  = gArray1.len;
    
    byte[] copy1 = new byte[length1];
    gArray1.data.read(0, copy1, 0, length1);
    return copy1;
   } // end Property getter HIID

  public boolean getIsInDFUMode()
   {
    byte __retVal = Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_get_IsInDFUMode(this.__object);

    Runtime.checkExceptions();


    return __retVal != 0;
   } // end Property getter IsInDFUMode

  public Configuration getSide()
   {
    int  __retVal = Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_get_Side(this.__object);

    Runtime.checkExceptions();


    return Configuration.fromOrdinal(__retVal);
   } // end Property getter Side

  public void setCriticalChangesMade(boolean value)
   {
    Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_set_CriticalChangesMade(this.__object, (byte)(value ? 1 : 0) );

    Runtime.checkExceptions();

   } // end Property setter CriticalChangesMade

  /**
   * Builds the array structure the native setter takes; a null value throws NullPointerException
   * before any native call.
   */
  public void setHIID(byte[] value)
   {
    MonoEmbedArray.ByValue arrayValue1 = new MonoEmbedArray.ByValue();
    GArray.ByReference gArray1 = new GArray.ByReference();
    arrayValue1.array = gArray1;
    arrayValue1.array.element_size = 1;
    arrayValue1.array.len = value.length;
    // At least one byte is allocated because JNA Memory rejects a size of zero. A 6-byte HIID gets
    // len 6 and 6 bytes; an empty one gets len 0 and one unwritten byte.
    arrayValue1.array.data = new Memory(arrayValue1.array.element_size * Math.max(1, value.length));
    arrayValue1.array.data.write(0, value, 0, value.length);
    Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_set_HIID(this.__object,arrayValue1);

    Runtime.checkExceptions();

   } // end Property setter HIID

  public void setIsInDFUMode(boolean value)
   {
    Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_set_IsInDFUMode(this.__object, (byte)(value ? 1 : 0) );

    Runtime.checkExceptions();

   } // end Property setter IsInDFUMode

  /**
   * A null Configuration throws NullPointerException here, before the native call.
   */
  public void setSide(Configuration value)
   {
    int valueEnum1 = value.getValue();

    Native_welledex.INSTANCE.sdk_FirmwareUpdateRecoveryInfo_set_Side(this.__object,valueEnum1);

    Runtime.checkExceptions();

   } // end Property setter Side

 } // end type FirmwareUpdateRecoveryInfo
