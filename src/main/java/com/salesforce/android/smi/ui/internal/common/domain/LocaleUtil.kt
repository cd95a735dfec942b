package com.salesforce.android.smi.ui.internal.common.domain

import java.util.Locale

/**
 * The locale dates and times are formatted in: the device's current default.
 */
internal object LocaleUtil {
    val currentLocale: Locale
        get() = Locale.getDefault()
}
