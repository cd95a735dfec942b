// Stand-in for react-native-bootsplash's RNBootSplash.init: the activity takes the boot (splash) theme before it
// creates its views. There is no JavaScript to hide the splash here, so nothing more is shown.
package com.zoontek.rnbootsplash

import android.app.Activity

object RNBootSplash {
  @JvmStatic fun init(activity: Activity, themeResId: Int) {
    activity.setTheme(themeResId)
  }
}
