// Stand-in for Iterable's IterableApi (marketing push): holds the application context its push handling uses.
package com.iterable.iterableapi

import android.content.Context

class IterableApi private constructor() {
  companion object {
    @Volatile var context: Context? = null; private set

    @JvmStatic fun setContext(context: Context) { this.context = context.applicationContext }
  }
}
