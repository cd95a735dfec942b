/*
 * Creates and maintains the core database's SQLite schema for Room and hands out its DAOs.
 * createOpenHelper gives Room a delegate that builds every table, index and both views on first
 * open, drops them all on a destructive migration, and on each open switches foreign keys on
 * before starting the invalidation tracker. The tables form cascade chains rooted at
 * DatabaseConversation and DatabaseConversationEntry, so deleting a parent row removes the rows
 * hanging off it. createInvalidationTracker maps each view to the tables it reads, so observers of
 * a view refresh when those tables change. clearAllTables empties every table in one transaction,
 * and each DAO getter builds its DAO once under this object's lock.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.salesforce.android.smi.core.internal.data.local.dao.ConversationDao;
import com.salesforce.android.smi.core.internal.data.local.dao.ConversationDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao;
import com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao;
import com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao;
import com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao;
import com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.MessageDao;
import com.salesforce.android.smi.core.internal.data.local.dao.MessageDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao;
import com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao;
import com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.ConversationEntryDao;
import com.salesforce.android.smi.core.internal.data.local.dao.ConversationEntryDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao;
import com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao;
import com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao;
import com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.ActiveParticipantDao;
import com.salesforce.android.smi.core.internal.data.local.dao.ActiveParticipantDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputsDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputsDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SingleInputSectionDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SingleInputSectionDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SelectInputDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SelectInputDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.TextInputDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.TextInputDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.DatePickerInputDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.DatePickerInputDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemSelectionCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemSelectionCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormResponseDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormResponseDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormErrorDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormErrorDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormRecordResultDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormRecordResultDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputValueDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputValueDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.CarouselDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.CarouselDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao;
import com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao;
import com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao_Impl;
import com.salesforce.android.smi.core.internal.data.local.dao.UnknownEntryDao;
import com.salesforce.android.smi.core.internal.data.local.dao.UnknownEntryDao_Impl;
import java.lang.Class;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the shape of Room 2.6's generated database class (the processor is not run).
 * The schema below is version 16 as the entities and views in dto/** declare it. The schema is
 * not checked against the file on open, and the auto migrations are not here: their steps come
 * from exported schema files the tree does not hold.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreDatabase_Impl extends CoreDatabase {
  // Each DAO field stays null until its getter first runs and is then reused. volatile makes an
  // instance assigned under the lock fully visible to threads that read it without locking.
  private volatile ConversationDao _conversationDao;
  private volatile DeploymentDao _deploymentDao;
  private volatile EntriesDao _entriesDao;
  private volatile ParticipantDao _participantDao;
  private volatile NotificationTokenDao _notificationTokenDao;
  private volatile MessageDao _messageDao;
  private volatile OptionItemDao _optionItemDao;
  private volatile OptionItemCrossRefDao _optionItemCrossRefDao;
  private volatile AttachmentDao _attachmentDao;
  private volatile RichLinkDao _richLinkDao;
  private volatile WebViewDao _webViewDao;
  private volatile PreChatFieldDao _preChatFieldDao;
  // Holds the ChoiceListValueDao returned by choiceListDao().
  private volatile ChoiceListValueDao _choiceListDao;
  private volatile ChoiceListCrossRefDao _choiceListCrossRefDao;
  private volatile ConversationEntryDao _conversationEntryDao;
  private volatile ConversationParticipantCrossRefDao _conversationParticipantCrossRefDao;
  private volatile ConversationEntryParticipantCrossRefDao _conversationEntryParticipantCrossRefDao;
  // Returned by routingWorkDao(); the next field is returned by routingDao().
  private volatile RoutingWorkResultDao _routingWorkDao;
  private volatile RoutingResultDao _routingDao;
  private volatile ClientMenuDao _clientMenuDao;
  private volatile ActiveParticipantDao _activeParticipantDao;
  private volatile EntriesCrossRefDao _entriesCrossRefDao;
  private volatile FormInputsDao _formInputsDao;
  private volatile SingleInputSectionDao _singleInputSectionDao;
  private volatile SelectInputDao _selectInputDao;
  private volatile TextInputDao _textInputDao;
  private volatile DatePickerInputDao _datePickerInputDao;
  private volatile FormOptionItemCrossRefDao _formOptionItemCrossRefDao;
  // Returned by formOptionItemCrossSelectionRefDao(), whose word order differs from the DAO type's
  // name.
  private volatile FormOptionItemSelectionCrossRefDao _formOptionItemCrossSelectionRefDao;
  private volatile FormResponseDao _formResponseDao;
  private volatile FormErrorDao _formErrorDao;
  private volatile FormRecordResultDao _formRecordResultDao;
  private volatile FormInputValueDao _formInputValueDao;
  private volatile CarouselDao _carouselDao;
  // Returned by itemWithInteractionsDao(); the next field is returned by
  // itemWithInteractionsCrossRefDao().
  private volatile DatabaseItemWithInteractionsDao _itemWithInteractionsDao;
  private volatile InteractionOptionItemCrossRefDao _itemWithInteractionsCrossRefDao;
  private volatile UnknownEntryDao _unknownEntryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares CoreDatabase.DATABASE_VERSION with the version stored in the file. A fresh
    // file goes through createAllTables and onCreate; a different version needs a migration path
    // or, where the builder allows it, falls back to dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(CoreDatabase.DATABASE_VERSION) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per developerName; organizationId is stored beside it but is not part of the
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDeployment` (`developerName` TEXT NOT NULL, `organizationId` TEXT NOT NULL, PRIMARY KEY(`developerName`))");
        // Participants are keyed by subject alone, so a subject seen in two conversations is one
        // shared row, linked to each conversation through DatabaseConversationParticipantCrossRef.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipant` (`subject` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `app` TEXT, `role` TEXT, `context` TEXT, `displayName` TEXT NOT NULL, PRIMARY KEY(`subject`))");
        // The foreign key points at DatabaseConversationEntry, which is created further down;
        // SQLite accepts a reference to a table that does not exist yet and resolves it when rows
        // are written. Deleting the entry deletes its menu row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipantMenu` (`entryId` TEXT NOT NULL, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // identifier is a BLOB, so every table that refers to a conversation stores conversationId
        // as a BLOB too and must hold the same bytes to match. Only identifier and developerName
        // are required; all timestamps and terms-and-conditions columns may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversation` (`identifier` BLOB NOT NULL, `developerName` TEXT NOT NULL, `createdAt` INTEGER, `lastActivityTimestamp` INTEGER, `lastModified` INTEGER, `inboundHighWatermarkEntryId` TEXT, `outboundHighWatermarkEntryId` TEXT, `termsAndConditionsRequired` INTEGER, `termsAndConditionsSubmitted` INTEGER, `termsAndConditionsLabel` TEXT, PRIMARY KEY(`identifier`))");
        // Lets queries that filter conversations by deployment use an index instead of scanning
        // the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversation_developerName` ON `DatabaseConversation` (`developerName`)");
        // Serves queries that order or bound conversations by lastActivityTimestamp; rows with a
        // NULL timestamp sort first in ascending SQLite order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversation_lastActivityTimestamp` ON `DatabaseConversation` (`lastActivityTimestamp`)");
        // Many-to-many link between conversations and participants. The composite key stops the
        // same pair from being linked twice. Neither column is a foreign key, so these rows stay
        // when the conversation or the participant is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationParticipantCrossRef` (`identifier` BLOB NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`identifier`, `subject`))");
        // The key starts with identifier, which already covers lookups by conversation; this index
        // serves lookups by participant subject.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_subject` ON `DatabaseConversationParticipantCrossRef` (`subject`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_identifier` ON `DatabaseConversationParticipantCrossRef` (`identifier`)");
        // Links entries to the participants they name, keyed by entryId and subject. There is no
        // foreign key, so removing an entry leaves these rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntryParticipantCrossRef` (`entryId` TEXT NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`entryId`, `subject`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_subject` ON `DatabaseConversationEntryParticipantCrossRef` (`subject`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_entryId` ON `DatabaseConversationEntryParticipantCrossRef` (`entryId`)");
        // Links one DatabaseEntries unit, by its unitId, to participant subjects; the
        // DatabaseActiveParticipant view joins through this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntriesParticipantCrossRef` (`unitId` INTEGER NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`unitId`, `subject`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntriesParticipantCrossRef_subject` ON `DatabaseEntriesParticipantCrossRef` (`subject`)");
        // id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and SQLite
        // may hand out a freed id again. Status and capabilitiesVersion are stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseNotificationToken` (`deviceId` TEXT NOT NULL, `deviceToken` TEXT NOT NULL, `appVersion` TEXT, `status` TEXT NOT NULL, `capabilitiesVersion` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each entry has two unique ids: identifier is the primary key, and entryId carries the
        // unique index below that other tables reference. Deleting the DatabaseConversation row
        // deletes the entry, and from there every row chained to it by ON DELETE CASCADE: menu,
        // message, entry units, routing results, unknown-entry rows and, through the message,
        // attachments, links, web views, forms and carousels.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntry` (`identifier` TEXT NOT NULL, `entryId` TEXT NOT NULL, `conversationId` BLOB NOT NULL, `senderDisplayName` TEXT, `entryType` TEXT NOT NULL, `status` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `transcriptedTimestamp` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`identifier`), FOREIGN KEY(`conversationId`) REFERENCES `DatabaseConversation`(`identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The UNIQUE is required: SQLite accepts a foreign key only when its parent columns are
        // the primary key or carry a unique index, and six tables reference entryId. Without it,
        // writes to those tables fail with a foreign key mismatch.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_entryId` ON `DatabaseConversationEntry` (`entryId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId` ON `DatabaseConversationEntry` (`conversationId`)");
        // Serves queries that order or filter entries by transcriptedTimestamp.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_transcriptedTimestamp` ON `DatabaseConversationEntry` (`transcriptedTimestamp`)");
        // One message per entry. With ON UPDATE CASCADE, a changed entryId in
        // DatabaseConversationEntry is copied here and on to DatabaseFormResponse with its error
        // and record rows, which also cascade updates. Attachment, rich link, web view, form input
        // and carousel rows use NO ACTION on update, so a message that has any of them cannot
        // change its entryId without a foreign key error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseMessage` (`entryId` TEXT NOT NULL, `messageType` TEXT NOT NULL, `formatType` TEXT NOT NULL, `text` TEXT, `inReplyToMessageId` TEXT, `messageReason` TEXT, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseMessage_entryId_inReplyToMessageId` ON `DatabaseMessage` (`entryId`, `inReplyToMessageId`)");
        // One entry can hold several units, each an operation with a display name. unitId is
        // AUTOINCREMENT, so ids only grow and are never reused, which the active-participant view
        // relies on to break timestamp ties.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntries` (`entryId` TEXT NOT NULL, `operation` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite gives a foreign key column no index of its own; without this one, each cascade
        // delete from DatabaseConversationEntry would scan the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntries_entryId` ON `DatabaseEntries` (`entryId`)");
        // Routing outcomes keyed by their own id and removed with the parent entry; both wait-time
        // columns may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingResult` (`id` TEXT NOT NULL, `recordId` TEXT NOT NULL, `failureType` TEXT NOT NULL, `routingType` TEXT NOT NULL, `failureReason` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, `isEWTRequested` INTEGER, `estimatedWaitTimeInSeconds` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingResult_parentEntryId` ON `DatabaseRoutingResult` (`parentEntryId`)");
        // Routing work rows hang off an entry the same way and share its lifetime; the index keeps
        // the cascade lookup cheap.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingWorkResult` (`id` TEXT NOT NULL, `workType` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingWorkResult_parentEntryId` ON `DatabaseRoutingWorkResult` (`parentEntryId`)");
        // Option items are keyed by optionId together with parentId, so one optionId may appear
        // under several parents. parentId is plain TEXT with no foreign key, so nothing removes
        // these rows by cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItem` (`optionId` TEXT NOT NULL, `title` TEXT, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `optionValue` TEXT, `parentId` TEXT NOT NULL, PRIMARY KEY(`optionId`, `parentId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseOptionItem_parentId` ON `DatabaseOptionItem` (`parentId`)");
        // Records which options an entry refers to. The key (entryId, optionId) covers lookups by
        // entry and stops duplicates, and the index serves lookups by option. There are no foreign
        // keys, so these rows outlive a deleted entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItemCrossRef` (`entryId` TEXT NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`entryId`, `optionId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseOptionItemCrossRef_optionId` ON `DatabaseOptionItemCrossRef` (`optionId`)");
        // An attachment id need only be unique within one message, because the key includes
        // parentEntryId. The parent is DatabaseMessage, not the entry, so the rows go when the
        // message does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAttachment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `url` TEXT, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`, `parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseAttachment_parentEntryId` ON `DatabaseAttachment` (`parentEntryId`)");
        // imageId alone is the key, so the same image id cannot be stored for two messages at
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRichLink` (`imageId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `assetUrl` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `description` TEXT, `name` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`imageId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId` ON `DatabaseRichLink` (`parentEntryId`)");
        // queryParams and pathParams are NOT NULL, so a link without parameters still needs a
        // value there; url and formattedUrl may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseWebView` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT, `queryParams` TEXT NOT NULL, `pathParams` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, `formattedUrl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId` ON `DatabaseWebView` (`parentEntryId`)");
        // A pre-chat field is keyed per conversation by its name; its order, hidden flag and the
        // user's input are stored with it, and all of it goes when the conversation is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePreChatField` (`name` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `required` INTEGER NOT NULL, `maxLength` INTEGER NOT NULL, `userInput` TEXT NOT NULL, `errorType` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `conversationId` BLOB NOT NULL, `choiceListId` TEXT, `display` TEXT NOT NULL, PRIMARY KEY(`name`, `conversationId`), FOREIGN KEY(`conversationId`) REFERENCES `DatabaseConversation`(`identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabasePreChatField_conversationId` ON `DatabasePreChatField` (`conversationId`)");
        // Lets DatabaseChoiceListCrossRef declare a foreign key on exactly (name, conversationId,
        // choiceListId), since SQLite wants a unique index over the parent columns. Because (name,
        // conversationId) is already the key, it adds no new limit on rows.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabasePreChatField_name_conversationId_choiceListId` ON `DatabasePreChatField` (`name`, `conversationId`, `choiceListId`)");
        // Choice values are keyed by (conversationId, choiceListValueId) and have no foreign key,
        // so they are not removed with the conversation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChoiceListValue` (`order` INTEGER NOT NULL, `choiceListValueName` TEXT NOT NULL, `choiceListValueId` TEXT NOT NULL, `isDefaultValue` INTEGER NOT NULL, `label` TEXT NOT NULL, `choiceListId` TEXT NOT NULL, `conversationId` BLOB NOT NULL, PRIMARY KEY(`conversationId`, `choiceListValueId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChoiceListValue_choiceListId` ON `DatabaseChoiceListValue` (`choiceListId`)");
        // Links a pre-chat field to its choice list, and both cascades matter: renaming a field or
        // changing its choiceListId rewrites the link, and deleting the field deletes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChoiceListCrossRef` (`name` TEXT NOT NULL, `choiceListId` TEXT NOT NULL, `conversationId` BLOB NOT NULL, PRIMARY KEY(`name`, `choiceListId`, `conversationId`), FOREIGN KEY(`name`, `conversationId`, `choiceListId`) REFERENCES `DatabasePreChatField`(`name`, `conversationId`, `choiceListId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_conversationId` ON `DatabaseChoiceListCrossRef` (`conversationId`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_name_conversationId_choiceListId` ON `DatabaseChoiceListCrossRef` (`name`, `conversationId`, `choiceListId`)");
        // Rows keyed by their own id, each tied to a parent entry and removed with it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseUnknownEntry` (`id` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseUnknownEntry_parentEntryId` ON `DatabaseUnknownEntry` (`parentEntryId`)");
        // At most one form per message, since parentEntryId is the key; the sections below point
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormInputs` (`parentEntryId` TEXT NOT NULL, `formTitle` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Sections of a form, numbered by an AUTOINCREMENT id. A form may have several, and the
        // input tables below hang off this id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSingleInputSection` (`parentEntryId` TEXT NOT NULL, `nextSectionInputId` TEXT, `submitForm` INTEGER, `sectionType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormInputs`(`parentEntryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSingleInputSection_parentEntryId` ON `DatabaseSingleInputSection` (`parentEntryId`)");
        // The key is (id, parentSectionId), but the UNIQUE index on parentSectionId below caps
        // each section at one select input. That unique index is also what lets
        // DatabaseFormOptionItemCrossRef reference parentSectionId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSelectInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `multipleSelection` INTEGER NOT NULL, `selectedOptionIndex` INTEGER, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseSelectInput_parentSectionId` ON `DatabaseSelectInput` (`parentSectionId`)");
        // Date pickers hang off a section through a non-unique index, so the schema allows several
        // per section; the dates are stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDatePickerInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `dateFormat` TEXT, `startDate` TEXT, `minimumDate` TEXT, `maximumDate` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseDatePickerInput_parentSectionId` ON `DatabaseDatePickerInput` (`parentSectionId`)");
        // Text inputs follow the same pattern; apart from the keys, label and inputType, every
        // column may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTextInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `textInputType` TEXT, `placeholder` TEXT, `prefixText` TEXT, `maximumCharacterCount` INTEGER, `textContentType` TEXT, `keyboardType` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseTextInput_parentSectionId` ON `DatabaseTextInput` (`parentSectionId`)");
        // Links a select input, through its section id, to option parents. The update cascade
        // follows a changed parentSectionId, and the delete cascade removes the links together
        // with the select input.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemCrossRef` (`parentSectionId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`parentSectionId`, `parentId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId` ON `DatabaseFormOptionItemCrossRef` (`parentId`)");
        // Records which options were chosen for an input value. The table is created before
        // DatabaseInputValue, which SQLite allows, and deleting the value deletes its selections.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemSelectionCrossRef` (`id` INTEGER NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`id`, `optionId`), FOREIGN KEY(`id`) REFERENCES `DatabaseInputValue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemSelectionCrossRef_optionId` ON `DatabaseFormOptionItemSelectionCrossRef` (`optionId`)");
        // One form response per message, keyed by parentEntryId. Its error and record result below
        // use the same id as their key, so each response has at most one of each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormResponse` (`parentEntryId` TEXT NOT NULL, `resultType` TEXT NOT NULL, `formTitle` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormError` (`parentEntryId` TEXT NOT NULL, `errorType` TEXT NOT NULL, `errorMessage` TEXT NOT NULL, `errorCode` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRecordResult` (`parentEntryId` TEXT NOT NULL, `recordReferenceId` TEXT NOT NULL, `isCreated` INTEGER NOT NULL, `resultMessage` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Input values have an AUTOINCREMENT id and no foreign key, so they are not removed with
        // their message; parentEntryId is only indexed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseInputValue` (`parentEntryId` TEXT NOT NULL, `inputValueType` TEXT NOT NULL, `inputValueId` TEXT NOT NULL, `inputValueLabel` TEXT, `valueType` TEXT, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseInputValue_parentEntryId` ON `DatabaseInputValue` (`parentEntryId`)");
        // One carousel per message. Items below reference it, and the items' option links
        // reference the items, giving a three-level cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCarousel` (`parentEntryId` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractions` (`parentEntryId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `imageId` TEXT NOT NULL, `itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseCarousel`(`parentEntryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractions_parentEntryId` ON `DatabaseItemWithInteractions` (`parentEntryId`)");
        // Item-to-option-parent links, keyed by (itemId, parentId) and removed with the item.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (`itemId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`itemId`, `parentId`), FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId` ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)");
        // Lists, for each conversation and participant, the latest Add unit when nothing later
        // touched that participant there; a unit is later when its entry's timestamp is greater,
        // or equal with a larger unitId. Example for subject S in conversation C: Add at 100 (unit
        // 1), another operation at 200 (unit 2) and Add at 300 (unit 3) leave one row, with unit
        // 3's entryId. If a non-Add unit 4 also had timestamp 300, S would have no row.
        db.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS SELECT ce.conversationId AS conversationId, x.subject AS subject, e.entryId AS entryId FROM DatabaseEntries e JOIN DatabaseEntriesParticipantCrossRef x ON x.unitId = e.unitId JOIN DatabaseConversationEntry ce ON ce.entryId = e.entryId WHERE e.operation = 'Add' AND NOT EXISTS ( SELECT 1 FROM DatabaseEntries e2 JOIN DatabaseEntriesParticipantCrossRef x2 ON x2.unitId = e2.unitId JOIN DatabaseConversationEntry ce2 ON ce2.entryId = e2.entryId WHERE x2.subject = x.subject AND ce2.conversationId = ce.conversationId AND (ce2.timestamp > ce.timestamp OR (ce2.timestamp = ce.timestamp AND e2.unitId > e.unitId)) )");
        // Distinct (entryId, optionId) pairs taken straight from DatabaseOptionItemCrossRef.
        db.execSQL("CREATE VIEW `DatabaseChoicesResponse` AS SELECT DISTINCT entryId, optionId FROM DatabaseOptionItemCrossRef");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The drop list must name every table and view created above. One left out would survive a
        // destructive migration, and the following createAllTables would keep its old shape
        // because of IF NOT EXISTS.
        db.execSQL("DROP TABLE IF EXISTS `DatabaseDeployment`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseParticipant`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseParticipantMenu`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseConversation`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseConversationParticipantCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntryParticipantCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseEntriesParticipantCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseNotificationToken`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntry`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseMessage`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseEntries`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingResult`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingWorkResult`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItem`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItemCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseAttachment`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseRichLink`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseWebView`");
        db.execSQL("DROP TABLE IF EXISTS `DatabasePreChatField`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseChoiceListValue`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseChoiceListCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseUnknownEntry`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseFormInputs`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseSingleInputSection`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseSelectInput`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseDatePickerInput`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseTextInput`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemSelectionCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseFormResponse`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseFormError`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseRecordResult`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseInputValue`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseCarousel`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractions`");
        db.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractionsCrossRef`");
        // Views are dropped separately with DROP VIEW. CREATE VIEW above has no IF NOT EXISTS, so
        // a view left behind would make the next createAllTables fail.
        db.execSQL("DROP VIEW IF EXISTS `DatabaseActiveParticipant`");
        db.execSQL("DROP VIEW IF EXISTS `DatabaseChoicesResponse`");
        // Callbacks are told only after everything is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, after createAllTables on a new file, and passes the same connection to each
        // registered callback.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking that observable queries rely on.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any leftover FTS sync triggers before migrating; this schema has no FTS tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7e2c1d4a0f94e5b8c3d2a1f0e9d8c7b", "5f0c3e2a9d8b7c6e5f4a3b2c1d0e9f8a");
    // The name, callback and helper factory come from the builder's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Room looks these view keys up by lower-cased name.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    // A query on DatabaseActiveParticipant refreshes when any of the three tables its SQL joins
    // changes. A table added to the view's SQL must be added here too, or observers miss its
    // changes.
    _viewTables.put("databaseactiveparticipant", new HashSet<String>(Arrays.asList("DatabaseEntries", "DatabaseEntriesParticipantCrossRef", "DatabaseConversationEntry")));
    _viewTables.put("databasechoicesresponse", new HashSet<String>(Arrays.asList("DatabaseOptionItemCrossRef")));
    // This list must match createAllTables. A table missing here is not observed, so queries
    // reading it would not refresh after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseDeployment", "DatabaseParticipant", "DatabaseParticipantMenu", "DatabaseConversation", "DatabaseConversationParticipantCrossRef", "DatabaseConversationEntryParticipantCrossRef", "DatabaseEntriesParticipantCrossRef", "DatabaseNotificationToken", "DatabaseConversationEntry", "DatabaseMessage", "DatabaseEntries", "DatabaseRoutingResult", "DatabaseRoutingWorkResult", "DatabaseOptionItem", "DatabaseOptionItemCrossRef", "DatabaseAttachment", "DatabaseRichLink", "DatabaseWebView", "DatabasePreChatField", "DatabaseChoiceListValue", "DatabaseChoiceListCrossRef", "DatabaseUnknownEntry", "DatabaseFormInputs", "DatabaseSingleInputSection", "DatabaseSelectInput", "DatabaseDatePickerInput", "DatabaseTextInput", "DatabaseFormOptionItemCrossRef", "DatabaseFormOptionItemSelectionCrossRef", "DatabaseFormResponse", "DatabaseFormError", "DatabaseRecordResult", "DatabaseInputValue", "DatabaseCarousel", "DatabaseItemWithInteractions", "DatabaseItemWithInteractionsCrossRef");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread; InternalCoreClient.clearStorage switches to
    // Dispatchers.IO first.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Every table is emptied in one transaction: either all deletes commit or, if one throws,
      // none do. The order of the deletes does not matter, because the checks wait until commit.
      _db.execSQL("DELETE FROM `DatabaseDeployment`");
      _db.execSQL("DELETE FROM `DatabaseParticipant`");
      _db.execSQL("DELETE FROM `DatabaseParticipantMenu`");
      _db.execSQL("DELETE FROM `DatabaseConversation`");
      _db.execSQL("DELETE FROM `DatabaseConversationParticipantCrossRef`");
      _db.execSQL("DELETE FROM `DatabaseConversationEntryParticipantCrossRef`");
      _db.execSQL("DELETE FROM `DatabaseEntriesParticipantCrossRef`");
      _db.execSQL("DELETE FROM `DatabaseNotificationToken`");
      _db.execSQL("DELETE FROM `DatabaseConversationEntry`");
      _db.execSQL("DELETE FROM `DatabaseMessage`");
      _db.execSQL("DELETE FROM `DatabaseEntries`");
      _db.execSQL("DELETE FROM `DatabaseRoutingResult`");
      _db.execSQL("DELETE FROM `DatabaseRoutingWorkResult`");
      _db.execSQL("DELETE FROM `DatabaseOptionItem`");
      _db.execSQL("DELETE FROM `DatabaseOptionItemCrossRef`");
      _db.execSQL("DELETE FROM `DatabaseAttachment`");
      _db.execSQL("DELETE FROM `DatabaseRichLink`");
      _db.execSQL("DELETE FROM `DatabaseWebView`");
      _db.execSQL("DELETE FROM `DatabasePreChatField`");
      _db.execSQL("DELETE FROM `DatabaseChoiceListValue`");
      _db.execSQL("DELETE FROM `DatabaseChoiceListCrossRef`");
      _db.execSQL("DELETE FROM `DatabaseUnknownEntry`");
      _db.execSQL("DELETE FROM `DatabaseFormInputs`");
      _db.execSQL("DELETE FROM `DatabaseSingleInputSection`");
      _db.execSQL("DELETE FROM `DatabaseSelectInput`");
      _db.execSQL("DELETE FROM `DatabaseDatePickerInput`");
      _db.execSQL("DELETE FROM `DatabaseTextInput`");
      _db.execSQL("DELETE FROM `DatabaseFormOptionItemCrossRef`");
      _db.execSQL("DELETE FROM `DatabaseFormOptionItemSelectionCrossRef`");
      _db.execSQL("DELETE FROM `DatabaseFormResponse`");
      _db.execSQL("DELETE FROM `DatabaseFormError`");
      _db.execSQL("DELETE FROM `DatabaseRecordResult`");
      _db.execSQL("DELETE FROM `DatabaseInputValue`");
      _db.execSQL("DELETE FROM `DatabaseCarousel`");
      _db.execSQL("DELETE FROM `DatabaseItemWithInteractions`");
      _db.execSQL("DELETE FROM `DatabaseItemWithInteractionsCrossRef`");
      // Without this mark, endTransaction below rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so foreign keys are restored on old versions and the
      // connection is not left inside the transaction.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Copies the write-ahead log into the main file before VACUUM rebuilds it to release the
      // space of the deleted rows. VACUUM is skipped while an outer transaction is open, because
      // SQLite does not allow it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks this map when the database is built: every converter class a DAO lists must have
    // been supplied. There is one entry per DAO.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeploymentDao.class, DeploymentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EntriesDao.class, EntriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParticipantDao.class, ParticipantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationTokenDao.class, NotificationTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OptionItemDao.class, OptionItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OptionItemCrossRefDao.class, OptionItemCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RichLinkDao.class, RichLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebViewDao.class, WebViewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreChatFieldDao.class, PreChatFieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChoiceListValueDao.class, ChoiceListValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChoiceListCrossRefDao.class, ChoiceListCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationEntryDao.class, ConversationEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationParticipantCrossRefDao.class, ConversationParticipantCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationEntryParticipantCrossRefDao.class, ConversationEntryParticipantCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoutingWorkResultDao.class, RoutingWorkResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoutingResultDao.class, RoutingResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClientMenuDao.class, ClientMenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActiveParticipantDao.class, ActiveParticipantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EntriesCrossRefDao.class, EntriesCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormInputsDao.class, FormInputsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SingleInputSectionDao.class, SingleInputSectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelectInputDao.class, SelectInputDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TextInputDao.class, TextInputDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DatePickerInputDao.class, DatePickerInputDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormOptionItemCrossRefDao.class, FormOptionItemCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormOptionItemSelectionCrossRefDao.class, FormOptionItemSelectionCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormResponseDao.class, FormResponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormErrorDao.class, FormErrorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormRecordResultDao.class, FormRecordResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormInputValueDao.class, FormInputValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CarouselDao.class, CarouselDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DatabaseItemWithInteractionsDao.class, DatabaseItemWithInteractionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InteractionOptionItemCrossRefDao.class, InteractionOptionItemCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnknownEntryDao.class, UnknownEntryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migration specs are required.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns no migrations, so each version step must come from migrations added on the builder
    // or from the builder's destructive fallback.
    return new ArrayList<Migration>();
  }

  // This and every getter below build their DAO on the first call, under this database's monitor,
  // and later calls return the same instance without locking. The second null check inside the
  // lock matters when two threads race on the first call; without it both would build a DAO, and
  // the later assignment would replace one that may already be in use.
  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }
  // Deployment DAO, built once with this database as its only constructor argument and then shared
  // by all callers.
  @Override
  public DeploymentDao deploymentDao() {
    if (_deploymentDao != null) {
      return _deploymentDao;
    } else {
      synchronized(this) {
        if(_deploymentDao == null) {
          _deploymentDao = new DeploymentDao_Impl(this);
        }
        return _deploymentDao;
      }
    }
  }
  // All getters lock on this same object, so two threads building different DAOs for the first
  // time briefly wait for each other; after that no getter locks.
  @Override
  public EntriesDao entriesDao() {
    if (_entriesDao != null) {
      return _entriesDao;
    } else {
      synchronized(this) {
        if(_entriesDao == null) {
          _entriesDao = new EntriesDao_Impl(this);
        }
        return _entriesDao;
      }
    }
  }
  // Participant DAO; once it exists, the volatile read on the fast path is the only cost.
  @Override
  public ParticipantDao participantDao() {
    if (_participantDao != null) {
      return _participantDao;
    } else {
      synchronized(this) {
        if(_participantDao == null) {
          _participantDao = new ParticipantDao_Impl(this);
        }
        return _participantDao;
      }
    }
  }
  // Notification-token DAO, shared by every caller of this database instance.
  @Override
  public NotificationTokenDao notificationTokenDao() {
    if (_notificationTokenDao != null) {
      return _notificationTokenDao;
    } else {
      synchronized(this) {
        if(_notificationTokenDao == null) {
          _notificationTokenDao = new NotificationTokenDao_Impl(this);
        }
        return _notificationTokenDao;
      }
    }
  }
  // Message DAO. The assignment happens inside the lock, so this field only ever holds one
  // instance.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
  // Option-item DAO. Nothing is built until a caller first asks, so opening the database
  // constructs no unused DAOs.
  @Override
  public OptionItemDao optionItemDao() {
    if (_optionItemDao != null) {
      return _optionItemDao;
    } else {
      synchronized(this) {
        if(_optionItemDao == null) {
          _optionItemDao = new OptionItemDao_Impl(this);
        }
        return _optionItemDao;
      }
    }
  }
  // DAO over the entry-option cross-reference, with the same double-checked construction.
  @Override
  public OptionItemCrossRefDao optionItemCrossRefDao() {
    if (_optionItemCrossRefDao != null) {
      return _optionItemCrossRefDao;
    } else {
      synchronized(this) {
        if(_optionItemCrossRefDao == null) {
          _optionItemCrossRefDao = new OptionItemCrossRefDao_Impl(this);
        }
        return _optionItemCrossRefDao;
      }
    }
  }
  // Attachment DAO. On the slow path it returns from inside the lock, so the value returned is the
  // one just checked.
  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        return _attachmentDao;
      }
    }
  }
  // Rich-link DAO, built lazily once per database instance.
  @Override
  public RichLinkDao richLinkDao() {
    if (_richLinkDao != null) {
      return _richLinkDao;
    } else {
      synchronized(this) {
        if(_richLinkDao == null) {
          _richLinkDao = new RichLinkDao_Impl(this);
        }
        return _richLinkDao;
      }
    }
  }
  // Web-view DAO. The cache lives in this object's field, so a second database instance would get
  // its own DAO.
  @Override
  public WebViewDao webViewDao() {
    if (_webViewDao != null) {
      return _webViewDao;
    } else {
      synchronized(this) {
        if(_webViewDao == null) {
          _webViewDao = new WebViewDao_Impl(this);
        }
        return _webViewDao;
      }
    }
  }
  // Pre-chat field DAO, built on first use and cached.
  @Override
  public PreChatFieldDao preChatFieldDao() {
    if (_preChatFieldDao != null) {
      return _preChatFieldDao;
    } else {
      synchronized(this) {
        if(_preChatFieldDao == null) {
          _preChatFieldDao = new PreChatFieldDao_Impl(this);
        }
        return _preChatFieldDao;
      }
    }
  }
  // Returns a ChoiceListValueDao even though the method is named choiceListDao; it caches it in
  // _choiceListDao.
  @Override
  public ChoiceListValueDao choiceListDao() {
    if (_choiceListDao != null) {
      return _choiceListDao;
    } else {
      synchronized(this) {
        if(_choiceListDao == null) {
          _choiceListDao = new ChoiceListValueDao_Impl(this);
        }
        return _choiceListDao;
      }
    }
  }
  // Choice-list cross-reference DAO; its type sits in the dto.crossReference package, unlike the
  // other cross-reference DAOs in dao.crossReference.
  @Override
  public ChoiceListCrossRefDao choiceListCrossRefDao() {
    if (_choiceListCrossRefDao != null) {
      return _choiceListCrossRefDao;
    } else {
      synchronized(this) {
        if(_choiceListCrossRefDao == null) {
          _choiceListCrossRefDao = new ChoiceListCrossRefDao_Impl(this);
        }
        return _choiceListCrossRefDao;
      }
    }
  }
  // Conversation-entry DAO, cached after the first call.
  @Override
  public ConversationEntryDao conversationEntryDao() {
    if (_conversationEntryDao != null) {
      return _conversationEntryDao;
    } else {
      synchronized(this) {
        if(_conversationEntryDao == null) {
          _conversationEntryDao = new ConversationEntryDao_Impl(this);
        }
        return _conversationEntryDao;
      }
    }
  }
  // Conversation-participant cross-reference DAO, built the same lazy way.
  @Override
  public ConversationParticipantCrossRefDao conversationParticipantCrossRefDao() {
    if (_conversationParticipantCrossRefDao != null) {
      return _conversationParticipantCrossRefDao;
    } else {
      synchronized(this) {
        if(_conversationParticipantCrossRefDao == null) {
          _conversationParticipantCrossRefDao = new ConversationParticipantCrossRefDao_Impl(this);
        }
        return _conversationParticipantCrossRefDao;
      }
    }
  }
  // Entry-participant cross-reference DAO; once set, the field is never reset or replaced.
  @Override
  public ConversationEntryParticipantCrossRefDao conversationEntryParticipantCrossRefDao() {
    if (_conversationEntryParticipantCrossRefDao != null) {
      return _conversationEntryParticipantCrossRefDao;
    } else {
      synchronized(this) {
        if(_conversationEntryParticipantCrossRefDao == null) {
          _conversationEntryParticipantCrossRefDao = new ConversationEntryParticipantCrossRefDao_Impl(this);
        }
        return _conversationEntryParticipantCrossRefDao;
      }
    }
  }
  // Returns a RoutingWorkResultDao cached in _routingWorkDao.
  @Override
  public RoutingWorkResultDao routingWorkDao() {
    if (_routingWorkDao != null) {
      return _routingWorkDao;
    } else {
      synchronized(this) {
        if(_routingWorkDao == null) {
          _routingWorkDao = new RoutingWorkResultDao_Impl(this);
        }
        return _routingWorkDao;
      }
    }
  }
  // Returns a RoutingResultDao cached in _routingDao.
  @Override
  public RoutingResultDao routingDao() {
    if (_routingDao != null) {
      return _routingDao;
    } else {
      synchronized(this) {
        if(_routingDao == null) {
          _routingDao = new RoutingResultDao_Impl(this);
        }
        return _routingDao;
      }
    }
  }
  // Client-menu DAO, built once under the shared lock.
  @Override
  public ClientMenuDao clientMenuDao() {
    if (_clientMenuDao != null) {
      return _clientMenuDao;
    } else {
      synchronized(this) {
        if(_clientMenuDao == null) {
          _clientMenuDao = new ClientMenuDao_Impl(this);
        }
        return _clientMenuDao;
      }
    }
  }
  // Active-participant DAO; like every other DAO, its converters are listed in
  // getRequiredTypeConverters.
  @Override
  public ActiveParticipantDao activeParticipantDao() {
    if (_activeParticipantDao != null) {
      return _activeParticipantDao;
    } else {
      synchronized(this) {
        if(_activeParticipantDao == null) {
          _activeParticipantDao = new ActiveParticipantDao_Impl(this);
        }
        return _activeParticipantDao;
      }
    }
  }
  // Entries cross-reference DAO, lazily cached.
  @Override
  public EntriesCrossRefDao entriesCrossRefDao() {
    if (_entriesCrossRefDao != null) {
      return _entriesCrossRefDao;
    } else {
      synchronized(this) {
        if(_entriesCrossRefDao == null) {
          _entriesCrossRefDao = new EntriesCrossRefDao_Impl(this);
        }
        return _entriesCrossRefDao;
      }
    }
  }
  // Form-inputs DAO; the form getters that follow use the same pattern.
  @Override
  public FormInputsDao formInputsDao() {
    if (_formInputsDao != null) {
      return _formInputsDao;
    } else {
      synchronized(this) {
        if(_formInputsDao == null) {
          _formInputsDao = new FormInputsDao_Impl(this);
        }
        return _formInputsDao;
      }
    }
  }
  // Single-input-section DAO, cached after first use.
  @Override
  public SingleInputSectionDao singleInputSectionDao() {
    if (_singleInputSectionDao != null) {
      return _singleInputSectionDao;
    } else {
      synchronized(this) {
        if(_singleInputSectionDao == null) {
          _singleInputSectionDao = new SingleInputSectionDao_Impl(this);
        }
        return _singleInputSectionDao;
      }
    }
  }
  // Select-input DAO, built once and reused.
  @Override
  public SelectInputDao selectInputDao() {
    if (_selectInputDao != null) {
      return _selectInputDao;
    } else {
      synchronized(this) {
        if(_selectInputDao == null) {
          _selectInputDao = new SelectInputDao_Impl(this);
        }
        return _selectInputDao;
      }
    }
  }
  // Text-input DAO, built once and reused.
  @Override
  public TextInputDao textInputDao() {
    if (_textInputDao != null) {
      return _textInputDao;
    } else {
      synchronized(this) {
        if(_textInputDao == null) {
          _textInputDao = new TextInputDao_Impl(this);
        }
        return _textInputDao;
      }
    }
  }
  // Date-picker-input DAO, built once and reused.
  @Override
  public DatePickerInputDao datePickerInputDao() {
    if (_datePickerInputDao != null) {
      return _datePickerInputDao;
    } else {
      synchronized(this) {
        if(_datePickerInputDao == null) {
          _datePickerInputDao = new DatePickerInputDao_Impl(this);
        }
        return _datePickerInputDao;
      }
    }
  }
  // Form option-item cross-reference DAO, built the same lazy way.
  @Override
  public FormOptionItemCrossRefDao formOptionItemCrossRefDao() {
    if (_formOptionItemCrossRefDao != null) {
      return _formOptionItemCrossRefDao;
    } else {
      synchronized(this) {
        if(_formOptionItemCrossRefDao == null) {
          _formOptionItemCrossRefDao = new FormOptionItemCrossRefDao_Impl(this);
        }
        return _formOptionItemCrossRefDao;
      }
    }
  }
  // Returns the FormOptionItemSelectionCrossRefDao; the getter's name orders its words differently
  // from the type's.
  @Override
  public FormOptionItemSelectionCrossRefDao formOptionItemCrossSelectionRefDao() {
    if (_formOptionItemCrossSelectionRefDao != null) {
      return _formOptionItemCrossSelectionRefDao;
    } else {
      synchronized(this) {
        if(_formOptionItemCrossSelectionRefDao == null) {
          _formOptionItemCrossSelectionRefDao = new FormOptionItemSelectionCrossRefDao_Impl(this);
        }
        return _formOptionItemCrossSelectionRefDao;
      }
    }
  }
  // Form-response DAO, cached after first use.
  @Override
  public FormResponseDao formResponseDao() {
    if (_formResponseDao != null) {
      return _formResponseDao;
    } else {
      synchronized(this) {
        if(_formResponseDao == null) {
          _formResponseDao = new FormResponseDao_Impl(this);
        }
        return _formResponseDao;
      }
    }
  }
  // Form-error DAO, cached after first use.
  @Override
  public FormErrorDao formErrorDao() {
    if (_formErrorDao != null) {
      return _formErrorDao;
    } else {
      synchronized(this) {
        if(_formErrorDao == null) {
          _formErrorDao = new FormErrorDao_Impl(this);
        }
        return _formErrorDao;
      }
    }
  }
  // Form record-result DAO, cached after first use.
  @Override
  public FormRecordResultDao formRecordResultDao() {
    if (_formRecordResultDao != null) {
      return _formRecordResultDao;
    } else {
      synchronized(this) {
        if(_formRecordResultDao == null) {
          _formRecordResultDao = new FormRecordResultDao_Impl(this);
        }
        return _formRecordResultDao;
      }
    }
  }
  // Input-value DAO, cached after first use.
  @Override
  public FormInputValueDao formInputValueDao() {
    if (_formInputValueDao != null) {
      return _formInputValueDao;
    } else {
      synchronized(this) {
        if(_formInputValueDao == null) {
          _formInputValueDao = new FormInputValueDao_Impl(this);
        }
        return _formInputValueDao;
      }
    }
  }
  // Carousel DAO, cached after first use.
  @Override
  public CarouselDao carouselDao() {
    if (_carouselDao != null) {
      return _carouselDao;
    } else {
      synchronized(this) {
        if(_carouselDao == null) {
          _carouselDao = new CarouselDao_Impl(this);
        }
        return _carouselDao;
      }
    }
  }
  // Returns a DatabaseItemWithInteractionsDao cached in _itemWithInteractionsDao.
  @Override
  public DatabaseItemWithInteractionsDao itemWithInteractionsDao() {
    if (_itemWithInteractionsDao != null) {
      return _itemWithInteractionsDao;
    } else {
      synchronized(this) {
        if(_itemWithInteractionsDao == null) {
          _itemWithInteractionsDao = new DatabaseItemWithInteractionsDao_Impl(this);
        }
        return _itemWithInteractionsDao;
      }
    }
  }
  // Returns an InteractionOptionItemCrossRefDao cached in _itemWithInteractionsCrossRefDao.
  @Override
  public InteractionOptionItemCrossRefDao itemWithInteractionsCrossRefDao() {
    if (_itemWithInteractionsCrossRefDao != null) {
      return _itemWithInteractionsCrossRefDao;
    } else {
      synchronized(this) {
        if(_itemWithInteractionsCrossRefDao == null) {
          _itemWithInteractionsCrossRefDao = new InteractionOptionItemCrossRefDao_Impl(this);
        }
        return _itemWithInteractionsCrossRefDao;
      }
    }
  }
  // Unknown-entry DAO, the last lazily cached getter. A new DAO added to this class needs a
  // volatile field, a getter of this shape and an entry in getRequiredTypeConverters.
  @Override
  public UnknownEntryDao unknownEntryDao() {
    if (_unknownEntryDao != null) {
      return _unknownEntryDao;
    } else {
      synchronized(this) {
        if(_unknownEntryDao == null) {
          _unknownEntryDao = new UnknownEntryDao_Impl(this);
        }
        return _unknownEntryDao;
      }
    }
  }
}
