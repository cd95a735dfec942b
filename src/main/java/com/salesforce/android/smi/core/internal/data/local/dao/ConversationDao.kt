/*
 * Provides Room queries over DatabaseConversation: a single read and filtered list reads with
 * related rows, returned as a one-shot list, a Flow or a PagingSource, plus partial updates and
 * deletes. All list reads share one WHERE and ORDER BY clause built in the companion, and the
 * limited variants add LIMIT to it. Transaction on the reads makes Room load each conversation and
 * its related rows in one transaction, so they stay consistent with each other.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversation
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.ConversationOutboundHighWatermarkUpdate
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * A database access class for [Conversation]s.
 */
@Dao
internal abstract class ConversationDao : UpsertBaseDao<DatabaseConversation>() {

    /**
     * Reads a conversation and it's associated rows from the database.
     */
    @Transaction
    @Query("SELECT * FROM DatabaseConversation WHERE identifier = :conversationId LIMIT 1")
    abstract suspend fun read(conversationId: UUID): DatabaseConversationWithRelated?

    /**
     * Reads a list of Conversation and their associated rows.
     */
    @Transaction
    @Query(CONVERSATIONS_LIST_LIMIT_QUERY)
    abstract suspend fun readList(
        limit: Int,
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true
    ): List<DatabaseConversationWithRelated>

    /**
     * Reads Conversations as a flow of data.
     */
    @Transaction
    @Query(CONVERSATIONS_LIST_LIMIT_QUERY)
    abstract fun readListAsFlow(
        limit: Int,
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true
    ): Flow<List<DatabaseConversationWithRelated>>


    /**
     * Reads a paged list of Conversations and their associated rows.
     */
    @Transaction
    @Query(CONVERSATIONS_LIST_QUERY)
    abstract fun readPagedList(
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true
    ): PagingSource<Int, DatabaseConversationWithRelated>

    /**
     * Updates the [lastActivityTimestamp] field for the existing [DatabaseConversation].
     */
    @Transaction
    @Query(
        """
        UPDATE DatabaseConversation SET lastActivityTimestamp = :lastActivityTimestamp 
        WHERE identifier = :conversationId AND lastActivityTimestamp < :lastActivityTimestamp
    """
    )
    /**
     * The WHERE guard means the timestamp only moves forward: an older or equal value changes
     * nothing, and the call returns 0 rows updated. For example, a stored 1000 is replaced by 1500
     * but not by 900.
     */
    abstract suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long): Int

    /**
     * Allows for a partial update of a conversation object.
     */
    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updatePartial(conversationInboundHighWatermarkUpdate: ConversationInboundHighWatermarkUpdate): Int

    /**
     * Allows for a partial update of a conversation object.
     */
    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updatePartial(conversationOutboundHighWatermarkUpdate: ConversationOutboundHighWatermarkUpdate): Int

    /**
     * Deletes the Conversation from the database.
     */
    @Query("DELETE FROM DatabaseConversation WHERE identifier = :conversationId")
    abstract suspend fun delete(conversationId: UUID): Int

    /**
     * Deletes the Conversation from the database.
     */
    @Query("DELETE FROM DatabaseConversation WHERE developerName = :developerName")
    abstract suspend fun delete(developerName: String): Int

    /**
     * The query text is shared between the paged and limited reads, so their filtering and
     * ordering match.
     */
    companion object {
        /**
         * When isOlderThanTimestamp is true, rows created before :timestamp pass; otherwise rows
         * created after it pass. A null createdAt counts as 0, so with the default Long.MAX_VALUE
         * every row passes the older-than test. A null :conversationId leaves identifier =
         * identifier, which keeps any non-null identifier. When orderByActivityDescending is
         * false, the first sort key is NULL for every row, so rows sort by createdAt only, newest
         * first.
         */
        private const val CONVERSATIONS_LIST_QUERY = """
            SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN :isOlderThanTimestamp THEN IFNULL(createdAt, 0) < :timestamp
                    ELSE IFNULL(createdAt, 0) > :timestamp END
                AND CASE WHEN :conversationId IS NOT NULL THEN identifier = :conversationId
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN :orderByActivityDescending THEN lastActivityTimestamp END DESC,
                createdAt DESC
        """
        /**
         * Appends LIMIT to the shared query; in SQLite a negative limit means no limit.
         */
        private const val CONVERSATIONS_LIST_LIMIT_QUERY = """
            $CONVERSATIONS_LIST_QUERY
            LIMIT :limit
        """
    }
}
