/*
 * Reads and writes conversation entries in Room. Saves replace rows on key conflict. Reads return
 * plain entries or entries with related data: singly, the whole table, a limited list, a Flow or a
 * PagingSource. The list reads share one query that filters by conversation and timestamp and
 * orders newest first. Updates touch the row whose entryId or identifier equals the given string.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.salesforce.android.smi.core.internal.data.local.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
internal abstract class ConversationEntryDao : BaseDao<DatabaseConversationEntry> {

    /**
     * REPLACE removes the conflicting row and inserts this one, returning the new row id; the list
     * form returns one id per entry, in order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(entry: DatabaseConversationEntry): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(entries: List<DatabaseConversationEntry>): List<Long>

    @Query("SELECT * FROM DatabaseConversationEntry")
    @Transaction
    abstract suspend fun readAllConversationEntries(): List<DatabaseConversationEntryWithRelated>

    /**
     * Matches the identifier column, not entryId, and returns the entry without related rows; null
     * when none match.
     */
    @Query("SELECT * FROM DatabaseConversationEntry WHERE identifier = :id LIMIT 1")
    @Transaction
    abstract suspend fun readConversationEntryWithId(id: String): DatabaseConversationEntry?

    @Query("SELECT * FROM DatabaseConversationEntry WHERE entryId = :entryId LIMIT 1")
    @Transaction
    abstract suspend fun readConversationEntry(entryId: String): DatabaseConversationEntryWithRelated?

    @Query(CONVERSATION_ENTRY_LIST_LIMIT_QUERY)
    @Transaction
    abstract suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean = true
    ): List<DatabaseConversationEntryWithRelated>

    /**
     * Room re-runs the query and emits a fresh list whenever the tables it reads change.
     */
    @Query(CONVERSATION_ENTRY_LIST_LIMIT_QUERY)
    @Transaction
    abstract fun readListAsFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean = true
    ): Flow<List<DatabaseConversationEntryWithRelated>>

    /**
     * With the defaults, every entry of the conversation stamped below Long.MAX_VALUE is paged,
     * newest first.
     */
    @Query(CONVERSATION_ENTRY_LIST_QUERY)
    @Transaction
    abstract fun readPagedList(
        conversationId: UUID,
        timestamp: Long = Long.MAX_VALUE,
        /*
         * Direction to determine the paging of conversation entries.
         * True: timestamps used for the key determine the entries less than the timestamp
         * False: timestamps used for the key determine the entries greater than the timestamp
         */
        isOlderThanTimestamp: Boolean = true
    ): PagingSource<Int, DatabaseConversationEntryWithRelated>

    /**
     * Changes the row only when its stored status is 1 or not above the new value, so a stored 4
     * stays when 2 arrives; returns rows changed, 0 when none qualify.
     */
    @TypeConverters(ConversationEntryStatusConverter::class)
    @Query("""
        UPDATE DatabaseConversationEntry SET status = :status WHERE (entryId = :entryId OR identifier = :entryId) 
        AND (status = 1 OR status <= :status)
        """)
    @Transaction
    abstract suspend fun updateStatus(entryId: String, status: ConversationEntryStatus): Int

    /**
     * Sets both error columns together; a null errorCode stores null.
     */
    @Query("""
        UPDATE DatabaseConversationEntry SET errorMessage = :errorMessage, errorCode = :errorCode WHERE (entryId = :entryId OR identifier = :entryId)
        """)
    @Transaction
    abstract suspend fun updateError(entryId: String, errorMessage: String, errorCode: Int?): Int

    companion object {
        /**
         * Timestamp 1000 with isOlderThanTimestamp true keeps entries below 1000, false keeps
         * entries above it; an entry at exactly 1000 is in neither.
         */
        private const val CONVERSATION_ENTRY_LIST_QUERY = """
            SELECT * FROM DatabaseConversationEntry 
            WHERE conversationId = :conversationId
                AND CASE WHEN :isOlderThanTimestamp THEN timestamp < :timestamp
                    ELSE timestamp > :timestamp END
            ORDER BY timestamp DESC
        """

        private const val CONVERSATION_ENTRY_LIST_LIMIT_QUERY = """
            ${CONVERSATION_ENTRY_LIST_QUERY}
            LIMIT :limit
        """
    }
}
