/*
 * Checks the Moshi JSON adapters of several EntryPayload types against literal JSON, both ways,
 * and that they reject a missing or null required key. It also checks the names
 * FormatTypeConverter stores format types under and reads them back from, and the error each
 * pre-chat field type and TermsAndConditions reports from validate. Each test builds its own
 * inputs; the only shared state is one Moshi instance.
 */
package com.salesforce.android.smi.network.data.domain

import com.salesforce.android.smi.core.internal.data.local.converters.FormatTypeConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_AcknowledgeReadPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_RoutingResultPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_RoutingWorkResultPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_TypingIndicatorPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WireFormsAndRulesTest {
    /**
     * The payload adapters are built on this Moshi, and it is what they use for nested types such
     * as EstimatedWaitTime.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun entryPayloadAdaptersReadAndWriteTheWireForms() {
        // The input carries an unknown "extra" key, which the adapter has to skip rather than fail
        // on.
        val routing = EntryPayload_RoutingResultPayloadJsonAdapter(moshi).fromJson(
            """{"id":"r1","recordId":"rec","failureType":"None","routingType":"Transfer","failureReason":"",
               "estimatedWaitTime":{"isEWTRequested":true,"estimatedWaitTimeInSeconds":90},"entryType":"RoutingResult","isEwtAvailable":true,"extra":1}""",
        )!!
        assertEquals(EntryPayload.RoutingResultPayload("r1", "rec", RoutingFailureType.None, RoutingType.Transfer, "", EstimatedWaitTime(true, 90)), routing)
        assertTrue(routing.isEwtAvailable)
        // The written JSON has a fixed key order, includes entryType and isEwtAvailable, and
        // leaves out the "extra" key read above.
        assertEquals(
            """{"id":"r1","recordId":"rec","failureType":"None","routingType":"Transfer","failureReason":"","estimatedWaitTime":{"isEWTRequested":true,"estimatedWaitTimeInSeconds":90},"entryType":"RoutingResult","isEwtAvailable":true}""",
            EntryPayload_RoutingResultPayloadJsonAdapter(moshi).toJson(routing),
        )

        val work = EntryPayload_RoutingWorkResultPayloadJsonAdapter(moshi)
        // entryType "RoutingWorkResult" is written even though the constructor is not given one;
        // it comes from the payload type.
        assertEquals("""{"id":"w","workType":"Closed","entryType":"RoutingWorkResult"}""", work.toJson(EntryPayload.RoutingWorkResultPayload("w", RoutingWorkType.Closed)))
        val typing = EntryPayload_TypingIndicatorPayloadJsonAdapter(moshi).fromJson("""{"id":"t","startedTimestamp":5,"entryType":"TypingStartedIndicator"}""")!!
        assertEquals(5L to ConversationEntryType.TypingStartedIndicator, typing.startedTimestamp to typing.entryType)
        // The JSON has no entryType key, yet the result reports ReadAcknowledgement, so the type
        // follows from the adapter's payload class.
        val ack = EntryPayload_AcknowledgeReadPayloadJsonAdapter(moshi).fromJson("""{"id":"a","acknowledgedConversationEntryIdentifier":"e1","acknowledgementTimestamp":9}""")!!
        assertEquals(ConversationEntryType.ReadAcknowledgement, ack.entryType)
    }

    @Test
    fun adaptersRefuseMissingAndNullRequiredKeys() {
        val work = EntryPayload_RoutingWorkResultPayloadJsonAdapter(moshi)
        // First case: workType is missing; second: id is present but null. Both must throw
        // JsonDataException, and the AssertionError raised after an accepted input is not caught
        // by that handler.
        for (json in listOf("""{"id":"w"}""", """{"id":null,"workType":"Closed"}""")) {
            try {
                work.fromJson(json)
                throw AssertionError("accepted $json")
            } catch (expected: JsonDataException) {
            }
        }
    }

    @Test
    fun formatTypesStoreUnderNamesThatReadBackToTheirFamily() {
        // FormResponseFormat's Inputs is stored as "FormResponseInputs", while a plain "Inputs"
        // reads back as FormFormat's Inputs, so the two same-named constants stay apart in
        // storage.
        assertEquals("FormResponseInputs", FormatTypeConverter.typeToString(FormResponseFormat.FormResponseFormatType.Inputs))
        assertEquals(FormResponseFormat.FormResponseFormatType.Inputs, FormatTypeConverter.stringToType("FormResponseInputs"))
        assertEquals(FormFormat.FormFormatType.Inputs, FormatTypeConverter.stringToType("Inputs"))
    }

    @Test
    fun preChatFieldsAndTermsValidateTheirInput() {
        // Builds a field named "f" with order 0, passing type, required, maxLength and input by
        // position, and returns its validate result; maxLength defaults to 0.
        fun field(type: PreChatFieldType, input: String, required: Boolean = false, maxLength: Int = 0) =
            InternalPreChatField("f", 0, PreChatLabels("F"), type, required, maxLength, input).validate()
        // A single space counts as missing for a required field.
        assertEquals(PreChatErrorType.RequiredField, field(PreChatFieldType.Text, " ", required = true))
        // An empty input passes when the field is not required.
        assertEquals(PreChatErrorType.None, field(PreChatFieldType.Text, "", required = false))
        // Six characters against a maxLength of 5 gives MaxLength.
        assertEquals(PreChatErrorType.MaxLength, field(PreChatFieldType.Text, "abcdef", maxLength = 5))
        assertEquals(PreChatErrorType.EmailFormat, field(PreChatFieldType.Email, "a@b"))
        assertEquals(PreChatErrorType.NumberFormat, field(PreChatFieldType.Number, "12a"))
        assertEquals(PreChatErrorType.PhoneFormat, field(PreChatFieldType.Phone, "call me"))
        // For a required checkbox the input "false" counts as missing.
        assertEquals(PreChatErrorType.RequiredField, field(PreChatFieldType.Checkbox, "false", required = true))

        val terms = TermsAndConditions(required = true, submitted = false, label = "Terms")
        // Required but with no userInput set, the terms are not valid and report
        // RequiresTermsAccepted.
        assertFalse(terms.isValid())
        assertEquals(PreChatErrorType.RequiresTermsAccepted, terms.validate())
        // userInput is mutable; setting it to "true" makes the same object valid.
        terms.userInput = "true"
        assertTrue(terms.isValid())
    }
}
