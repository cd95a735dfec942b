/*
 * Enumerations of routing failure and work outcomes, plus an estimated wait time whose two fields
 * may each be absent.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

enum class RoutingFailureType { None, Unknown, Cancelled, RoutingError, SubmissionError }

enum class RoutingWorkType { Assigned, Accepted, Closed, Declined }

data class EstimatedWaitTime(val isEWTRequested: Boolean?, val estimatedWaitTimeInSeconds: Int?)
