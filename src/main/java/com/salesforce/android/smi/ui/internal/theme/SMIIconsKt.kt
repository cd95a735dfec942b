/*
 * LocalIcons hands readers defaultIcons unless an enclosing provider supplies another SMIIcons
 * instance. defaultIcons overrides nothing, so it uses every base getter.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Default [SMIIcons] used throughout the Messaging UI.
 */
internal val defaultIcons: SMIIcons = object : SMIIcons() {}

internal val LocalIcons: ProvidableCompositionLocal<SMIIcons> = compositionLocalOf {
    defaultIcons
}
