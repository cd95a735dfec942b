/*
 * Wraps a native E2E access-info object reached through a JNA Pointer and exposes its headset-mode
 * flag, version numbers, data-rate flags, address and device type as Java getters and setters.
 * Every accessor passes __object to the matching function on Native_welledex.INSTANCE and then
 * calls Runtime.checkExceptions before returning. The wrapper holds no state besides the pointer
 * and caches nothing, so two wrappers over the same pointer read the same native values.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class E2EAccessInfo {
   /**
    * Adopts an existing native handle as given, with no allocation and no null check; later calls
    * hand this pointer straight to the native side.
    */
   public E2EAccessInfo(Pointer instance) {
      this.__object = instance;
   }

   /**
    * Native handle passed as the first argument of every accessor; it is public so other wrappers
    * can pass it to native setters, as E2EPairingCharacteristics does.
    */
   public Pointer __object;

   public E2EAccessInfo() {
      // Allocates a fresh native instance and keeps its handle for all later calls.
      this.__object = Native_welledex.INSTANCE.sdk_E2EAccessInfo_new();
      Runtime.checkExceptions();
   }

   public boolean getHeadsetModeCapability() {
      // Booleans come back from the native side as integers, and any nonzero value reads as true,
      // so 2 gives true and 0 gives false.
      boolean result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_HeadsetModeCapability(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setHeadsetModeCapability(boolean value) {
      // True is written as byte 1 and false as byte 0, which matches the nonzero test in the
      // getter.
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_HeadsetModeCapability(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }

   public int getMajorVersion() {
      int result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_MajorVersion(__object);
      Runtime.checkExceptions();
      return result;
   }

   public void setMajorVersion(int value) {
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_MajorVersion(__object, value);
      Runtime.checkExceptions();
   }

   public int getMajorVersionCompatibilityRange() {
      int result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_MajorVersionCompatibilityRange(__object);
      Runtime.checkExceptions();
      return result;
   }

   public void setMajorVersionCompatibilityRange(int value) {
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_MajorVersionCompatibilityRange(__object, value);
      Runtime.checkExceptions();
   }

   public int getMinorVersion() {
      int result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_MinorVersion(__object);
      Runtime.checkExceptions();
      return result;
   }

   public void setMinorVersion(int value) {
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_MinorVersion(__object, value);
      Runtime.checkExceptions();
   }

   public boolean getOneMBitSupported() {
      boolean result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_OneMBitSupported(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setOneMBitSupported(boolean value) {
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_OneMBitSupported(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }

   public long getOwnAddress() {
      // The address is carried as a 64-bit long rather than an int, and both the getter and the
      // setter use that width.
      long result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_OwnAddress(__object);
      Runtime.checkExceptions();
      return result;
   }

   public void setOwnAddress(long value) {
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_OwnAddress(__object, value);
      Runtime.checkExceptions();
   }

   public int getOwnDeviceType() {
      int result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_OwnDeviceType(__object);
      Runtime.checkExceptions();
      return result;
   }

   public void setOwnDeviceType(int value) {
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_OwnDeviceType(__object, value);
      Runtime.checkExceptions();
   }

   public boolean getTwoMBitSupported() {
      boolean result = Native_welledex.INSTANCE.sdk_E2EAccessInfo_get_TwoMBitSupported(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setTwoMBitSupported(boolean value) {
      Native_welledex.INSTANCE.sdk_E2EAccessInfo_set_TwoMBitSupported(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }
}
