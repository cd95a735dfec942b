/*
 * Adapts a lambda into a ViewModelProvider.Factory whose create calls that lambda on each request.
 */
package com.salesforce.android.smi.ui.internal.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> viewModelFactory(crossinline f: () -> VM) =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested modelClass is ignored.
            return f() as T
        }
    }
