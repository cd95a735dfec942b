// Stand-in for React Native's ReactActivityDelegate: gives the activity a root view for the main component and
// tells the application's ReactHost when the activity resumes, pauses and ends (so modules see currentActivity).
package com.facebook.react;

import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactActivityDelegate {
  private final ReactActivity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() { return mainComponentName; }

  protected ReactHost getReactHost() {
    Application app = activity.getApplication();
    return app instanceof ReactApplication ? ((ReactApplication) app).getReactHost() : null;
  }

  /** The root view the main component renders into; there is no JavaScript renderer on the JVM. */
  public void onCreate(Bundle savedInstanceState) {
    if (mainComponentName != null) activity.setContentView(new FrameLayout(activity));
  }

  public void onResume() { ReactHost host = getReactHost(); if (host != null) host.onHostResume(activity); }
  public void onPause() { ReactHost host = getReactHost(); if (host != null) host.onHostPause(); }
  public void onDestroy() { ReactHost host = getReactHost(); if (host != null) host.onHostDestroy(); }
}
