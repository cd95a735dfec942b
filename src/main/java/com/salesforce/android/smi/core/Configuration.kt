package com.salesforce.android.smi.core

import java.net.URL

/**
 * Where the messaging service is and which deployment of which organization the client talks to.
 */
interface Configuration {
    val serviceAPI: URL
    val organizationId: String
    val developerName: String
}
