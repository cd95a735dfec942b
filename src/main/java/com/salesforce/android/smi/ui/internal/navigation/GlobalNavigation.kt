package com.salesforce.android.smi.ui.internal.navigation

/**
 * Navigation between the Messaging UI's screens, with the routes it is at and came from.
 */
internal interface GlobalNavigation {
    val currentRoute: String?
    val previousRoute: String?

    fun navigate(destination: ChatFeedDestination)
}
