/*
 * Room read model that loads a stored message together with its components from child tables
 * linked by the message's entryId. Room first maps the message columns into the embedded base. It
 * then runs one query per @Relation and matches base.entryId against parentEntryId for most
 * components, parentId for offered choices, and the DatabaseChoicesResponse junction for chosen
 * options. The carousel, form and formResponse relations name their entity class because the field
 * types are nested "WithRelated" classes, which lets Room load their own relations as well.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseChoicesResponse

/**
 * Single-valued relations come back null when no child row matches. choices is filled from
 * DatabaseOptionItem rows whose parentId equals the entryId. choicesResponse holds the options
 * linked through the DatabaseChoicesResponse table, so the same option type can appear in either
 * list depending on how it is linked. Only choicesResponse has a default, so code that builds this
 * class directly can leave it out. Every other field must be passed explicitly.
 */
internal data class DatabaseMessageWithRelated(
    @Embedded
    val base: DatabaseMessage,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId",
    )
    val attachment: DatabaseAttachment?,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentId"
    )
    val choices: List<DatabaseOptionItem>?,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "optionId",
        associateBy = Junction(DatabaseChoicesResponse::class),
    )
    val choicesResponse: List<DatabaseOptionItem>? = null,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId",
        entity = DatabaseCarousel::class
    )
    val carousel: DatabaseCarouselWithRelated?,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId",
    )
    val richLink: DatabaseRichLink?,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId",
    )
    val webView: DatabaseWebView?,
    @Relation(
        entity = DatabaseFormInputs::class,
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val form: DatabaseFormInputsWithRelated?,
    @Relation(
        entity = DatabaseFormResponse::class,
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val formResponse: DatabaseFormResponseWithRelated?
)
