package com.salesforce.android.smi.ui.internal.screens.options.components

/**
 * Class to map an index to the key of the search result item at that index
 */
private class SearchResultsKeyedItem(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * The index must lie within items. For index 2 this returns key(items[2]).
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
