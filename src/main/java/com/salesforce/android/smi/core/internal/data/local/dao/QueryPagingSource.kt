/*
 * Pages any SELECT by wrapping it as a subquery, counting all of its rows and then reading one
 * LIMIT/OFFSET slice, with integer keys that are row offsets. Both reads in a load share one Room
 * transaction. An invalidation observer on the given tables invalidates the source so Paging
 * builds a fresh one.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.UUID
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom

/**
 * Stand-in for room-paging's LimitOffsetPagingSource (room-paging is not served here): pages a
 * query by LIMIT/OFFSET, keys are row offsets, and the source invalidates itself when one of
 * [tables] changes.
 */
internal class QueryPagingSource<T : Any>(
    private val db: RoomDatabase,
    private val sql: String,
    private val args: Array<Any?>,
    tables: Array<String>,
    private val convert: (RelationReader, android.database.Cursor) -> T,
) : PagingSource<Int, T>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    /**
     * The tracker holds the observer only weakly, and the callback detaches it once this source is
     * invalidated, so old sources stop listening.
     */
    init {
        db.invalidationTracker.addWeakObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    private fun bound(vararg extra: Any?): Array<Any?> =
        (args.toList() + extra.toList()).map { if (it is UUID) convertUUIDToByte(it) else it }.toTypedArray()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = CoroutinesRoom.execute(db, true, Callable {
        val count = db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM ( $sql )", bound())).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
        // A prepend key marks where the earlier slice ends, so the load starts loadSize rows
        // before it, clamped at 0, and its limit shrinks to fit. Example: a prepend with key 10
        // and loadSize 30 gives offset 0 and limit 10. An append with key 30 and loadSize 20 over
        // 45 rows gives offset 30, 15 items and nextKey null.
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, params.key - params.loadSize)
            else -> params.key ?: 0
        }
        val limit = if (params is LoadParams.Prepend) params.key - offset else params.loadSize
        val reader = RelationReader(db)
        val items = db.query(SimpleSQLiteQuery("SELECT * FROM ( $sql ) LIMIT ? OFFSET ?", bound(limit, offset))).use { c ->
            buildList { while (c.moveToNext()) add(convert(reader, c)) }
        }
        val next = offset + items.size
        LoadResult.Page(
            data = items,
            prevKey = if (offset <= 0) null else offset,
            nextKey = if (next >= count) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - next),
        ) as LoadResult<Int, T>
    })

    /**
     * Centres the refresh on the anchor: anchorPosition 50 with initialLoadSize 60 starts at
     * offset 20, and near the top the offset clamps to 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
