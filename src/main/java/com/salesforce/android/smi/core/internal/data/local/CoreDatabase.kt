/*
 * Declares the main encrypted Room database for conversation data: deployments, participants,
 * conversations and their entries, message content such as attachments, carousels and forms,
 * pre-chat fields and notification tokens, plus two views. Callers get the single instance from
 * the companion, which builds it once with the SQLCipher open-helper factory and every manual
 * migration. From then on they reach tables only through the DAO accessors that Room implements.
 * The schema reaches version 16 through the auto-migrations declared on the annotation together
 * with the manual migrations added in the builder. clear empties every table off the main thread
 * and hands back the same instance.
 */
package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.salesforce.android.smi.core.internal.data.local.dao.ActiveParticipantDao
import com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao
import com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao
import com.salesforce.android.smi.core.internal.data.local.dao.ConversationDao
import com.salesforce.android.smi.core.internal.data.local.dao.ConversationEntryDao
import com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao
import com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao
import com.salesforce.android.smi.core.internal.data.local.dao.MessageDao
import com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao
import com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao
import com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao
import com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao
import com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao
import com.salesforce.android.smi.core.internal.data.local.dao.UnknownEntryDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.CarouselDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.DatePickerInputDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormErrorDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputValueDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputsDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormRecordResultDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormResponseDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SelectInputDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SingleInputSectionDao
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.TextInputDao
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemSelectionCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversation
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseDeployment
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseNotificationToken
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseParticipant
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseOptionItemCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseActiveParticipant
import com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseChoicesResponse
import com.salesforce.android.smi.core.internal.data.local.migration.Migration11to12
import com.salesforce.android.smi.core.internal.data.local.migration.Migration6to7
import com.salesforce.android.smi.core.internal.data.local.migration.Migrations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Because exportSchema is true, Room writes one schema file per version, and auto-migrations are
 * built by comparing those files, so the file for every listed version must be kept. Auto steps
 * cover 1→2, 3→4 through 6→7, 8→9 through 11→12, and 14→15. Steps 2→3, 7→8, 12→13, 13→14 and
 * 15→16 are absent here, so an upgrade across them needs a manual Migration passed through
 * addMigrations, or the older file fails to open. The 6→7 and 11→12 specs supply what Room cannot
 * infer from two schemas, such as renamed or deleted tables and columns. The three nested
 * DatabaseInput classes are listed as separate entities, so each gets its own table. Adding,
 * removing or changing any entity or view changes the schema and needs a version bump.
 */
@Database(
    version = CoreDatabase.DATABASE_VERSION,
    entities = [
        DatabaseDeployment::class,
        DatabaseParticipant::class,
        DatabaseParticipantMenu::class,
        DatabaseConversation::class,
        DatabaseConversationParticipantCrossRef::class,
        DatabaseConversationEntryParticipantCrossRef::class,
        DatabaseEntriesParticipantCrossRef::class,
        DatabaseNotificationToken::class,
        DatabaseConversationEntry::class,
        DatabaseMessage::class,
        DatabaseEntries::class,
        DatabaseRoutingResult::class,
        DatabaseRoutingWorkResult::class,
        DatabaseOptionItem::class,
        DatabaseOptionItemCrossRef::class,
        DatabaseAttachment::class,
        DatabaseRichLink::class,
        DatabaseWebView::class,
        DatabasePreChatField::class,
        DatabaseChoiceListValue::class,
        DatabaseChoiceListCrossRef::class,
        DatabaseUnknownEntry::class,
        DatabaseFormInputs::class,
        DatabaseSingleInputSection::class,
        DatabaseInput.DatabaseSelectInput::class,
        DatabaseInput.DatabaseDatePickerInput::class,
        DatabaseInput.DatabaseTextInput::class,
        DatabaseFormOptionItemCrossRef::class,
        DatabaseFormOptionItemSelectionCrossRef::class,
        DatabaseFormResponse::class,
        DatabaseFormError::class,
        DatabaseRecordResult::class,
        DatabaseInputValue::class,
        DatabaseCarousel::class,
        DatabaseItemWithInteractions::class,
        DatabaseItemWithInteractionsCrossRef::class,
    ],
    views = [
        DatabaseActiveParticipant::class,
        DatabaseChoicesResponse::class,
    ],
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7, spec = Migration6to7::class),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12, spec = Migration11to12::class),
        AutoMigration(from = 14, to = 15),
    ],
    exportSchema = true,
)

/**
 * Room generates a concrete subclass of this abstract class at build time, and only
 * Room.databaseBuilder in the companion creates it. Room checks each DAO query at compile time
 * against the entities and views listed in the annotation, so a query that names a table missing
 * from that list fails the build. The builder never calls allowMainThreadQueries, so any blocking,
 * non-suspend DAO method must be called off the main thread or Room throws.
 */
internal abstract class CoreDatabase : RoomDatabase() {
    // Room's generated subclass caches each DAO after the first call, so calling an accessor again
    // is cheap and returns the same object for this database instance. Renaming an accessor does
    // not change the schema and needs no version bump.
    abstract fun conversationDao(): ConversationDao
    abstract fun deploymentDao(): DeploymentDao
    abstract fun entriesDao(): EntriesDao
    abstract fun participantDao(): ParticipantDao
    abstract fun notificationTokenDao(): NotificationTokenDao
    abstract fun messageDao(): MessageDao
    abstract fun optionItemDao(): OptionItemDao
    abstract fun optionItemCrossRefDao(): OptionItemCrossRefDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun richLinkDao(): RichLinkDao
    abstract fun webViewDao(): WebViewDao
    abstract fun preChatFieldDao(): PreChatFieldDao
    // The accessor name differs from the type it returns, ChoiceListValueDao, so search by the
    // type to find its queries.
    abstract fun choiceListDao(): ChoiceListValueDao
    // Its type is imported from the dto cross-reference package, not from the dao packages that
    // the other accessors import from.
    abstract fun choiceListCrossRefDao(): ChoiceListCrossRefDao
    abstract fun conversationEntryDao(): ConversationEntryDao
    abstract fun conversationParticipantCrossRefDao(): ConversationParticipantCrossRefDao
    abstract fun conversationEntryParticipantCrossRefDao(): ConversationEntryParticipantCrossRefDao
    abstract fun routingWorkDao(): RoutingWorkResultDao
    abstract fun routingDao(): RoutingResultDao
    abstract fun clientMenuDao(): ClientMenuDao
    // DatabaseActiveParticipant is listed under views, and Room allows only queries against a
    // view. Its rows therefore change only when the tables it selects from change, and inserts or
    // updates go through those tables' DAOs.
    abstract fun activeParticipantDao(): ActiveParticipantDao
    abstract fun entriesCrossRefDao(): EntriesCrossRefDao
    abstract fun formInputsDao(): FormInputsDao
    abstract fun singleInputSectionDao(): SingleInputSectionDao
    // The three DatabaseInput kinds are separate entities with separate tables, so each kind has
    // its own accessor here and no single DAO covers them all.
    abstract fun selectInputDao(): SelectInputDao
    abstract fun textInputDao(): TextInputDao
    abstract fun datePickerInputDao(): DatePickerInputDao
    abstract fun formOptionItemCrossRefDao(): FormOptionItemCrossRefDao
    // The accessor name orders its words differently from its return type,
    // FormOptionItemSelectionCrossRefDao.
    abstract fun formOptionItemCrossSelectionRefDao(): FormOptionItemSelectionCrossRefDao
    abstract fun formResponseDao(): FormResponseDao
    abstract fun formErrorDao(): FormErrorDao
    abstract fun formRecordResultDao(): FormRecordResultDao
    abstract fun formInputValueDao(): FormInputValueDao
    abstract fun carouselDao(): CarouselDao
    // The names here differ from their types. itemWithInteractionsDao returns
    // DatabaseItemWithInteractionsDao, and itemWithInteractionsCrossRefDao returns
    // InteractionOptionItemCrossRefDao, so go by the type when you trace queries.
    abstract fun itemWithInteractionsDao(): DatabaseItemWithInteractionsDao
    abstract fun itemWithInteractionsCrossRefDao(): InteractionOptionItemCrossRefDao
    abstract fun unknownEntryDao(): UnknownEntryDao
    // clearAllTables blocks and Room rejects it on the main thread, so withContext moves it to the
    // IO dispatcher and the caller suspends until the delete ends. Only rows are removed. The
    // encrypted file, its schema, its version and its passphrase stay as they are, so the same
    // instance can still be used afterwards.
    suspend fun clear(): CoreDatabase = withContext(Dispatchers.IO) {
        // apply returns its receiver, so the caller gets this same database object back. The
        // qualified this is needed because a plain this inside the withContext block would refer
        // to the CoroutineScope.
        this@CoreDatabase.apply { clearAllTables() }
    }

    // No namePrefix is passed, so the file name is the bare device application id, while
    // AuthorizationDatabase uses "auth-" plus that id. The builder gets applicationContext so that
    // no Activity is held. fallbackToDestructiveMigrationOnDowngrade drops and recreates the
    // tables only when the stored version is above 16, while an upgrade that has no path still
    // throws. For example, a file at version 10 runs the auto steps 10→11 and 11→12, then needs
    // allMigrations to supply every step from 12 up to 16 apart from the auto 14→15.
    companion object : DatabaseSingleton<CoreDatabase>(
        creator = { context: Context, dbName: String, supportFactory: SupportOpenHelperFactory ->
            Room.databaseBuilder(context.applicationContext, CoreDatabase::class.java, dbName)
                .openHelperFactory(supportFactory)
                .fallbackToDestructiveMigrationOnDowngrade()
                .addMigrations(*Migrations.getInstance(context).allMigrations)
                .build()
        }
    ) {
        // This must equal the highest "to" version in the auto and manual migrations, and must
        // have an exported schema. Raising it without a path from 16 stops existing files at
        // version 16 from opening.
        const val DATABASE_VERSION = 16
    }
}
