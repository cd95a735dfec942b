/*
 * Stores three ServiceUnavailableBanner samples, each pairing a network indicator state with a
 * flag. None is paired with false, while Disconnected and Connected are each paired with true. All
 * arguments are constants.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager

object ComposableSingletonsServiceUnavailableBanner {
  internal val lambda1: @Composable() () -> Unit = {
    ServiceUnavailableBanner(NetworkIndicatorManager.NetworkIndicatorState.None, false)
  }

  internal val lambda2: @Composable() () -> Unit = {
    ServiceUnavailableBanner(NetworkIndicatorManager.NetworkIndicatorState.Disconnected, true)
  }

  internal val lambda3: @Composable() () -> Unit = {
    ServiceUnavailableBanner(NetworkIndicatorManager.NetworkIndicatorState.Connected, true)
  }
}
