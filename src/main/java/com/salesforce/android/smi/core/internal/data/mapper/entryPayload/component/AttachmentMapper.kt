/*
 * Converts file attachments and rich links between the network domain FileAsset types and the
 * database rows, where each row is tied to a conversation entry by a parent entry id. When
 * reading, mapToAttachment uses mapToAttachmentType to choose the FileAsset subtype from the
 * stored MIME string. Carousel images are written through their own list mapper and read back with
 * mapToCarouselImage. A rich link's image and link item are flattened into one DatabaseRichLink
 * row, and mapToRichLink rebuilds them, with the message text supplied by the caller because the
 * row does not hold it.
 */
package com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.core.internal.data.mapper.mapList
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/**
 * The JVM name differs from the Kotlin name. Every row's parentEntryId comes from the entryId
 * argument, not from the asset.
 */
@JvmName("mapToDatabaseAttachmentList")
internal fun mapToAttachmentList(entryId: String, input: List<FileAsset>): List<DatabaseAttachment> {
    return mapList(input) { item ->
        mapToDatabaseAttachment(entryId, item)
    }
}

/**
 * The name column receives asset.id rather than the asset's name, so a carousel image read back
 * has its id as its name.
 */
internal fun mapToDatabaseAttachmentList(
    content: List<FileAsset.ImageAsset.CarouselImage>,
    entryId: String
): List<DatabaseAttachment> {
    return content.map { asset ->
        DatabaseAttachment(
            id = asset.id,
            name = asset.id,
            mimeType = asset.mimeType,
            url = asset.url,
            parentEntryId = entryId
        )
    }
}

@JvmName("mapToAttachment")
internal fun mapToAttachment(input: DatabaseAttachment): FileAsset {
    // The when is exhaustive over AttachmentType, so adding a type requires a new branch here.
    return when (mapToAttachmentType(input.mimeType)) {
        AttachmentType.Image -> FileAsset.ImageAsset(
            id = input.id,
            parentEntryId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType
        )

        AttachmentType.Pdf -> FileAsset.PdfAsset(
            id = input.id,
            parentEntryId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType
        )

        AttachmentType.Unknown -> FileAsset.UnknownAsset(
            id = input.id,
            parentEntryId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType
        )
    }
}

/**
 * Matching uses exact, case-sensitive string equality with the six image values and the one PDF
 * value. A variant spelling, a different case or an appended parameter therefore falls to Unknown.
 */
internal fun mapToAttachmentType(mimeType: String): AttachmentType = when {
    mimeType == FileAsset.ImageAsset.ImageMimeType.PNG.value ||
        mimeType == FileAsset.ImageAsset.ImageMimeType.GIF.value ||
        mimeType == FileAsset.ImageAsset.ImageMimeType.BMP.value ||
        mimeType == FileAsset.ImageAsset.ImageMimeType.JPG.value ||
        mimeType == FileAsset.ImageAsset.ImageMimeType.TIFF.value ||
        mimeType == FileAsset.ImageAsset.ImageMimeType.JPEG.value
    -> AttachmentType.Image
    mimeType == FileAsset.PdfAsset.PdfMimeType.PDF.value -> AttachmentType.Pdf

    else -> AttachmentType.Unknown
}

/**
 * Builds a CarouselImage no matter what the stored MIME type is; mapToAttachmentType is not
 * consulted.
 */
@JvmName("mapToCarouselImage")
internal fun mapToCarouselImage(input: DatabaseAttachment): FileAsset.ImageAsset.CarouselImage {
    return FileAsset.ImageAsset.CarouselImage(
        id = input.id,
        parentEntryId = input.parentEntryId,
        url = input.url,
        name = input.name,
        mimeType = input.mimeType
    )
}

@JvmName("mapToDatabaseAttachment")
internal fun mapToDatabaseAttachment(entryId: String, input: FileAsset): DatabaseAttachment {
    // parentEntryId is taken from entryId, and input.parentEntryId is ignored.
    return DatabaseAttachment(
        id = input.id,
        name = input.name,
        mimeType = input.mimeType,
        url = input.url,
        parentEntryId = entryId
    )
}

@JvmName("mapToDatabaseRichLink")
internal fun mapToDatabaseRichLink(
    entryId: String,
    image: FileAsset.ImageAsset.RichLinkImage,
    linkItem: LinkItem
): DatabaseRichLink {
    return DatabaseRichLink(
        imageId = image.id,
        title = linkItem.titleItem.title,
        url = linkItem.url,
        assetUrl = image.url ?: "",
        mimeType = image.mimeType,
        description = image.description,
        name = image.name,
        parentEntryId = entryId
    )
}

/**
 * The title is always rebuilt as a TitleLinkItem, whatever TitleItem subtype it was written from,
 * because only the title string is stored.
 */
@JvmName("mapToRichLink")
internal fun mapToRichLink(input: DatabaseRichLink, text: String): StaticContentFormat.RichLinkFormat {
    return StaticContentFormat.RichLinkFormat(
        image = FileAsset.ImageAsset.RichLinkImage(
            id = input.imageId,
            parentEntryId = input.parentEntryId,
            url = input.assetUrl,
            name = input.name,
            mimeType = input.mimeType,
            description = input.description
        ),
        linkItem = LinkItem(
            url = input.url,
            titleItem = TitleItem.TitleLinkItem(title = input.title)
        ),
        text = text
    )
}
