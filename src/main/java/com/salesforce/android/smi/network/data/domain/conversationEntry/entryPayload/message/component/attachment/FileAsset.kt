/*
 * Describes file attachments as a sealed class whose subclasses redeclare each base property and
 * pass the same values up to the base constructor. The id defaults to a random UUID, and the name
 * defaults to the file's name or else to that id. equals and hashCode are written by hand in the
 * base. Equality needs the same runtime class and equal id, name, mime type, url, parent entry id
 * and file, while the hash uses only the id, so equal assets always hash alike.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

import java.io.File
import java.util.UUID

enum class AttachmentType { Image, Pdf, Unknown }

/**
 * A file in a message: sent from a local [file], or received with a [url] to fetch it from.
 */
sealed class FileAsset(
    open val file: File?,
    open val mimeType: String,
    open val id: String,
    open val name: String,
    open val url: String?,
    open val parentEntryId: String?,
) {
    /**
     * The mime type defaults to JPEG. An ImageAsset built with no file and no name gets a name
     * equal to its random id.
     */
    open class ImageAsset(
        override val file: File? = null,
        override val mimeType: String = ImageMimeType.JPEG.value,
        override val id: String = UUID.randomUUID().toString(),
        override val name: String = file?.name ?: id,
        override val url: String? = null,
        override val parentEntryId: String? = null,
    ) : FileAsset(file, mimeType, id, name, url, parentEntryId) {

        /**
         * Always passes a null file, and has no defaults, so the caller supplies id, name, url and
         * mime type.
         */
        class CarouselImage(
            id: String,
            parentEntryId: String?,
            url: String?,
            name: String,
            mimeType: String,
        ) : ImageAsset(null, mimeType, id, name, url, parentEntryId)

        /**
         * description is not compared by the base equals, so two rich-link images that differ only
         * in description are equal.
         */
        class RichLinkImage(
            id: String,
            parentEntryId: String?,
            url: String?,
            name: String,
            mimeType: String,
            val description: String? = null,
        ) : ImageAsset(null, mimeType, id, name, url, parentEntryId)

        enum class ImageMimeType(val value: String) {
            PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), JPG("image/jpg"), TIFF("image/tiff"), JPEG("image/jpeg")
        }
    }

    class PdfAsset(
        override val file: File? = null,
        override val mimeType: String = PdfMimeType.PDF.value,
        override val id: String = UUID.randomUUID().toString(),
        override val name: String = file?.name ?: id,
        override val url: String? = null,
        override val parentEntryId: String? = null,
    ) : FileAsset(file, mimeType, id, name, url, parentEntryId) {
        enum class PdfMimeType(val value: String) { PDF("application/pdf") }
    }

    class UnknownAsset(
        override val file: File? = null,
        override val mimeType: String = "",
        override val id: String = UUID.randomUUID().toString(),
        override val name: String = file?.name ?: id,
        override val url: String? = null,
        override val parentEntryId: String? = null,
    ) : FileAsset(file, mimeType, id, name, url, parentEntryId)

    /**
     * The javaClass check stops an ImageAsset from equalling a CarouselImage or RichLinkImage that
     * has the same fields, because each subclass has its own runtime class.
     */
    override fun equals(other: Any?): Boolean = other is FileAsset && other.javaClass == javaClass &&
        other.id == id && other.name == name && other.mimeType == mimeType && other.url == url &&
        other.parentEntryId == parentEntryId && other.file == file

    override fun hashCode(): Int = id.hashCode()

    /**
     * Leaves out file and parentEntryId.
     */
    override fun toString(): String = "${javaClass.simpleName}(id=$id, name=$name, mimeType=$mimeType, url=$url)"
}
