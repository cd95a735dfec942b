/*
 * Wraps a native ear test built from an ear side, a gender and an age, and exposes its audiogram,
 * current trial, earlier trials, trial count and severe-loss flag, along with reset and trial
 * submission. Every call passes __object to Native_welledex and then calls
 * Runtime.checkExceptions. Object results are wrapped anew on each call, and NULL handles become
 * Java null.
 */
package welledex.sdk;

import static com.sun.jna.Pointer.NULL;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class EarTest {
   public EarTest(Pointer instance) {
      this.__object = instance;
   }

   public Pointer __object;

   public EarTest(Side earSide, Gender gender, int age) {
      // The enums are sent to the native side as their integer values; a null earSide or gender
      // throws a NullPointerException here, before any native allocation.
      int earSide_unwrapped = earSide.getValue();
      int gender_unwrapped = gender.getValue();
      this.__object = Native_welledex.INSTANCE.sdk_EarTest_new(earSide_unwrapped, gender_unwrapped, age);
      Runtime.checkExceptions();
   }

   public Audiogram getAudiogram() {
      Pointer result = Native_welledex.INSTANCE.sdk_EarTest_get_Audiogram(__object);
      Runtime.checkExceptions();
      return result == NULL ? null : new Audiogram(result);
   }

   public Trial getCurrent() {
      Pointer result = Native_welledex.INSTANCE.sdk_EarTest_get_Current(__object);
      Runtime.checkExceptions();
      return result == NULL ? null : new Trial(result);
   }

   public Side getEarSide() {
      int result = Native_welledex.INSTANCE.sdk_EarTest_get_EarSide(__object);
      Runtime.checkExceptions();
      return Side.fromOrdinal(result);
   }

   public boolean getIsSevereHearingLoss() {
      boolean result = Native_welledex.INSTANCE.sdk_EarTest_get_IsSevereHearingLoss(__object) != 0;
      Runtime.checkExceptions();
      return result;
   }

   public Trial[] getPreviousTrials() {
      // The native side returns an array descriptor that holds a length and a data pointer with
      // one handle per trial.
      Runtime.RuntimeLibrary.MonoEmbedArray result = Native_welledex.INSTANCE.sdk_EarTest_get_PreviousTrials(__object);
      Runtime.checkExceptions();
      int num = result.array.element_size;
      int len = result.array.len;
      // An empty native array yields an empty Java array, never null, and the data pointer is not
      // read.
      if (len == 0) return new Trial[0];
      Pointer[] native_values = new Pointer[len];
      // Copies len pointer-sized handles from offset 0 in one read, so a len of 3 fills
      // native_values[0..2].
      result.array.data.read(0, native_values, 0, len);
      welledex.sdk.Trial[] dotnet_values = new welledex.sdk.Trial[len];
      for (int i = 0; i < len; i++ ){
         // A null handle in the array stays a null entry instead of becoming a wrapper.
         dotnet_values[i] = (native_values[i] == NULL) ? null : new welledex.sdk.Trial(native_values[i]);
      }
      return dotnet_values;
   }

   public int getTrialCount() {
      int result = Native_welledex.INSTANCE.sdk_EarTest_get_TrialCount(__object);
      Runtime.checkExceptions();
      return result;
   }

   public void reset() {
      Native_welledex.INSTANCE.sdk_EarTest_Reset(__object);
      Runtime.checkExceptions();
   }

   public void submitTrial(Trial trial) {
      // A null trial is sent as a null pointer rather than being dereferenced.
      Native_welledex.INSTANCE.sdk_EarTest_SubmitTrial(__object, trial == null ? null : trial.__object);
      Runtime.checkExceptions();
   }
}
