/*
 * Implements the conversation DAO over the `DatabaseConversation` table through Room's SQLite
 * support API. Writes go through statement adapters that bind either a whole
 * `DatabaseConversation` or a partial watermark object. Each suspend call passes its work through
 * `execute`, which runs it on Room's coroutine path inside a database transaction. Reads bind UUID
 * arguments as byte blobs, read the conversation rows first and then attach their related data.
 * The flow and paging reads watch `TABLES`, so Room runs the query again when any of those tables
 * changes.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversation
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.ConversationOutboundHighWatermarkUpdate
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Written by hand in the shape of Room 2.6's generated DAO (the processor is not run); the SQL is
 * the SQL of the [ConversationDao] annotations.
 */
internal class ConversationDao_Impl(private val __db: RoomDatabase) : ConversationDao() {

    /**
     * The binding order is the column order of both the INSERT and the UPDATE, so placeholders 1
     * to 10 line up in each. Null fields bind SQL NULL, and booleans are stored as 1 or 0:
     * `termsAndConditionsRequired = true` binds 1, and `null` binds NULL.
     */
    private fun SupportSQLiteStatement.bindConversation(value: DatabaseConversation) {
        bindBlob(1, convertUUIDToByte(value.identifier))
        bindString(2, value.developerName)
        value.createdAt?.let { bindLong(3, it) } ?: bindNull(3)
        value.lastActivityTimestamp?.let { bindLong(4, it) } ?: bindNull(4)
        value.lastModified?.let { bindLong(5, it) } ?: bindNull(5)
        value.inboundHighWatermarkEntryId?.let { bindString(6, it) } ?: bindNull(6)
        value.outboundHighWatermarkEntryId?.let { bindString(7, it) } ?: bindNull(7)
        value.termsAndConditionsRequired?.let { bindLong(8, if (it) 1 else 0) } ?: bindNull(8)
        value.termsAndConditionsSubmitted?.let { bindLong(9, if (it) 1 else 0) } ?: bindNull(9)
        value.termsAndConditionsLabel?.let { bindString(10, it) } ?: bindNull(10)
    }

    /**
     * With OR IGNORE, a row that breaks a constraint is skipped instead of throwing, and
     * `insertAndReturnId` then returns -1 for it.
     */
    private val __insertionAdapter = object : EntityInsertionAdapter<DatabaseConversation>(__db) {
        override fun createQuery() =
            "INSERT OR IGNORE INTO `DatabaseConversation` (`identifier`,`developerName`,`createdAt`,`lastActivityTimestamp`,`lastModified`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`,`termsAndConditionsRequired`,`termsAndConditionsSubmitted`,`termsAndConditionsLabel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DatabaseConversation) = statement.bindConversation(entity)
    }

    /**
     * Rows are matched by identifier alone, bound as bytes in the same way as on insert, so the
     * stored blobs compare equal.
     */
    private val __deletionAdapter = object : EntityDeletionOrUpdateAdapter<DatabaseConversation>(__db) {
        override fun createQuery() = "DELETE FROM `DatabaseConversation` WHERE `identifier` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: DatabaseConversation) =
            statement.bindBlob(1, convertUUIDToByte(entity.identifier))
    }

    private val __updateAdapter = object : EntityDeletionOrUpdateAdapter<DatabaseConversation>(__db) {
        override fun createQuery() =
            "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ?,`lastActivityTimestamp` = ?,`lastModified` = ?,`inboundHighWatermarkEntryId` = ?,`outboundHighWatermarkEntryId` = ?,`termsAndConditionsRequired` = ?,`termsAndConditionsSubmitted` = ?,`termsAndConditionsLabel` = ? WHERE `identifier` = ?"

        // Placeholders 1 to 10 are the SET values and 11 is the WHERE key. `handle` returns 0 when
        // no row has that identifier, and OR ABORT makes a constraint failure throw.
        override fun bind(statement: SupportSQLiteStatement, entity: DatabaseConversation) {
            statement.bindConversation(entity)
            statement.bindBlob(11, convertUUIDToByte(entity.identifier))
        }
    }

    /**
     * Writes only the inbound watermark and leaves every other column as it is. The identifier is
     * bound twice: once as an unchanged SET value and once as the WHERE key.
     */
    private val __inboundAdapter = object : EntityDeletionOrUpdateAdapter<ConversationInboundHighWatermarkUpdate>(__db) {
        override fun createQuery() =
            "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`inboundHighWatermarkEntryId` = ? WHERE `identifier` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ConversationInboundHighWatermarkUpdate) {
            statement.bindBlob(1, convertUUIDToByte(entity.identifier))
            statement.bindString(2, entity.inboundHighWatermarkEntryId)
            statement.bindBlob(3, convertUUIDToByte(entity.identifier))
        }
    }

    /**
     * Works the same way as the inbound adapter, but for the outbound watermark column.
     */
    private val __outboundAdapter = object : EntityDeletionOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate>(__db) {
        override fun createQuery() =
            "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`outboundHighWatermarkEntryId` = ? WHERE `identifier` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ConversationOutboundHighWatermarkUpdate) {
            statement.bindBlob(1, convertUUIDToByte(entity.identifier))
            statement.bindString(2, entity.outboundHighWatermarkEntryId)
            statement.bindBlob(3, convertUUIDToByte(entity.identifier))
        }
    }

    /**
     * Commits when the block returns and rolls back if it throws.
     */
    private fun <T> inTransaction(block: () -> T): T = __db.runInTransaction(Callable(block))

    /**
     * Runs on Room's transaction dispatcher, and the inner `runInTransaction` opens the
     * transaction itself, so a multi-row write is all or nothing.
     */
    private suspend fun <T> execute(block: () -> T): T = CoroutinesRoom.execute(__db, true, Callable { inTransaction(block) })

    override suspend fun insert(obj: DatabaseConversation): Long = execute { __insertionAdapter.insertAndReturnId(obj) }

    /**
     * The returned ids follow the input order, with -1 for each ignored row.
     */
    override suspend fun insert(obj: List<DatabaseConversation>): List<Long> = execute { __insertionAdapter.insertAndReturnIdsList(obj) }

    override suspend fun update(obj: DatabaseConversation): Int = execute { __updateAdapter.handle(obj) }

    override suspend fun delete(obj: DatabaseConversation): Int = execute { __deletionAdapter.handle(obj) }

    override suspend fun updatePartial(conversationInboundHighWatermarkUpdate: ConversationInboundHighWatermarkUpdate): Int =
        execute { __inboundAdapter.handle(conversationInboundHighWatermarkUpdate) }

    override suspend fun updatePartial(conversationOutboundHighWatermarkUpdate: ConversationOutboundHighWatermarkUpdate): Int =
        execute { __outboundAdapter.handle(conversationOutboundHighWatermarkUpdate) }

    /**
     * UUID arguments become byte blobs so they match the stored identifiers. `use` reads the whole
     * cursor and closes it before the related rows are loaded in the second pass.
     */
    private fun readWithRelated(sql: String, vararg args: Any?): List<DatabaseConversationWithRelated> {
        val reader = RelationReader(__db)
        val rows = __db.query(SimpleSQLiteQuery(sql, args.map { if (it is UUID) convertUUIDToByte(it) else it }.toTypedArray()))
            .use { c -> buildList { while (c.moveToNext()) add(reader.conversation(c)) } }
        return rows.map { reader.conversationWithRelated(it) }
    }

    /**
     * Returns null when no conversation has this id.
     */
    override suspend fun read(conversationId: UUID): DatabaseConversationWithRelated? = execute {
        readWithRelated("SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1", conversationId).firstOrNull()
    }

    /**
     * Each position matches a LIST_QUERY placeholder: the older or newer switch, the timestamp
     * once per branch, then the id for the null check and for the equality test, then the ordering
     * switch. For example, `(null, 1000, false, true)` gives `[1, 1000, 1000, null, null, 0]`,
     * which keeps rows created before 1000 and orders them by createdAt alone.
     */
    private fun listArgs(conversationId: UUID?, timestamp: Long, orderByActivityDescending: Boolean, isOlderThanTimestamp: Boolean) =
        arrayOf<Any?>(
            if (isOlderThanTimestamp) 1 else 0, timestamp, timestamp, conversationId, conversationId,
            if (orderByActivityDescending) 1 else 0,
        )

    override suspend fun readList(
        limit: Int,
        conversationId: UUID?,
        timestamp: Long,
        orderByActivityDescending: Boolean,
        isOlderThanTimestamp: Boolean,
    ): List<DatabaseConversationWithRelated> = execute {
        // `limit` becomes the seventh argument, which fills the trailing `LIMIT ?`.
        readWithRelated(LIST_LIMIT_QUERY, *listArgs(conversationId, timestamp, orderByActivityDescending, isOlderThanTimestamp), limit)
    }

    override fun readListAsFlow(
        limit: Int,
        conversationId: UUID?,
        timestamp: Long,
        orderByActivityDescending: Boolean,
        isOlderThanTimestamp: Boolean,
    ): Flow<List<DatabaseConversationWithRelated>> = CoroutinesRoom.createFlow(__db, true, TABLES, Callable {
        // Running the read in a transaction keeps the conversations and their related rows
        // consistent when a write lands between the two passes.
        inTransaction {
            readWithRelated(LIST_LIMIT_QUERY, *listArgs(conversationId, timestamp, orderByActivityDescending, isOlderThanTimestamp), limit)
        }
    })

    /**
     * The paging source gets the query without LIMIT, and each row is mapped through the same
     * two-step read as `readWithRelated`.
     */
    override fun readPagedList(
        conversationId: UUID?,
        timestamp: Long,
        orderByActivityDescending: Boolean,
        isOlderThanTimestamp: Boolean,
    ): PagingSource<Int, DatabaseConversationWithRelated> = QueryPagingSource(
        __db, LIST_QUERY, listArgs(conversationId, timestamp, orderByActivityDescending, isOlderThanTimestamp), TABLES,
    ) { reader, c -> reader.conversationWithRelated(reader.conversation(c)) }

    /**
     * The `lastActivityTimestamp < ?` guard only ever moves the value forward. If 500 is stored,
     * passing 400 changes 0 rows and passing 600 changes 1. A stored NULL makes the comparison
     * NULL, so that row is never updated here.
     */
    override suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long): Int = execute {
        __db.compileStatement(
            "UPDATE DatabaseConversation SET lastActivityTimestamp = ? WHERE identifier = ? AND lastActivityTimestamp < ?",
        ).use { it.run {
            bindLong(1, lastActivityTimestamp)
            bindBlob(2, convertUUIDToByte(conversationId))
            bindLong(3, lastActivityTimestamp)
            executeUpdateDelete()
        } }
    }

    override suspend fun delete(conversationId: UUID): Int = execute {
        __db.compileStatement("DELETE FROM DatabaseConversation WHERE identifier = ?").use { it.run {
            bindBlob(1, convertUUIDToByte(conversationId))
            executeUpdateDelete()
        } }
    }

    /**
     * Removes every conversation with this developer name, so the count can be above 1.
     */
    override suspend fun delete(developerName: String): Int = execute {
        __db.compileStatement("DELETE FROM DatabaseConversation WHERE developerName = ?").use { it.run {
            bindString(1, developerName)
            executeUpdateDelete()
        } }
    }

    companion object {
        /**
         * SQLite treats the bound 1 or 0 as true or false. IFNULL ranks a null createdAt as 0, the
         * oldest value. `identifier = identifier` matches every non-null identifier when no id is
         * given. When the ordering switch is 0, the first CASE is NULL for every row, so
         * `createdAt DESC` alone decides the order.
         */
        private const val LIST_QUERY = """SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN ? THEN IFNULL(createdAt, 0) < ?
                    ELSE IFNULL(createdAt, 0) > ? END
                AND CASE WHEN ? IS NOT NULL THEN identifier = ?
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN ? THEN lastActivityTimestamp END DESC,
                createdAt DESC"""
        /**
         * Shares the filter and order of LIST_QUERY and adds one more placeholder for the row
         * count.
         */
        private const val LIST_LIMIT_QUERY = "$LIST_QUERY LIMIT ?"

        /**
         * Adding the conversation entry tables lets the flow and paging reads refresh when entries
         * change, not only when conversations do.
         */
        private val TABLES = arrayOf(
            "DatabaseConversation", "DatabaseParticipant", "DatabaseConversationParticipantCrossRef", "DatabasePreChatField",
            "DatabaseChoiceListValue", "DatabaseActiveParticipant", *ConversationEntryDao_Impl.TABLES,
        )

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
