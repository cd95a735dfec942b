/*
 * Groups four child objects of a native pairing-characteristics object: an access config, an
 * access info and two capabilities objects, each reached through a JNA Pointer. Each getter asks
 * the native side for the child handle and wraps it in a new Java wrapper on every call, so
 * repeated calls give distinct Java objects over the same pointer. A NULL handle becomes Java
 * null. Each setter sends the child's __object, or a null pointer when it is given null.
 */
package welledex.sdk;

import static com.sun.jna.Pointer.NULL;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class E2EPairingCharacteristics {
   public E2EPairingCharacteristics(Pointer instance) {
      this.__object = instance;
   }

   public Pointer __object;

   public E2EPairingCharacteristics() {
      this.__object = Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_new();
      Runtime.checkExceptions();
   }

   public E2EAccessConfig getE2EAccessConfig() {
      Pointer result = Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_get_E2EAccessConfig(__object);
      Runtime.checkExceptions();
      // The comparison with Pointer.NULL turns a missing native child into Java null rather than a
      // wrapper around a null handle.
      return result == NULL ? null : new E2EAccessConfig(result);
   }

   public void setE2EAccessConfig(E2EAccessConfig value) {
      // A null argument is sent as a null pointer instead of being dereferenced, so passing null
      // does not throw a NullPointerException here.
      Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_set_E2EAccessConfig(__object, value == null ? null : value.__object);
      Runtime.checkExceptions();
   }

   public E2EAccessInfo getE2EAccessInfo() {
      Pointer result = Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_get_E2EAccessInfo(__object);
      Runtime.checkExceptions();
      return result == NULL ? null : new E2EAccessInfo(result);
   }

   public void setE2EAccessInfo(E2EAccessInfo value) {
      Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_set_E2EAccessInfo(__object, value == null ? null : value.__object);
      Runtime.checkExceptions();
   }

   /**
    * Returns the same wrapper type as getE2ECapabilitiesInfo but reads a separate native property,
    * so the two must not be swapped.
    */
   public E2ECapabilitiesInfoConfig getE2ECapabilitiesConfig() {
      Pointer result = Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_get_E2ECapabilitiesConfig(__object);
      Runtime.checkExceptions();
      return result == NULL ? null : new E2ECapabilitiesInfoConfig(result);
   }

   public void setE2ECapabilitiesConfig(E2ECapabilitiesInfoConfig value) {
      Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_set_E2ECapabilitiesConfig(__object, value == null ? null : value.__object);
      Runtime.checkExceptions();
   }

   public E2ECapabilitiesInfoConfig getE2ECapabilitiesInfo() {
      Pointer result = Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_get_E2ECapabilitiesInfo(__object);
      Runtime.checkExceptions();
      return result == NULL ? null : new E2ECapabilitiesInfoConfig(result);
   }

   public void setE2ECapabilitiesInfo(E2ECapabilitiesInfoConfig value) {
      Native_welledex.INSTANCE.sdk_E2EPairingCharacteristics_set_E2ECapabilitiesInfo(__object, value == null ? null : value.__object);
      Runtime.checkExceptions();
   }
}
