/*
 * Converts option items and web views between their domain formats and stored rows. Option rows
 * read back either as title options or as client menu options, depending on which function the
 * caller uses. Web views copy their parameter maps in both directions, so the row and the domain
 * object never share a map.
 */
package com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.data.domain.webview.MutableTemplatedWebView

/**
 * Options under [parentId], in their order ([DatabaseOptionItem.sortId] is the index). Only typed
 * options carry a title; a bare selection keeps its id alone.
 */
internal fun mapChoicesToDatabaseOptionItemsList(
    parentId: String,
    items: List<OptionItem>,
    type: ChoicesFormat.ChoicesFormatType,
): List<DatabaseOptionItem> = items.mapIndexed { index, item ->
    DatabaseOptionItem(
        optionId = item.optionId,
        title = (item as? OptionItem.TypedOptionItem)?.title,
        type = type,
        sortId = index,
        parentId = parentId,
    )
}

/** Options read back as title options; a client menu's come back as menu options. */
internal fun DatabaseOptionItem.mapToTitleOptionItem(): OptionItem.TypedOptionItem.TitleOptionItem =
    OptionItem.TypedOptionItem.TitleOptionItem(
        optionId = optionId,
        titleItem = TitleItem.DefaultTitleItem(title ?: ""),
        parentId = parentId,
    )

/**
 * The option id carries over unchanged, and a stored title that is null reads back as an empty
 * string.
 */
internal fun DatabaseOptionItem.mapToClientMenuOptionItem(): OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem =
    OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem(optionId, null, title ?: "")

/**
 * The row is keyed by the entryId passed in, not by anything in the format. The query and path
 * parameters are copied into new read-only maps.
 */
internal fun mapToDatabaseWebView(entryId: String, format: StaticContentFormat.WebViewFormat): DatabaseWebView =
    with(format.templatedWebView) {
        DatabaseWebView(id, title, url, queryParams.toMap(), pathParams.toMap(), entryId, formattedUrl)
    }

/**
 * Rebuilds the templated web view with new mutable copies of the stored parameter maps. The
 * message text passed in becomes the format's text and may be null.
 */
internal fun DatabaseWebView.mapToWebViewFormat(text: String?): StaticContentFormat.WebViewFormat =
    StaticContentFormat.WebViewFormat(
        MutableTemplatedWebView(id, title, url, queryParams.toMutableMap(), pathParams.toMutableMap(), formattedUrl),
        text,
    )
