/*
 * Maps a role string to one of four role constants, using System for null or unmatched names.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

internal enum class ParticipantRoleType {
    Agent,
    Chatbot,
    EndUser,
    System;

    companion object {
        fun enumValueOf(name: String?) = name?.let { param ->
            try {
                // Matching is exact and case-sensitive, so "agent" falls through to System.
                valueOf(param)
            } catch (e: Exception) {
                null
            }
        } ?: System
    }
}
