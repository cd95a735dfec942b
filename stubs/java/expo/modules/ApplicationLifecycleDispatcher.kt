// Stand-in for Expo's ApplicationLifecycleDispatcher: hands the application's lifecycle to the Expo modules'
// listeners. No Expo module with an application listener is part of this project, so the list is empty.
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
  interface ApplicationLifecycleListener {
    fun onCreate(application: Application) {}
    fun onConfigurationChanged(newConfig: Configuration) {}
  }

  val listeners = mutableListOf<ApplicationLifecycleListener>()

  @JvmStatic fun onApplicationCreate(application: Application) = listeners.forEach { it.onCreate(application) }
  @JvmStatic fun onConfigurationChanged(application: Application, newConfig: Configuration) = listeners.forEach { it.onConfigurationChanged(newConfig) }
}
