/*
 * Room entities for the parts of a message payload: attachments, option items, carousels with
 * their cards, rich links and web views. Most tables point at DatabaseMessage.entryId with
 * cascading delete, and cards point at their carousel, so deleting a message clears the whole
 * chain. Option items have no foreign key; they belong to a menu, card or input only through their
 * parentId or a cross-reference row.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Junction
import androidx.room.PrimaryKey
import androidx.room.Relation
import androidx.room.TypeConverters
import com.salesforce.android.smi.core.internal.data.local.converters.FormatTypeConverter
import com.salesforce.android.smi.core.internal.data.local.converters.MapConverter
import com.salesforce.android.smi.core.internal.data.local.converters.UrlConverter
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import java.net.URL

/**
 * Column name used by the keys and relations below; it must match the parentEntryId properties.
 */
private const val PARENT = "parentEntryId"

/** A file of an attachments message or a carousel image; [parentEntryId] is its message. */
@Entity(
    primaryKeys = ["id", PARENT],
    foreignKeys = [
        ForeignKey(entity = DatabaseMessage::class, parentColumns = ["entryId"], childColumns = [PARENT], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index(PARENT)],
)
/**
 * The key is id together with parentEntryId, so the same file id can be stored once under each
 * message that carries it.
 */
internal data class DatabaseAttachment(
    val id: String,
    val name: String,
    val mimeType: String,
    val url: String?,
    val parentEntryId: String,
)

/**
 * An option of a choices message, a client menu, a carousel card or a select input. [parentId] is
 * what it belongs to; [sortId] keeps the order it came in.
 */
@TypeConverters(FormatTypeConverter::class)
@Entity(primaryKeys = ["optionId", "parentId"], indices = [Index("parentId")])
internal data class DatabaseOptionItem(
    val optionId: String,
    val title: String?,
    val type: MessageFormat.FormatType,
    val sortId: Int,
    val optionValue: String? = null,
    val parentId: String,
)

@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseMessage::class, parentColumns = ["entryId"], childColumns = [PARENT], onDelete = ForeignKey.CASCADE),
    ],
)
/**
 * parentEntryId is the key, so a message has at most one carousel, and its images and cards are
 * found through this same value.
 */
internal data class DatabaseCarousel(@PrimaryKey val parentEntryId: String)

/** A carousel card; its options have parentId = the cross reference's parentId. */
@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseCarousel::class, parentColumns = [PARENT], childColumns = [PARENT], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index(PARENT)],
)
/**
 * The default itemId of 0 lets SQLite assign the key on insert. Cross-reference rows must hold
 * that key, so a card is inserted before its options are linked.
 */
internal data class DatabaseItemWithInteractions(
    val parentEntryId: String,
    val title: String,
    val subTitle: String?,
    val imageId: String,
    @PrimaryKey(autoGenerate = true) val itemId: Long = 0,
)

/**
 * Room finds the cross-reference rows whose itemId equals this card's itemId, then the option
 * items whose parentId equals theirs. A card with no such rows reads with an empty list.
 */
internal data class DatabaseItemWithInteractionsWithRelated(
    @Embedded val item: DatabaseItemWithInteractions,
    @Relation(
        parentColumn = "itemId",
        entityColumn = "parentId",
        associateBy = Junction(DatabaseItemWithInteractionsCrossRef::class, parentColumn = "itemId", entityColumn = "parentId"),
    ) val optionItems: List<DatabaseOptionItem>,
)

/**
 * images holds every attachment of the same message, because the relation matches only
 * parentEntryId. items names its entity because the list holds wrapper objects, not entity rows.
 */
internal data class DatabaseCarouselWithRelated(
    @Embedded val base: DatabaseCarousel,
    @Relation(parentColumn = PARENT, entityColumn = PARENT) val images: List<DatabaseAttachment>,
    @Relation(entity = DatabaseItemWithInteractions::class, parentColumn = PARENT, entityColumn = PARENT)
    val items: List<DatabaseItemWithInteractionsWithRelated>,
)

@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseMessage::class, parentColumns = ["entryId"], childColumns = [PARENT], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index(PARENT)],
)
/**
 * imageId alone is the key, so it has to be unique across all messages, not just within one.
 */
internal data class DatabaseRichLink(
    @PrimaryKey val imageId: String,
    val title: String,
    val url: String,
    val assetUrl: String,
    val mimeType: String,
    val description: String?,
    val name: String,
    val parentEntryId: String,
)

/** A templated web view; [formattedUrl] is the url with the template's values filled in. */
@TypeConverters(UrlConverter::class, MapConverter::class)
@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseMessage::class, parentColumns = ["entryId"], childColumns = [PARENT], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index(PARENT)],
)
/**
 * The converters named on the class turn the URL and map fields into columns, and either URL may
 * be null.
 */
internal data class DatabaseWebView(
    @PrimaryKey val id: String,
    val title: String,
    val url: URL?,
    val queryParams: Map<String, String>,
    val pathParams: Map<String, String>,
    val parentEntryId: String,
    val formattedUrl: URL?,
)
