package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Simple client side backed recent search queries.
 */
class RecentSearchHistoryRepository private constructor() {

    /**
     * Duplicates are kept; each add appends, so the same query can appear more than once.
     */
    private val _recentQueries = MutableStateFlow<List<String>>(emptyList())

    /**
     * Recent queries, this list is sorted with the latest query last.
     */
    val recentQueries: StateFlow<List<String>> = _recentQueries.asStateFlow()

    /**
     * Add a new recent search, blank queries are ignored.
     */
    fun addRecentQuery(query: String) =
        query.takeIf { it.isNotBlank() }?.let { _recentQueries.value += query }

    /**
     * Remove a recent search by index, does nothing if the index is out of bounds or empty.
     */
    fun removeRecentQuery(index: Int) {
        // Edits a copy and then assigns it, so collectors receive a new list instead of a mutated
        // one.
        _recentQueries.value.toMutableList().apply {
            if (index < 0 || index >= size) {
                // Returns from removeRecentQuery itself, so an invalid index leaves the stored
                // value untouched.
                return
            }
            removeAt(index)
        }.also {
            _recentQueries.value = it
        }
    }

    companion object : SingletonHolder<RecentSearchHistoryRepository, Unit>({ RecentSearchHistoryRepository() })
}
