package com.salesforce.android.smi.ui.internal.screens.options.components

/**
 * Default item lambda that returns null for any item in a search result
 */
private object SearchResultsNoKey : (Any?) -> Any? {
    /**
     * Every item, null included, maps to null, so no two items differ by key.
     */
    override fun invoke(item: Any?): Any? = null
}
