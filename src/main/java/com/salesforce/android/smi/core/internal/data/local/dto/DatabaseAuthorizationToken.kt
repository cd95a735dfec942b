package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Entity

/**
 * One token row per [isAuthenticated] value: the anonymous token and the verified user's token.
 */
@Entity(primaryKeys = ["isAuthenticated"])
internal data class DatabaseAuthorizationToken(
    val jwt: String,
    val refreshToken: String,
    val lastEventId: String = "0",
    val isAuthenticated: Boolean,
)
