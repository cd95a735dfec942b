package com.salesforce.android.smi.network.internal.dto.response.businesshours

/**
 * The answer of the business hours endpoint.
 */
data class BusinessHoursResponse(val businessHoursInfo: BusinessHoursInfo)
