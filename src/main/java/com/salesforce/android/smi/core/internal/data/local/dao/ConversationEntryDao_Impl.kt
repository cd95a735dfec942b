/*
 * Implements ConversationEntryDao on a RoomDatabase by binding and reading
 * DatabaseConversationEntry rows with plain SQL. Writes go through insert-ignore, insert-replace,
 * update and delete adapters, and the first three share one column binder. Reads select entry rows
 * first and then pass each one to RelationReader to attach its related rows. Suspend methods run
 * through CoroutinesRoom.execute and open a transaction inside it, so an entry and its relations
 * come from one consistent read. The blocking save methods run on the caller's thread. The Flow
 * and paging readers re-query when any table in TABLES changes.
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
import com.salesforce.android.smi.core.internal.data.local.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Written by hand in the shape of Room 2.6's generated DAO (the processor is not run); the SQL is
 * the SQL of the [ConversationEntryDao] annotations.
 */
internal class ConversationEntryDao_Impl(private val __db: RoomDatabase) : ConversationEntryDao() {

    /**
     * Binds one entry to placeholders 1 to 11 in the column order shared by the INSERT column list
     * and the UPDATE SET list, so a column change must touch both SQL strings and this binder
     * together. Nullable fields bind SQL NULL, status is written as its integer, and isDirty is
     * written as 1 or 0; RelationReader reads any nonzero value back as true.
     */
    private fun SupportSQLiteStatement.bindEntry(value: DatabaseConversationEntry) {
        bindString(1, value.identifier)
        bindString(2, value.entryId)
        // conversationId is stored as a byte blob, so every query that filters on it must convert
        // the UUID the same way, as readWithRelated does for its arguments.
        bindBlob(3, convertUUIDToByte(value.conversationId))
        value.senderDisplayName?.let { bindString(4, it) } ?: bindNull(4)
        bindString(5, value.entryType.name)
        bindLong(6, value.status.toLong())
        bindLong(7, value.timestamp)
        value.transcriptedTimestamp?.let { bindLong(8, it) } ?: bindNull(8)
        value.errorMessage?.let { bindString(9, it) } ?: bindNull(9)
        value.errorCode?.let { bindLong(10, it.toLong()) } ?: bindNull(10)
        bindLong(11, if (value.isDirty) 1 else 0)
    }

    /**
     * The conflict word is spliced into the SQL text, so only the two fixed strings below are
     * passed in.
     */
    private fun insertion(conflict: String) = object : EntityInsertionAdapter<DatabaseConversationEntry>(__db) {
        override fun createQuery() =
            "INSERT OR $conflict INTO `DatabaseConversationEntry` (`identifier`,`entryId`,`conversationId`,`senderDisplayName`,`entryType`,`status`,`timestamp`,`transcriptedTimestamp`,`errorMessage`,`errorCode`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DatabaseConversationEntry) = statement.bindEntry(entity)
    }

    /**
     * With IGNORE, a row whose key already exists is left as it is and its returned id is -1. With
     * REPLACE, SQLite deletes the conflicting row and inserts the new one, so the stored row ends
     * up exactly as given.
     */
    private val __insertionAdapterIgnore = insertion("IGNORE")
    private val __insertionAdapterReplace = insertion("REPLACE")

    /**
     * Deletes by identifier alone, so only the key of the passed entity matters; handle returns
     * the number of rows removed, which is 0 when no row has that identifier.
     */
    private val __deletionAdapter = object : EntityDeletionOrUpdateAdapter<DatabaseConversationEntry>(__db) {
        override fun createQuery() = "DELETE FROM `DatabaseConversationEntry` WHERE `identifier` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: DatabaseConversationEntry) =
            statement.bindString(1, entity.identifier)
    }

    /**
     * OR ABORT makes a constraint violation abort this statement.
     */
    private val __updateAdapter = object : EntityDeletionOrUpdateAdapter<DatabaseConversationEntry>(__db) {
        override fun createQuery() =
            "UPDATE OR ABORT `DatabaseConversationEntry` SET `identifier` = ?,`entryId` = ?,`conversationId` = ?,`senderDisplayName` = ?,`entryType` = ?,`status` = ?,`timestamp` = ?,`transcriptedTimestamp` = ?,`errorMessage` = ?,`errorCode` = ?,`isDirty` = ? WHERE `identifier` = ?"

        // Placeholder 12 is the WHERE key. Because SET also writes entity.identifier to column 1,
        // the key never changes, and an entity with no stored row updates nothing, so handle
        // returns 0.
        override fun bind(statement: SupportSQLiteStatement, entity: DatabaseConversationEntry) {
            statement.bindEntry(entity)
            statement.bindString(12, entity.identifier)
        }
    }

    /**
     * Runs the block through RoomDatabase.runInTransaction, so an exception thrown inside it rolls
     * the work back.
     */
    private fun <T> inTransaction(block: () -> T): T = __db.runInTransaction(Callable(block))

    /**
     * Uses the IGNORE adapter, so inserting an entry whose key already exists keeps the stored row
     * and returns -1; use save to overwrite.
     */
    override suspend fun insert(obj: DatabaseConversationEntry): Long =
        CoroutinesRoom.execute(__db, true, Callable { inTransaction { __insertionAdapterIgnore.insertAndReturnId(obj) } })

    /**
     * Ids come back in list order, one per entry, with -1 for each skipped duplicate.
     */
    override suspend fun insert(obj: List<DatabaseConversationEntry>): List<Long> =
        CoroutinesRoom.execute(__db, true, Callable { inTransaction { __insertionAdapterIgnore.insertAndReturnIdsList(obj) } })

    override suspend fun update(obj: DatabaseConversationEntry): Int =
        CoroutinesRoom.execute(__db, true, Callable { inTransaction { __updateAdapter.handle(obj) } })

    override suspend fun delete(obj: DatabaseConversationEntry): Int =
        CoroutinesRoom.execute(__db, true, Callable { inTransaction { __deletionAdapter.handle(obj) } })

    /**
     * This is the overwriting, blocking counterpart of insert. assertNotSuspendingTransaction
     * throws when the calling thread is inside a suspending Room transaction, so call it only from
     * plain blocking code.
     */
    override fun save(entry: DatabaseConversationEntry): Long {
        __db.assertNotSuspendingTransaction()
        return inTransaction { __insertionAdapterReplace.insertAndReturnId(entry) }
    }

    override fun save(entries: List<DatabaseConversationEntry>): List<Long> {
        __db.assertNotSuspendingTransaction()
        return inTransaction { __insertionAdapterReplace.insertAndReturnIdsList(entries) }
    }

    /**
     * Reads the main query to the end and closes its cursor before loading any relations, so each
     * entryWithRelated call runs its own queries with no outer cursor still open. Results keep the
     * main query's row order. UUID arguments become byte blobs to match the stored conversationId,
     * and other arguments pass through unchanged.
     */
    private fun readWithRelated(sql: String, vararg args: Any?): List<DatabaseConversationEntryWithRelated> {
        val reader = RelationReader(__db)
        val rows = __db.query(SimpleSQLiteQuery(sql, args.map { if (it is UUID) convertUUIDToByte(it) else it }.toTypedArray()))
            .use { c -> buildList { while (c.moveToNext()) add(reader.entry(c)) } }
        return rows.map { reader.entryWithRelated(it) }
    }

    override suspend fun readAllConversationEntries(): List<DatabaseConversationEntryWithRelated> =
        CoroutinesRoom.execute(__db, true, Callable { inTransaction { readWithRelated("SELECT * FROM DatabaseConversationEntry") } })

    /**
     * Looks up by the identifier key and maps only the entry row, with no relations; returns null
     * when no row matches.
     */
    override suspend fun readConversationEntryWithId(id: String): DatabaseConversationEntry? =
        CoroutinesRoom.execute(__db, true, Callable {
            inTransaction {
                __db.query(SimpleSQLiteQuery("SELECT * FROM DatabaseConversationEntry WHERE identifier = ? LIMIT 1", arrayOf(id)))
                    .use { c -> if (c.moveToFirst()) RelationReader(__db).entry(c) else null }
            }
        })

    /**
     * Matches on entryId rather than identifier, and returns null when no row has that entryId.
     */
    override suspend fun readConversationEntry(entryId: String): DatabaseConversationEntryWithRelated? =
        CoroutinesRoom.execute(__db, true, Callable {
            inTransaction { readWithRelated("SELECT * FROM DatabaseConversationEntry WHERE entryId = ? LIMIT 1", entryId).firstOrNull() }
        })

    /**
     * Builds arguments in the order of LIST_QUERY's placeholders: the conversation, the CASE flag,
     * then the timestamp twice because each CASE branch has its own placeholder. Example:
     * isOlderThanTimestamp true with timestamp 1000 keeps rows below 1000, and false keeps rows
     * above 1000. A row at exactly 1000 is left out either way.
     */
    private fun listArgs(conversationId: UUID, timestamp: Long, isOlderThanTimestamp: Boolean) =
        arrayOf<Any?>(conversationId, if (isOlderThanTimestamp) 1 else 0, timestamp, timestamp)

    override suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean,
    ): List<DatabaseConversationEntryWithRelated> = CoroutinesRoom.execute(__db, true, Callable {
        // The limit is appended as the fifth argument for LIST_LIMIT_QUERY's trailing placeholder,
        // so this returns the newest limit rows on the chosen side of the timestamp.
        inTransaction { readWithRelated(LIST_LIMIT_QUERY, *listArgs(conversationId, timestamp, isOlderThanTimestamp), limit) }
    })

    /**
     * Emits the same list as readList, and re-runs the whole read, relations included, whenever
     * any table in TABLES is invalidated.
     */
    override fun readListAsFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean,
    ): Flow<List<DatabaseConversationEntryWithRelated>> = CoroutinesRoom.createFlow(__db, true, TABLES, Callable {
        inTransaction { readWithRelated(LIST_LIMIT_QUERY, *listArgs(conversationId, timestamp, isOlderThanTimestamp), limit) }
    })

    /**
     * Passes LIST_QUERY without its LIMIT because QueryPagingSource adds its own LIMIT and OFFSET.
     * Each row is mapped to an entry and then to its relations within the same load.
     */
    override fun readPagedList(
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean,
    ): PagingSource<Int, DatabaseConversationEntryWithRelated> =
        QueryPagingSource(__db, LIST_QUERY, listArgs(conversationId, timestamp, isOlderThanTimestamp), TABLES) { reader, c ->
            reader.entryWithRelated(reader.entry(c))
        }

    override suspend fun updateStatus(entryId: String, status: ConversationEntryStatus): Int =
        CoroutinesRoom.execute(__db, true, Callable {
            inTransaction {
                // The guard allows the update only when the stored status is 1 or not above the
                // new value, so a status is never lowered except from 1. Example: a new value of 3
                // updates rows at 1, 2 or 3 and skips a row at 4. The id is bound twice so either
                // column may match, and the result is the count of changed rows.
                __db.compileStatement(
                    "UPDATE DatabaseConversationEntry SET status = ? WHERE (entryId = ? OR identifier = ?) AND (status = 1 OR status <= ?)",
                ).use { it.run {
                    val value = ConversationEntryStatusConverter.statusToInt(status).toLong()
                    bindLong(1, value)
                    bindString(2, entryId)
                    bindString(3, entryId)
                    bindLong(4, value)
                    executeUpdateDelete()
                } }
            }
        })

    override suspend fun updateError(entryId: String, errorMessage: String, errorCode: Int?): Int =
        CoroutinesRoom.execute(__db, true, Callable {
            inTransaction {
                // Matches entryId or identifier like updateStatus, but with no status guard. A
                // null errorCode sets the column to NULL, while errorMessage is always written.
                __db.compileStatement(
                    "UPDATE DatabaseConversationEntry SET errorMessage = ?, errorCode = ? WHERE (entryId = ? OR identifier = ?)",
                ).use { it.run {
                    bindString(1, errorMessage)
                    errorCode?.let { bindLong(2, it.toLong()) } ?: bindNull(2)
                    bindString(3, entryId)
                    bindString(4, entryId)
                    executeUpdateDelete()
                } }
            }
        })

    companion object {
        // Orders newest first. The CASE takes the direction flag as 1 or 0 from listArgs, so one
        // SQL text serves both the older-than and the newer-than read.
        private const val LIST_QUERY = """SELECT * FROM DatabaseConversationEntry
            WHERE conversationId = ?
                AND CASE WHEN ? THEN timestamp < ? ELSE timestamp > ? END
            ORDER BY timestamp DESC"""
        private const val LIST_LIMIT_QUERY = "$LIST_QUERY LIMIT ?"

        /** Every table the entry relations read, so observers see any change to them. */
        internal val TABLES = arrayOf(
            "DatabaseConversationEntry", "DatabaseParticipant", "DatabaseConversationEntryParticipantCrossRef", "DatabaseMessage",
            "DatabaseEntries", "DatabaseEntriesParticipantCrossRef", "DatabaseParticipantMenu", "DatabaseOptionItem",
            "DatabaseOptionItemCrossRef", "DatabaseAttachment", "DatabaseCarousel", "DatabaseItemWithInteractions",
            "DatabaseItemWithInteractionsCrossRef", "DatabaseRichLink", "DatabaseWebView", "DatabaseFormInputs",
            "DatabaseSingleInputSection", "DatabaseSelectInput", "DatabaseDatePickerInput", "DatabaseTextInput",
            "DatabaseFormOptionItemCrossRef", "DatabaseFormResponse", "DatabaseInputValue", "DatabaseFormOptionItemSelectionCrossRef",
            "DatabaseRecordResult", "DatabaseFormError", "DatabaseRoutingResult", "DatabaseRoutingWorkResult", "DatabaseUnknownEntry",
        )

        // Reports no converter classes; status and UUID conversions are done inline in this class
        // and in RelationReader.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
