/*
 * Lists the three layout animation phases, and nameOf gives each one its lowercase key, so UPDATE
 * yields "update". The companion's init asserts the legacy architecture when the companion is
 * first loaded.
 */
package app.layout.animation

import com.facebook.react.common.annotations.internal.LegacyArchitectureLogLevel
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogger

enum class LayoutAnimationType {
  CREATE,
  UPDATE,
  DELETE,
  ;

  companion object {
    init { LegacyArchitectureLogger.assertLegacyArchitecture("LayoutAnimationType", LegacyArchitectureLogLevel.ERROR) }

    fun nameOf(type: LayoutAnimationType): String {
      return when (type) {
        CREATE -> "create"
        UPDATE -> "update"
        DELETE -> "delete"
      }
    }
  }
}
