/*
 * Holds one composable lambda that shows LoadingSpinner with its default arguments.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable

internal val loadingSpinnerLambda1: @Composable () -> Unit = {
    LoadingSpinner()
}
