package com.salesforce.android.smi.network.internal.api.config

import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursResponse
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfigurationResponse
import qj.f_2
import qj.t_2

internal interface RemoteConfigApi {
    /**
     * Path resolves to embeddedservice/v1/embedded-service-config.
     */
    @f_2("$EMBEDDED_SERVICE_ENDPOINT/v1/$CONFIG_ENDPOINT")
    suspend fun getRemoteConfiguration(
        @t_2("esConfigName") esConfigName: String,
        @t_2("orgId") orgId: String,
        @t_2("language") language: String,
        @t_2("overrideLanguage") overrideLanguage: String? = null,
    ): RemoteConfigurationResponse

    /**
     * Path resolves to embeddedservice/v1/businesshours.
     */
    @f_2("$EMBEDDED_SERVICE_ENDPOINT/v1/$BUSINESS_HOURS_ENDPOINT")
    suspend fun getBusinessHours(
        @t_2("orgId") orgId: String,
        @t_2("esConfigName") esConfigName: String,
    ): BusinessHoursResponse

    /**
     * Kept const because annotation arguments must be compile-time constants; changing one changes
     * every path built from it.
     */
    companion object {
        const val EMBEDDED_SERVICE_ENDPOINT = "embeddedservice"
        const val CONFIG_ENDPOINT = "embedded-service-config"
        const val BUSINESS_HOURS_ENDPOINT = "businesshours"
    }
}
