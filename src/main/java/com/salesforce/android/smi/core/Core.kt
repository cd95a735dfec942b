/*
 * Declares suspend operations for device token registration, storage clearing and per-conversation
 * deletion, with results wrapped in Result except delete, plus a non-suspending log-level setter.
 */
package com.salesforce.android.smi.core

import android.content.Context
import com.salesforce.android.smi.common.api.Result
import java.util.UUID
import java.util.logging.Level

public interface Core {

    /**
     * A two-argument call resolves to the non-deprecated overload below, so this one is reached
     * only when developerName is passed explicitly.
     */
    @Deprecated("This API is deprecated.")
    public suspend fun provideDeviceToken(
        context: Context,
        token: String,
        developerName: String = DEFAULT
    ): Result<String>

    public suspend fun provideDeviceToken(
        context: Context,
        token: String
    ): Result<String>

    /**
     * Authorization is cleared too unless false is passed.
     */
    public suspend fun clearStorage(context: Context, clearAuthorization: Boolean = true): Result<Unit>
    public suspend fun delete(context: Context, conversationId: UUID): Int

    @Deprecated("This API is deprecated.")
    public suspend fun destroyStorage(context: Context): Result<Boolean>

    /**
     * Without a category, the level applies to LogCategory.SMI.
     */
    public fun setLogLevel(level: Level, logCategory: LogCategory = LogCategory.SMI)

    public companion object {
        // Developer name used when none is given
        private const val DEFAULT: String = "Default"
    }
}
