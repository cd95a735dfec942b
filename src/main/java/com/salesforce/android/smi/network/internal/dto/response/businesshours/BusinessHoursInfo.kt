package com.salesforce.android.smi.network.internal.dto.response.businesshours

/**
 * The deployment's opening hours as intervals of epoch milliseconds.
 */
data class BusinessHoursInfo(val businessHours: List<BusinessHour>) {

    data class BusinessHour(val startTime: Long, val endTime: Long)

    /** Whether [timestamp] falls in one of the intervals (start included, end not). */
    fun isWithinBusinessHours(timestamp: Long = System.currentTimeMillis()): Boolean =
        businessHours.any { timestamp >= it.startTime && timestamp < it.endTime }
}
