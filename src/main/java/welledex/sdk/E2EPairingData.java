/*
 * Wraps a native pairing-data object through a JNA Pointer and exposes its IsE2EPresented and
 * IsHiBimodalPaired flags as boolean accessors. Each accessor passes __object to Native_welledex
 * and then calls Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class E2EPairingData {
   public E2EPairingData(Pointer instance) {
      this.__object = instance;
   }

   public Pointer __object;

   public E2EPairingData() {
      this.__object = Native_welledex.INSTANCE.sdk_E2EPairingData_new();
      Runtime.checkExceptions();
   }

   public boolean getIsE2EPresented() {
      // Any nonzero integer from the native side reads as true.
      boolean result = Native_welledex.INSTANCE.sdk_E2EPairingData_get_IsE2EPresented(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setIsE2EPresented(boolean value) {
      // Writes byte 1 for true and byte 0 for false, which is the encoding the getter decodes.
      Native_welledex.INSTANCE.sdk_E2EPairingData_set_IsE2EPresented(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }

   public boolean getIsHiBimodalPaired() {
      boolean result = Native_welledex.INSTANCE.sdk_E2EPairingData_get_IsHiBimodalPaired(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setIsHiBimodalPaired(boolean value) {
      Native_welledex.INSTANCE.sdk_E2EPairingData_set_IsHiBimodalPaired(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }
}
