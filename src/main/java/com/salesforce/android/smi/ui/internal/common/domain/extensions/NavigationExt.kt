/*
 * Opens a URL in a Custom Tab when CustomTabsClient reports a package for it, and otherwise, or on
 * any exception, falls back to a plain ACTION_VIEW intent. It also reads typed Parcelable extras
 * from an Intent.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.IntentCompat

import com.salesforce.android.smi.ui.R

import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("CustomTab")

private val URL.toUri get() = Uri.parse("$this")

/**
 * Returns null only when the fallback runs on a Context that is not an Activity, so nothing is
 * started.
 */
fun Context.openCustomTab(url: URL): Unit? {
    return try {
        logger.log(Level.INFO, "Launching url in custom tab: ${url.toUri}")
        val packageName = CustomTabsClient.getPackageName(this, emptyList())
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setUrlBarHidingEnabled(false)
            .setInstantAppsEnabled(true)
            .setStartAnimations(this, R.anim.smi_enter_anim, 0)
            .setExitAnimations(this, 0, R.anim.smi_exit_anim)
            .build()
        if (packageName != null) {
            // Pinning the intent to the reported package sends the launch straight to that
            // browser.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(this, Uri.parse("$url"))
        } else {
            // If we cant open custom tab, no other fancy stuff is going to help. Open using default
            openDefault(url.toUri)
        }
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to launch customTab: ${e.message}")
        // Any failure while building or launching the tab falls through to the plain view intent.
        openDefault(url.toUri)
    }
}

/**
 * Non-Activity contexts are skipped silently, and start failures are only logged.
 */
private fun Context.openDefault(url: Uri): Unit? {
    return try {
        logger.log(Level.INFO, "CustomTab not supported. Opening using default method")
        (this as? Activity)?.startActivity(Intent(Intent.ACTION_VIEW, url))
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to launch default url activity: ${e.message}")
    }
}

/**
 * The reified T supplies the class that IntentCompat needs for a type-checked lookup.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    IntentCompat.getParcelableExtra(this, key, T::class.java)
