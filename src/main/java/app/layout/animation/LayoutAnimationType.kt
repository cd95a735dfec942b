package app.layout.animation

import usagelog.UsageLogLevel
import usagelog.UsageLogger

enum class LayoutAnimationType {
  CREATE,
  UPDATE,
  DELETE,
  ;

  companion object {
    init { UsageLogger.log("LayoutAnimationType", UsageLogLevel.ERROR) }

    /**
     * The exhaustive when forces every new constant to get a lowercase label here.
     */
    fun nameOf(type: LayoutAnimationType): String {
      return when (type) {
        CREATE -> "create"
        UPDATE -> "update"
        DELETE -> "delete"
      }
    }
  }
}
