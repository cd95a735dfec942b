/*
 * Forwards calibrate, abort and four getters to a native feedback-suppression object whose handle
 * lives in the __object field inherited from PlatformNotify. The native side returns status, state
 * and side as ints, and each is turned into its wrapper type through that type's fromOrdinal.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime;

public class FeedbackSuppression extends PlatformNotify
 {
  public FeedbackSuppression (Pointer reference)
   {
    super(reference);
   } // end Pointer constructor

  /**
   * Java requires super to run first, so the parent is built with a null handle, and the native
   * object is created and stored afterwards.
   */
  public FeedbackSuppression()
   {
    super(null);
    this.__object = Native_welledex.INSTANCE.sdk_FeedbackSuppression_new();

    Runtime.checkExceptions();
   } // end default constructor

  public void abort()
   {
    Native_welledex.INSTANCE.sdk_FeedbackSuppression_Abort(this.__object);

    Runtime.checkExceptions();

   } // end Method abort

  /**
   * maxDuration is passed through unchanged, with no range check here.
   */
  public void calibrate(int maxDuration)
   {
    Native_welledex.INSTANCE.sdk_FeedbackSuppression_Calibrate(this.__object,maxDuration);

    Runtime.checkExceptions();

   } // end Method calibrate

  public int getCalibrationProgress()
   {
    int  __retVal = Native_welledex.INSTANCE.sdk_FeedbackSuppression_get_CalibrationProgress(this.__object);

    Runtime.checkExceptions();


    return __retVal;
   } // end Property getter CalibrationProgress

  public CalibrationStatus getCalibrationStatus()
   {
    int  __retVal = Native_welledex.INSTANCE.sdk_FeedbackSuppression_get_CalibrationStatus(this.__object);

    Runtime.checkExceptions();


    return CalibrationStatus.fromOrdinal(__retVal);
   } // end Property getter CalibrationStatus

  public Side getSide()
   {
    int  __retVal = Native_welledex.INSTANCE.sdk_FeedbackSuppression_get_Side(this.__object);

    Runtime.checkExceptions();


    return Side.fromOrdinal(__retVal);
   } // end Property getter Side

  public CalibrationState getState()
   {
    int  __retVal = Native_welledex.INSTANCE.sdk_FeedbackSuppression_get_State(this.__object);

    Runtime.checkExceptions();


    return CalibrationState.fromOrdinal(__retVal);
   } // end Property getter State

 } // end type FeedbackSuppression
