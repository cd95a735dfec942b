package com.salesforce.android.smi.core.internal.data.domain

/** Whether the push token is registered with the messaging service. */
enum class DeviceRegistrationStatus { Unregistered, Registered }
