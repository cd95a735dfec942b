// Stand-in for React Native's LegacyArchitectureLogger and LegacyArchitectureLogLevel: a class of the legacy
// architecture reports its use; under the new architecture that is logged (WARNING) or refused (ERROR).
package com.facebook.react.common.annotations.internal

import com.facebook.common.logging.FLog
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

enum class LegacyArchitectureLogLevel { WARNING, ERROR }

object LegacyArchitectureLogger {
  @JvmStatic
  @JvmOverloads
  fun assertLegacyArchitecture(name: String, logLevel: LegacyArchitectureLogLevel = LegacyArchitectureLogLevel.WARNING) {
    if (!DefaultNewArchitectureEntryPoint.fabricEnabled) return
    val message = "$name belongs to the legacy architecture but is used in the new architecture"
    if (logLevel == LegacyArchitectureLogLevel.ERROR) throw IllegalStateException(message)
    FLog.w("ReactNative", message)
  }
}
