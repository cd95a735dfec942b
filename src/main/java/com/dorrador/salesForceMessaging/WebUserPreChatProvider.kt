/*
 * Sets the user input of every pre-chat field named "Web_User_Id" to the web id, changing the
 * fields in place and returning the same list.
 */
package com.dorrador.salesForceMessaging

import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

class WebUserPreChatProvider (private val webId: String) : PreChatValuesProvider {

    override suspend fun setValues(preChatFields: List<PreChatField>): List<PreChatField> {

        for(field in preChatFields){
            if(field.name == "Web_User_Id") {
                field.userInput = webId
            }
        }
        return preChatFields

    }
}
