/*
 * Hosts the messaging UI in an activity: reads a UIConfiguration parcelable from the launching
 * intent, builds a client from it and renders the composable.
 */
package com.salesforce.android.smi.ui

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat

public class MessagingInappActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuration = IntentCompat.getParcelableExtra(
            intent,
            CONFIGURATION_ARG,
            UIConfiguration::class.java
        )

        // Without a configuration under CONFIGURATION_ARG no client can be built, so the activity
        // closes at once.
        if (configuration == null) {
            finish()
            return
        }

        val client = UIClient.Factory.create(configuration = configuration)
        setContent {
            // Exiting the UI finishes this activity.
            client.MessagingInAppUI(onExit = { finish() })
        }
    }
    public companion object {
        const val CONFIGURATION_ARG = "configuration"
    }
}
