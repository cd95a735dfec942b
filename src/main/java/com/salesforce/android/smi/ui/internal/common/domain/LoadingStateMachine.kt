/*
 * Declares an empty internal singleton object with no members.
 */
package com.salesforce.android.smi.ui.internal.common.domain

internal object LoadingStateMachine
