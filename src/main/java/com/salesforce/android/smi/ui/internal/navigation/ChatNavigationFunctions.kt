/*
 * Helpers for Compose navigation: one finds the hosting activity from a context, and the others
 * scope view models to the parent graph's back stack entry so screens in one nested graph share an
 * instance.
 */
@file:JvmName("ChatNavigationKt")

package com.salesforce.android.smi.ui.internal.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Follows baseContext through each ContextWrapper until a ComponentActivity is found; returns null
 * when the chain ends without one.
 */
internal fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

@Composable
fun NavBackStackEntry.rememberParentEntry(navController: NavHostController): NavBackStackEntry {
    // Throws if this entry's destination has no parent graph.
    val parentId = destination.parent!!.id
    return remember(this) {
        navController.getBackStackEntry(parentId)
    }
}

@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.viewModel(navController: NavHostController, factory: ViewModelProvider.Factory? = null): T {
    val parentEntry = rememberParentEntry(navController)
    return viewModel(viewModelStoreOwner = parentEntry, factory = factory, extras = parentEntry.defaultViewModelCreationExtras)
}
