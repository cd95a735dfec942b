/*
 * Hosts the React Native UI in a single activity by wrapping the default delegate in Expo's
 * delegate wrapper. The Fabric flag is taken from the new-architecture entry point.
 */
package com.dorrador.app

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.swmansion.rnscreens.fragment.restoration.RNScreensFragmentFactory
import com.zoontek.rnbootsplash.RNBootSplash
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {
  override fun getMainComponentName(): String = "JabraEnhanceSelect"
  override fun createReactActivityDelegate(): ReactActivityDelegate = ReactActivityDelegateWrapper(this, false, DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled))
  /**
   * The splash theme and the fragment factory are set before super.onCreate, because saved
   * fragments are restored inside super.onCreate and need the screens factory already installed.
   */
  override fun onCreate(savedInstanceState: Bundle?) { RNBootSplash.init(this, R.style.BootTheme); supportFragmentManager.fragmentFactory = RNScreensFragmentFactory(); super.onCreate(savedInstanceState) }
}
