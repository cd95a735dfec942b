/*
 * Stores two ImmersibleScreen lambdas that differ only in initialImmersiveMode. Each one renders
 * red test text through its own scope content lambda and has an onClose that does nothing.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.salesforce.android.smi.ui.R

internal val immersibleScreenLambda1: @Composable ImmersibleScreenScope.() -> Unit = {
    Text(text = "test", color = Color.Red)
}

/**
 * Starts with immersive mode off.
 */
internal val immersibleScreenLambda2: @Composable () -> Unit = {
    ImmersibleScreen(title = R.string.smi_chat_feed_title, onClose = { }, content = immersibleScreenLambda1, initialImmersiveMode = false)
}

/**
 * Has the same content as immersibleScreenLambda1 and is passed to the immersive variant below.
 */
internal val immersibleScreenLambda3: @Composable ImmersibleScreenScope.() -> Unit = {
    Text(text = "test", color = Color.Red)
}

/**
 * Shows the same screen as immersibleScreenLambda2 but starts with immersive mode on.
 */
internal val immersibleScreenLambda4: @Composable () -> Unit = {
    ImmersibleScreen(title = R.string.smi_chat_feed_title, onClose = { }, content = immersibleScreenLambda3, initialImmersiveMode = true)
}
