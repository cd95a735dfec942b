package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.material3.Typography

/**
 * Text styles of the Messaging UI: Material 3's type scale.
 */
internal object SMITypes {
    val typography: Typography = Typography()
}
