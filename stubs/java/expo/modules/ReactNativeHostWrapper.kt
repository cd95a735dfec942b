// Stand-in for Expo's ReactNativeHostWrapper: wraps the app's ReactNativeHost, and creates the application's one
// ReactHost from the host's packages (created once per application, as React Native's default host is).
package expo.modules

import android.app.Application
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class ReactNativeHostWrapper(application: Application, private val host: ReactNativeHost) : ReactNativeHost(application) {
  override fun getPackages(): MutableList<ReactPackage> = host.getPackages()
  override fun getJSMainModuleName(): String = host.getJSMainModuleName()
  override fun getUseDeveloperSupport(): Boolean = host.getUseDeveloperSupport()

  companion object {
    private val reactHosts = java.util.WeakHashMap<Context, ReactHost>()

    @JvmStatic fun createReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost = synchronized(this) {
      reactHosts.getOrPut(context.applicationContext) { ReactHost(context, reactNativeHost.getPackages()) }
    }
  }
}
