/*
 * Declares a suspending hook that takes a TemplatedWebView and returns a TemplatedWebView.
 */
package com.salesforce.android.smi.core

import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView

public interface TemplatedUrlValuesProvider {
    public suspend fun setValues(input: TemplatedWebView): TemplatedWebView
}
