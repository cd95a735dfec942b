/*
 * Keeps one composable lambda that renders InboundFooter with a fixed sender name and the
 * epoch-millisecond time read each time the lambda runs.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.runtime.Composable

import java.util.Date

internal val inboundFooterLambda1: @Composable () -> Unit = { InboundFooter("John Doe", Date().time) }
