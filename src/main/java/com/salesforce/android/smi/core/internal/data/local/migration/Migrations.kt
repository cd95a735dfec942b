/*
 * Supplies Room schema migrations for the local database as one array, built once per process
 * through the companion factory. Each migration works on the SupportSQLiteDatabase that Room
 * passes in. Most of them copy rows into a new `_new_` table, drop the old table and rename the
 * new one into its place. The 13-to-14 step instead moves auth tokens into the separate
 * AuthorizationDatabase. The 7-to-8, 12-to-13 and 13-to-14 steps open their own transaction and
 * log progress at INFO level.
 */
package com.salesforce.android.smi.core.internal.data.local.migration

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.annotation.VisibleForTesting
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseAuthorizationToken
import com.salesforce.android.smi.network.data.domain.auth.Auth
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking

/**
 * The constructor is private outside tests, so tests can inject an AuthorizationDatabase while
 * production code gets the shared instance built from the application context.
 */
internal class Migrations @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) constructor(
    context: Context,
    private val authDatabase: AuthorizationDatabase = AuthorizationDatabase.getInstance(context.applicationContext)
) {
    /**
     * Passes the constructor reference to SingletonHolder, typed to take a Context, so callers
     * obtain Migrations through the companion rather than by calling the constructor.
     */
    companion object Factory : SingletonHolder<Migrations, Context>(::Migrations)

    /**
     * Shared by the three logging migrations; failures are logged at INFO with only the exception
     * message, not the stack trace.
     */
    private fun logEndFailure(logger: Logger, e: Exception) {
        logger.log(Level.INFO, "Migration failure: ${e.message}")
    }

    private fun logEndSuccess(logger: Logger) {
        logger.log(Level.INFO, "Migration end successful")
    }

    private fun logEndTransaction(logger: Logger) {
        logger.log(Level.INFO, "Migration transaction end")
    }

    /**
     * Re-keys option items by optionId plus parentId, so one option can appear under several
     * parents. Parent ids are gathered from three cross-reference tables. It also rebuilds
     * DatabaseFormOptionItemCrossRef around a text parentId.
     */
    private val migration12to13 = object : Migration(12, 13) {
        private val TAG = "Migration12to13"
        private val logger = Logger.getLogger(TAG)

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")
            // The `_new_` table exists beside the old one, so the old rows stay readable until
            // every copy below has run.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `_new_DatabaseOptionItem` (\n" +
                    "`optionId` TEXT NOT NULL, \n" +
                    "`title` TEXT, \n" +
                    "`type` TEXT NOT NULL, \n" +
                    "`sortId` INTEGER NOT NULL, \n" +
                    "`optionValue` TEXT DEFAULT NULL, \n" +
                    "`parentId` TEXT NOT NULL, \n" +
                    "PRIMARY KEY(`optionId`,`parentId`)\n)"
            )
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `_new_DatabaseFormOptionItemCrossRef` (\n" +
                    "`parentSectionId` INTEGER NOT NULL, \n" +
                    "`parentId` TEXT NOT NULL, \n" +
                    "PRIMARY KEY(`parentSectionId`,`parentId`),\n" +
                    "FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE \n" +
                    ")"
            )
            // Created empty here; nothing in this migration fills it.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (\n" +
                    "`itemId` INTEGER NOT NULL, \n" +
                    "`parentId` TEXT NOT NULL, \n" +
                    "PRIMARY KEY(`itemId`,`parentId`),\n" +
                    "FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE \n" +
                    ")"
            )
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId` \n" +
                    "ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)"
            )

            try {
                // INSERT OR REPLACE means that when two source rows produce the same optionId and
                // parentId pair, the later row overwrites the earlier one.
                db.execSQL(
                    "INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)\n" +
                        "SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseOptionItemCrossRef.entryId as parentId \n" +
                        "FROM DatabaseOptionItem\n" +
                        "JOIN DatabaseOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseOptionItemCrossRef.optionId"
                )
                db.execSQL(
                    "INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)\n" +
                        "SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseFormOptionItemSelectionCrossRef.id as parentId \n" +
                        "FROM DatabaseOptionItem\n" +
                        "JOIN DatabaseFormOptionItemSelectionCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemSelectionCrossRef.optionId"
                )
                // The parentId is built as text, so parentSectionId 5 becomes
                // 'FormOptionItemCrossRef5'. The same expression at the next insert makes the
                // cross-ref rows match these option rows.
                db.execSQL(
                    "INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)\n" +
                        "SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, \n" +
                        "    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId\n" +
                        "FROM DatabaseOptionItem\n" +
                        "JOIN DatabaseFormOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemCrossRef.optionId"
                )
                db.execSQL(
                    "INSERT OR REPLACE INTO _new_DatabaseFormOptionItemCrossRef (parentSectionId, parentId)\n" +
                        "SELECT DatabaseFormOptionItemCrossRef.parentSectionId, \n" +
                        "    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId\n" +
                        "FROM DatabaseFormOptionItemCrossRef"
                )
                // The old table is dropped only after all three copies, because each copy selects
                // from it.
                db.execSQL(
                    "DROP TABLE `DatabaseOptionItem`"
                )
                db.execSQL(
                    "ALTER TABLE `_new_DatabaseOptionItem` RENAME TO `DatabaseOptionItem`"
                )
                db.execSQL(
                    "DROP TABLE `DatabaseFormOptionItemCrossRef`"
                )
                db.execSQL(
                    "ALTER TABLE `_new_DatabaseFormOptionItemCrossRef` RENAME TO `DatabaseFormOptionItemCrossRef`"
                )
                // Created after the rename, so the index is built on the final table name.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId` \n" +
                        "ON `DatabaseFormOptionItemCrossRef` (`parentId`)"
                )

                logEndSuccess(logger)
                // Reached only when every statement succeeded; on an exception the catch rethrows,
                // the transaction is not marked, and endTransaction rolls it back.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logEndFailure(logger, e)
                throw e
            } finally {
                logEndTransaction(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Moves each row of the old auth token table into AuthorizationDatabase, checks each one by
     * reading it back, and only then drops the old table.
     */
    private val migration13to14 = object : Migration(13, 14) {
        private val TAG = "Migration13to14"
        private val logger = Logger.getLogger(TAG)

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")

            try {
                // Migrate existing auth tokens

                val query =
                    "SELECT jwt, refreshToken, isAuthenticated, lastEventId FROM DatabaseAuthorizationToken"
                // `use` closes the cursor even when a check below throws.
                db.query(query).use { cursor ->
                    val jwtIndex = cursor.getColumnIndex("jwt")
                    val refreshIndex = cursor.getColumnIndex("refreshToken")
                    val authIndex = cursor.getColumnIndex("isAuthenticated")
                    val eventIndex = cursor.getColumnIndex("lastEventId")
                    val entries = mutableListOf<DatabaseAuthorizationToken>()
                    while (cursor.moveToNext()) {
                        val jwt = cursor.getString(jwtIndex)
                        val rToken = cursor.getString(refreshIndex)
                        // Only a stored 1 counts as authenticated; 0 or any other integer gives
                        // false.
                        val isAuth = cursor.getInt(authIndex) == 1
                        val eventId = cursor.getString(eventIndex)
                        entries += DatabaseAuthorizationToken(
                            jwt = jwt,
                            refreshToken = rToken,
                            lastEventId = eventId,
                            isAuthenticated = isAuth
                        )
                    }
                    logger.log(Level.INFO, "Migrate existing auth tokens: ${entries.size}")

                    // These writes go to AuthorizationDatabase, not to db, so rolling back this
                    // transaction does not undo saves that already completed.
                    entries.forEach { entry ->
                        logger.log(Level.INFO, "Migrate auth entry start")
                        // runBlocking holds the migration thread until the save finishes, so the
                        // read-back below sees it.
                        runBlocking {
                            authDatabase.authDao().save(entry)
                        }
                        // Read the saved entry back and verify it matches
                        runBlocking {
                            // The read is keyed by isAuthenticated. A missing row or any
                            // mismatched field throws IllegalStateException naming the field. The
                            // catch rethrows it, so the drop never commits.
                            val saved = checkNotNull(authDatabase.authDao().read(entry.isAuthenticated))
                            check(saved.isAuthenticated == entry.isAuthenticated) { "isAuthenticated" }
                            check(saved.jwt == entry.jwt) { "jwt" }
                            check(saved.refreshToken == entry.refreshToken) { "refreshToken" }
                        }
                        logger.log(Level.INFO, "Migrate auth entry end")
                    }
                }

                // Drop old table

                logEndSuccess(logger)
                // Runs only after every entry has been saved and verified.
                db.execSQL(
                    "DROP TABLE `DatabaseAuthorizationToken`"
                )

                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logEndFailure(logger, e)
                throw e
            } finally {
                logEndTransaction(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Reduces the old token table to at most one row: the most recently issued JWT with its
     * refresh token. The row is stored as unauthenticated with lastEventId '0'. The new table uses
     * isAuthenticated as its primary key.
     */
    private val migration7to8 = object : Migration(7, 8) {
        private val TAG = "Migration7to8"
        private val logger = Logger.getLogger(TAG)

        // Folds one row into the running best. A row missing jwt or refresh token leaves current
        // unchanged. Otherwise the parsed candidate replaces current only if it was issued
        // strictly later. With current issued at 100, a candidate issued at 100 keeps current,
        // while one issued at 120 replaces it.
        private fun getLatestJWT(
            current: Auth?,
            jwt: String?,
            refreshToken: String?
        ): Auth? {
            return if (jwt != null && refreshToken != null) {
                val candidate = Auth.parseJwt(jwt = jwt, refreshToken = refreshToken, isAuthenticated = false)
                if (current != null && candidate.claims.issuedAt <= (current.claims.issuedAt)) {
                    current
                } else {
                    candidate
                }
            } else {
                current
            }
        }

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()

            // Created before the try block, so the finally block can always rename it.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `_new_DatabaseAuthorizationToken` \n" +
                    "(`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0', \n" +
                    "`isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))"
            )

            try {
                val query =
                    "SELECT jwt, refreshToken FROM DatabaseAuthorizationToken"
                var latest: Auth? = null
                db.query(query).use { cursor ->
                    val jwtIndex = cursor.getColumnIndex("jwt")
                    val tokenIndex = cursor.getColumnIndex("refreshToken")

                    while (cursor.moveToNext()) {
                        // The column is checked for null first, so a null column becomes a Kotlin
                        // null and getLatestJWT skips the row.
                        val jwt =
                            if (cursor.isNull(jwtIndex)) {
                                null
                            } else {
                                cursor.getString(jwtIndex)
                            }
                        val token =
                            if (cursor.isNull(tokenIndex)) {
                                null
                            } else {
                                cursor.getString(tokenIndex)
                            }
                        latest = getLatestJWT(latest, jwt, token)
                    }
                }

                if (latest != null) {
                    val values = ContentValues()
                    values.put("jwt", latest.rawJwt)
                    values.put("refreshToken", latest.refreshToken)
                    values.put("lastEventId", "0")
                    values.put("isAuthenticated", false)
                    // Inserts the single surviving token into the still-empty new table.
                    db.insert(
                        "_new_DatabaseAuthorizationToken",
                        SQLiteDatabase.CONFLICT_ROLLBACK,
                        values
                    )
                } else {
                    logger.log(Level.INFO, "No existing authorization tokens found")
                }

                logEndSuccess(logger)
            } catch (e: Exception) {
                // The exception is logged but not rethrown, so migrate returns normally and the
                // finally block still runs.
                logEndFailure(logger, e)
            } finally {
                // Runs on both paths. The old table is dropped and the new table is renamed in,
                // empty if reading failed, and the transaction is marked successful before it
                // ends.
                db.execSQL(
                    "DROP TABLE `DatabaseAuthorizationToken`"
                )
                db.execSQL(
                    "ALTER TABLE `_new_DatabaseAuthorizationToken` RENAME TO `DatabaseAuthorizationToken`"
                )

                logEndTransaction(logger)
                db.setTransactionSuccessful()
                db.endTransaction()
            }
        }
    }

    /** The choice list cross-reference key gains the field name, so each field keeps its own row. */
    private val migration15to16 = object : Migration(15, 16) {
        // Unlike the migrations above, this one opens no transaction of its own.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE `_new_DatabaseChoiceListCrossRef` (`name` TEXT NOT NULL, `choiceListId` TEXT NOT NULL, " +
                    "`conversationId` BLOB NOT NULL, PRIMARY KEY(`name`, `choiceListId`, `conversationId`), " +
                    "FOREIGN KEY(`name`, `conversationId`, `choiceListId`) REFERENCES `DatabasePreChatField`(`name`, `conversationId`, `choiceListId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // The insert has no column list, so it relies on the SELECT order name, choiceListId,
            // conversationId matching the new table's column order.
            db.execSQL("INSERT INTO `_new_DatabaseChoiceListCrossRef` SELECT `name`, `choiceListId`, `conversationId` FROM `DatabaseChoiceListCrossRef`")
            db.execSQL("DROP TABLE `DatabaseChoiceListCrossRef`")
            db.execSQL("ALTER TABLE `_new_DatabaseChoiceListCrossRef` RENAME TO `DatabaseChoiceListCrossRef`")
            // SQLite removes a table's indexes when it drops the table, so both indexes are
            // created again on the renamed table.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_conversationId` ON `DatabaseChoiceListCrossRef` (`conversationId`)")
            // Covers the foreign key's columns in the same order as its declaration, and makes
            // each name, conversation and choice list combination unique.
            db.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_name_conversationId_choiceListId` " +
                    "ON `DatabaseChoiceListCrossRef` (`name`, `conversationId`, `choiceListId`)"
            )
        }
    }

    /**
     * Room picks migrations by their start and end versions, not by their position in this array.
     */
    val allMigrations = arrayOf(
        migration7to8,
        migration12to13,
        migration13to14,
        migration15to16
    )
}
