package com.salesforce.android.smi.core

import java.net.URL

/**
 * Where the messaging service is and which deployment of which organization the client talks to.
 */
public interface Configuration {
    public val serviceAPI: URL
    public val organizationId: String
    public val developerName: String
}
