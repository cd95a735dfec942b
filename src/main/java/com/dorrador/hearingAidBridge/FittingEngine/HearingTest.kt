/*
 * React Native module that drives a welledex hearing test with separate left and right sides. JS
 * calls initBPTASession to start a session for a gender and age. It then repeatedly reads a side's
 * current trial with getNextTone and answers it with submitToneFeedback, and reads results with
 * getAudiograms or getIsSevereHearingLoss. Side strings go through sideFromString, and only the
 * Left and Right results take any action. Every SDK access runs inside SdkBridge.withSdk.
 */
package com.dorrador.hearingAidBridge.FittingEngine

import app.hearingaid.convert.audiogramToMap
import app.hearingaid.convert.genderFromString
import app.hearingaid.convert.sideFromString
import app.hearingaid.convert.trialToMap
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.NamedValue
import welledex.sdk.Side
import timber.log.Timber

/**
 * React Native module around one welledex HearingTest session. hearingTest is assigned only inside
 * SdkBridge.withSdk, so reading it outside such a block can throw
 * UninitializedPropertyAccessException.
 */
class HearingTest internal constructor(val reactContext: ReactApplicationContext) :
        SDKModule("HearingTest", reactContext) {
    /**
     * initBPTASession replaces the whole session for both sides, which drops any progress so far.
     */
    private lateinit var hearingTest: welledex.sdk.HearingTest

    init {
        // Sets up a default session for an unspecified gender and age 60, so calls made before
        // initBPTASession have a test to work on.
        SdkBridge.withSdk { hearingTest = welledex.sdk.HearingTest(welledex.sdk.Gender.Unspecified, 60) }
    }

    companion object {
        const val TAG = "[HearingTest]"
    }

    override fun getName(): String {
        return "HearingTest"
    }

    /**
     * The React Native event emitter calls this and removeListeners, and both just forward to
     * SDKModule.
     */
    @ReactMethod
    override fun addListener(eventName: String) {
        super.addListener(eventName)
    }

    @ReactMethod
    override fun removeListeners(count: Int) {
        super.removeListeners(count)
    }

    /**
     * SDK events are ignored by this module.
     */
    override fun handleEvent(event: NamedValue) {
    }

    @ReactMethod
    fun getAudiograms(promise: Promise) {
        SdkBridge.withSdk {
                    // Both audiograms go into one map under leftAudiogram and rightAudiogram.
                    val map = Arguments.createMap().apply {
                        putMap("leftAudiogram", audiogramToMap(hearingTest.left.audiogram))
                        putMap("rightAudiogram", audiogramToMap(hearingTest.right.audiogram))
                    }
                    promise.resolve(map)
                }
    }

    @ReactMethod
    fun getIsSevereHearingLoss(side: String, promise: Promise) {
        SdkBridge.withSdk {
            val sidePresented = sideFromString(side)
            if (sidePresented == Side.Left) {
                promise.resolve(hearingTest.left.isSevereHearingLoss)
            } else if (sidePresented == Side.Right) {
                promise.resolve(hearingTest.right.isSevereHearingLoss)
            }
        }
    }

    @ReactMethod
    fun getNextTone(side: String, promise: Promise) {
        SdkBridge.withSdk {
            Timber.d("$TAG: getNextTone for side: $side")
            val sidePresented = sideFromString(side)
            if (sidePresented == Side.Left) {
                // Reads the side's current trial. Only submitToneFeedback submits it back to the
                // test.
                val trial = hearingTest.left.current
                promise.resolve(trialToMap(trial))
            } else if (sidePresented == Side.Right) {
                val trial = hearingTest.right.current
                promise.resolve(trialToMap(trial))
            }
        }
    }

    @ReactMethod
    fun initBPTASession(gender: String, age: Int) {
        SdkBridge.withSdk {
            Timber.d("$TAG: initBPTASession with gender: $gender and age: $age")
            hearingTest = welledex.sdk.HearingTest(genderFromString(gender), age)
        }
    }

    @ReactMethod
    fun reset(side: String) {
        SdkBridge.withSdk {
            Timber.d("$TAG: reset for side: $side")
            val sidePresented = sideFromString(side)
            if (sidePresented == Side.Left) {
                hearingTest.left.reset()
            } else if (sidePresented == Side.Right) {
                hearingTest.right.reset()
            }
        }
    }

    @ReactMethod
    fun submitToneFeedback(side: String, isAudible: Boolean) {
        SdkBridge.withSdk {
            Timber.d("$TAG: submitToneFeedback for side: $side, isAudible: $isAudible")
            val sidePresented = sideFromString(side)
            if (sidePresented == Side.Left) {
                // Sets the listener's answer on the current trial and submits that same trial back
                // to its side. A following getNextTone then reads whatever that side reports as
                // current.
                val trial = hearingTest.left.current
                trial.setAudible(isAudible)
                hearingTest.left.submitTrial(trial)
            } else if (sidePresented == Side.Right) {
                val trial = hearingTest.right.current
                trial.setAudible(isAudible)
                hearingTest.right.submitTrial(trial)
            }
        }
    }
}
