/*
 * Application entry point that builds the React Native host with extra native packages, runs
 * startup in a fixed order and tracks the activity in the foreground. The host wrapper is built
 * once as a property, while reactHost is fetched through the wrapper on every read. onCreate
 * places logging, Iterable and Expo lifecycle dispatch between the two start-metric markers. The
 * activity callbacks keep currentActivity set only while an activity is resumed.
 */
package com.dorrador.app

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.iterable.iterableapi.IterableApi
import com.dorrador.hearingAidBridge.HearingAidPackage
import com.dorrador.shared.AudioRouterPackage
import com.dorrador.shared.BluetoothDevicePackage
import com.dorrador.shared.NativeHelpersPackage
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper
import io.sentry.android.core.performance.AppStartMetrics
import timber.log.Timber

class MainApplication : Application(), ReactApplication, Application.ActivityLifecycleCallbacks {
  override val reactNativeHost: ReactNativeHost = ReactNativeHostWrapper(this, object : DefaultReactNativeHost(this) {
    override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

    // Developer support is off and the old architecture runs on Hermes, whatever the build type.
    override fun getUseDeveloperSupport(): Boolean = false

    override val isNewArchEnabled: Boolean = false
    override val isHermesEnabled: Boolean = true

    // Starts from the autolinked package list and appends the four local bridge packages, so their
    // native modules are also exposed to JavaScript.
    override fun getPackages(): MutableList<ReactPackage> {
      val packages = PackageList(this).packages
      packages.add(NativeHelpersPackage())
      packages.add(HearingAidPackage())
      packages.add(AudioRouterPackage())
      packages.add(BluetoothDevicePackage())
      return packages
    }
  })

  override fun onCreate() {
    // onApplicationCreate runs before super.onCreate and onApplicationPostCreate after every other startup call, so the two
    // bracket the whole startup sequence.
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()
    // Registered during application creation, so it receives callbacks for every activity created
    // afterwards.
    registerActivityLifecycleCallbacks(this)
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    Timber.plant(Timber.DebugTree())
    // Iterable gets its context, and Expo modules get their create callback, only after React
    // Native has loaded and logging has been planted.
    IterableApi.setContext(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
    AppStartMetrics.onApplicationPostCreate(this)
  }

  /**
   * Expo modules are told about configuration changes only after the framework has applied them.
   */
  override fun onConfigurationChanged(newConfig: Configuration) { super.onConfigurationChanged(newConfig); ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig) }
  override val reactHost: ReactHost get() { return ReactNativeHostWrapper.createReactHost(applicationContext, reactNativeHost) }

  /**
   * Set on resume and cleared on pause, so it is null whenever no activity is in the foreground,
   * including the gap while switching from one activity to another.
   */
  var currentActivity: Activity? = null
    private set
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityDestroyed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) { currentActivity = null }
  override fun onActivityResumed(activity: Activity) { currentActivity = activity }
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
}
