package com.dorrador.app

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.defaults.a_2
import d9.d
import fb.c
import lb.m_2
import v3.f_2

class MainActivity : ReactActivity() {
  /**
   * Must match the component name registered on the JS side.
   */
  override fun getMainComponentName(): String = "JabraEnhanceSelect"
  override fun createReactActivityDelegate(): ReactActivityDelegate = m_2(this, false, DefaultReactActivityDelegate(this, mainComponentName, a_2.a()))
  /**
   * The fragment factory must be set before super.onCreate, which recreates saved fragments
   * through it.
   */
  override fun onCreate(savedInstanceState: Bundle?) { c.a(this, d.a); supportFragmentManager.fragmentFactory = pa.b_2(); super.onCreate(savedInstanceState); f_2.g(d9.b_2(applicationContext)) }
}
