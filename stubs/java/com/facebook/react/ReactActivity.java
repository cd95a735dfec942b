// Stand-in for React Native's ReactActivity: an activity that hands its lifecycle to its ReactActivityDelegate.
package com.facebook.react;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

public abstract class ReactActivity extends FragmentActivity {
  private ReactActivityDelegate delegate;

  /** The component name JavaScript registered; the delegate starts it. */
  protected String getMainComponentName() { return null; }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate = createReactActivityDelegate();
    delegate.onCreate(savedInstanceState);
  }

  @Override protected void onResume() { super.onResume(); delegate.onResume(); }
  @Override protected void onPause() { super.onPause(); delegate.onPause(); }
  @Override protected void onDestroy() { super.onDestroy(); delegate.onDestroy(); }
}
