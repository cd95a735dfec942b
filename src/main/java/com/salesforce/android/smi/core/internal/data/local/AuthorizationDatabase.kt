/*
 * Declares the Room database that keeps authorization tokens in one encrypted table at schema
 * version 1. Its companion gets lazy single-instance creation from DatabaseSingleton and passes
 * the "auth" prefix, so the file is named "auth-" plus the device application id and is kept apart
 * from the core database. The builder uses the SQLCipher open-helper factory and rebuilds the
 * tables on a downgrade.
 */
package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseAuthorizationToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(
    version = AuthorizationDatabase.DATABASE_VERSION,
    entities = [DatabaseAuthorizationToken::class],
    autoMigrations = [],
    exportSchema = true,
)

internal abstract class AuthorizationDatabase : RoomDatabase() {
    companion object : DatabaseSingleton<AuthorizationDatabase>(
        namePrefix = "auth",
        creator = { context: Context, dbName: String, supportFactory: SupportOpenHelperFactory ->
            Room.databaseBuilder(context.applicationContext, AuthorizationDatabase::class.java, dbName)
                .openHelperFactory(supportFactory)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        },
    ) {
        const val DATABASE_VERSION = 1
    }
    abstract fun authDao(): AuthorizationTokenDao
    /**
     * Runs clearAllTables on the IO dispatcher, because Room rejects that call on the main thread,
     * and returns this same instance.
     */
    suspend fun clear(): AuthorizationDatabase = withContext(Dispatchers.IO) {
        this@AuthorizationDatabase.apply { clearAllTables() }
    }
}
