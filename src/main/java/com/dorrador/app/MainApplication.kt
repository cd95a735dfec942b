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
import com.facebook.react.m0_2
import com.iterable.iterableapi.i_2
import com.dorrador.hearingAidBridge.HearingAidPackage
import com.dorrador.shared.AudioRouterPackage
import com.dorrador.shared.BluetoothDevicePackage
import com.dorrador.shared.NativeHelpersPackage
import io.sentry.android.core.performance.h_2
import lb.a_2
import lb.o_2
import timber.log.Timber

class MainApplication : Application(), ReactApplication, Application.ActivityLifecycleCallbacks {
  override val reactNativeHost: ReactNativeHost = o_2(this, object : DefaultReactNativeHost(this) {
    override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

    override fun getUseDeveloperSupport(): Boolean = false

    override val isNewArchEnabled: Boolean = false
    override val isHermesEnabled: Boolean = true

    override fun getPackages(): MutableList<ReactPackage> {
      // Autolinked packages come first, then the app's own native packages, which JS can reach
      // only if listed here.
      val packages = PackageList(this).packages
      packages.add(NativeHelpersPackage())
      packages.add(HearingAidPackage())
      packages.add(AudioRouterPackage())
      packages.add(BluetoothDevicePackage())
      return packages
    }
  })

  override fun onCreate() {
    // h_2.u runs before super.onCreate and h_2.v after every other startup call, so the two
    // bracket the whole startup sequence.
    h_2.u(this)
    super.onCreate()
    // Registered early so currentActivity follows every activity the app shows.
    registerActivityLifecycleCallbacks(this)
    m0_2.a(this)
    Timber.n(d9.a_2())
    i_2.a0(this)
    a_2.b(this)
    h_2.v(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) { super.onConfigurationChanged(newConfig); a_2.c(this, newConfig) }
  /**
   * Recomputed from reactNativeHost on every access.
   */
  override val reactHost: ReactHost get() { return o_2.f.a(applicationContext, reactNativeHost) }

  /**
   * Set on resume and cleared on pause, so it is null between a pause and the next resume; callers
   * must handle null.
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
