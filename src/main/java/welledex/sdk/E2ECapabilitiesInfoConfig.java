/*
 * Wraps a native capabilities object through a JNA Pointer and exposes three sync flags, for LE
 * audio, program and volume, as boolean getters and setters. Each accessor passes __object to the
 * matching Native_welledex function and then calls Runtime.checkExceptions. Booleans are sent as
 * byte 1 or 0 and read back as true for any nonzero value.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class E2ECapabilitiesInfoConfig {
   /**
    * Adopts an existing native handle as it is, with no allocation and no null check.
    */
   public E2ECapabilitiesInfoConfig(Pointer instance) {
      this.__object = instance;
   }

   public Pointer __object;

   public E2ECapabilitiesInfoConfig() {
      // Creates a fresh native object and stores its handle for all later calls.
      this.__object = Native_welledex.INSTANCE.sdk_E2ECapabilitiesInfoConfig_new();
      Runtime.checkExceptions();
   }

   public boolean getLEAudioSync() {
      boolean result = Native_welledex.INSTANCE.sdk_E2ECapabilitiesInfoConfig_get_LEAudioSync(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setLEAudioSync(boolean value) {
      Native_welledex.INSTANCE.sdk_E2ECapabilitiesInfoConfig_set_LEAudioSync(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }

   public boolean getProgramSync() {
      boolean result = Native_welledex.INSTANCE.sdk_E2ECapabilitiesInfoConfig_get_ProgramSync(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setProgramSync(boolean value) {
      Native_welledex.INSTANCE.sdk_E2ECapabilitiesInfoConfig_set_ProgramSync(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }

   public boolean getVolumeSync() {
      boolean result = Native_welledex.INSTANCE.sdk_E2ECapabilitiesInfoConfig_get_VolumeSync(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public void setVolumeSync(boolean value) {
      Native_welledex.INSTANCE.sdk_E2ECapabilitiesInfoConfig_set_VolumeSync(__object, (byte) (value ? 1 : 0));
      Runtime.checkExceptions();
   }
}
