package com.salesforce.android.smi.network.data.domain.auth

import android.util.Base64
import org.json.JSONObject

/**
 * The access token of the messaging service (a JWT) with its refresh token. [claims] are read from
 * the token's payload.
 */
data class Auth(
    val rawJwt: String,
    val refreshToken: String,
    val isAuthenticated: Boolean,
    val claims: Claims,
    val lastEventId: String = "0",
) {
    data class Claims(val issuedAt: Long, val expiresAt: Long?, val subject: String?)

    companion object {
        /** Reads the claims of [jwt]; throws when it is not a JWT. */
        fun parseJwt(jwt: String, refreshToken: String, isAuthenticated: Boolean, lastEventId: String = "0"): Auth {
            val parts = jwt.split('.')
            require(parts.size >= 2) { "Not a JWT" }
            val payload = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            val claims = Claims(
                issuedAt = payload.optLong("iat", 0),
                expiresAt = if (payload.has("exp")) payload.getLong("exp") else null,
                subject = payload.optString("sub").ifEmpty { null },
            )
            return Auth(jwt, refreshToken, isAuthenticated, claims, lastEventId)
        }
    }
}
