// Stand-in for Expo's ReactActivityDelegateWrapper: wraps the app's delegate and passes the lifecycle on to it.
package expo.modules;

import android.os.Bundle;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
  private final ReactActivityDelegate delegate;

  public ReactActivityDelegateWrapper(ReactActivity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
    super(activity, delegate.getMainComponentName());
    this.delegate = delegate;
  }

  /**
   * Only forwards here; Expo's wrapper also notifies its modules' activity lifecycle listeners.
   */
  @Override public void onCreate(Bundle savedInstanceState) { delegate.onCreate(savedInstanceState); }
  @Override public void onResume() { delegate.onResume(); }
  @Override public void onPause() { delegate.onPause(); }
  @Override public void onDestroy() { delegate.onDestroy(); }
}
