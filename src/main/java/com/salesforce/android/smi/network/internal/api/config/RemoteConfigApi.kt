/*
 * Declares the Retrofit GET calls that fetch an embedded service's remote configuration and its
 * business hours, both under the embeddedservice v1 path and identified by config name and org id
 * query parameters.
 */
package com.salesforce.android.smi.network.internal.api.config

import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursResponse
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfigurationResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface RemoteConfigApi {
    /**
     * Resolves to embeddedservice/v1/embedded-service-config relative to the base URL; Retrofit
     * leaves overrideLanguage out of the query string when it is null.
     */
    @GET("$EMBEDDED_SERVICE_ENDPOINT/v1/$CONFIG_ENDPOINT")
    suspend fun getRemoteConfiguration(
        @Query("esConfigName") esConfigName: String,
        @Query("orgId") orgId: String,
        @Query("language") language: String,
        @Query("overrideLanguage") overrideLanguage: String? = null,
    ): RemoteConfigurationResponse

    @GET("$EMBEDDED_SERVICE_ENDPOINT/v1/$BUSINESS_HOURS_ENDPOINT")
    suspend fun getBusinessHours(
        @Query("orgId") orgId: String,
        @Query("esConfigName") esConfigName: String,
    ): BusinessHoursResponse

    /**
     * Compile-time constants, so the annotation paths above can interpolate them.
     */
    companion object {
        const val EMBEDDED_SERVICE_ENDPOINT = "embeddedservice"
        const val CONFIG_ENDPOINT = "embedded-service-config"
        const val BUSINESS_HOURS_ENDPOINT = "businesshours"
    }
}
