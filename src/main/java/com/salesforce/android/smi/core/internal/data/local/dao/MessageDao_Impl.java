/*
 * Stores message payload rows in the DatabaseMessage table and reads them back by entry id. Three
 * statement adapters built in the constructor turn a DatabaseMessage into bound SQL for insert,
 * delete and update. Private switch converters map the message-type and reason enums to and from
 * their stored names. Each write is a suspend call run through CoroutinesRoom inside its own
 * transaction, while read is a blocking call. Every operation opens a Sentry child span when a
 * parent span is active, and finishes it whether or not the work succeeds.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.converters.FormatTypeConverter;
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MessageDao_Impl extends MessageDao {
  /**
   * Shared by every adapter and method: all transactions, statements and cursors go through this
   * one database.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads, so single and bulk inserts share the same SQL and binding.
   */
  private final EntityInsertionAdapter<DatabaseMessage> __insertionAdapterOfDatabaseMessage;

  private final EntityDeletionOrUpdateAdapter<DatabaseMessage> __deletionAdapterOfDatabaseMessage;

  private final EntityDeletionOrUpdateAdapter<DatabaseMessage> __updateAdapterOfDatabaseMessage;

  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseMessage = new EntityInsertionAdapter<DatabaseMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a row that would break a constraint, such as an existing key, be skipped
        // instead of raising, so the stored row is left unchanged.
        return "INSERT OR IGNORE INTO `DatabaseMessage` (`entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseMessage entity) {
        // Placeholder positions must follow the column list above; entryId, messageType and
        // formatType are bound without a null check, so the entity must carry all three.
        statement.bindString(1, entity.getEntryId());
        statement.bindString(2, __ConversationEntryMessageType_enumToString(entity.getMessageType()));
        statement.bindString(3, FormatTypeConverter.typeToString(entity.getFormatType()));
        // Nullable columns are written as SQL NULL rather than passed to bindString.
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        if (entity.getInReplyToMessageId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInReplyToMessageId());
        }
        if (entity.getMessageReason() == null) {
          statement.bindNull(6);
        } else {
          // The reason is stored as its constant name, e.g. AutomatedResponse becomes
          // "AutomatedResponse", which __MessageReason_stringToEnum turns back into the enum on
          // read.
          statement.bindString(6, __MessageReason_enumToString(entity.getMessageReason()));
        }
      }
    };
    this.__deletionAdapterOfDatabaseMessage = new EntityDeletionOrUpdateAdapter<DatabaseMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on entryId alone; the other fields of the passed entity play no part in
        // deletion.
        return "DELETE FROM `DatabaseMessage` WHERE `entryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseMessage entity) {
        statement.bindString(1, entity.getEntryId());
      }
    };
    this.__updateAdapterOfDatabaseMessage = new EntityDeletionOrUpdateAdapter<DatabaseMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw; because setTransactionSuccessful is then
        // never reached, the surrounding transaction rolls back.
        return "UPDATE OR ABORT `DatabaseMessage` SET `entryId` = ?,`messageType` = ?,`formatType` = ?,`text` = ?,`inReplyToMessageId` = ?,`messageReason` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseMessage entity) {
        statement.bindString(1, entity.getEntryId());
        statement.bindString(2, __ConversationEntryMessageType_enumToString(entity.getMessageType()));
        statement.bindString(3, FormatTypeConverter.typeToString(entity.getFormatType()));
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        if (entity.getInReplyToMessageId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInReplyToMessageId());
        }
        if (entity.getMessageReason() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __MessageReason_enumToString(entity.getMessageReason()));
        }
        // The seventh placeholder is the WHERE key, bound again from the same entity, so the row
        // is found by its own entryId and its key is rewritten to the same value; an update cannot
        // rename a row.
        statement.bindString(7, entity.getEntryId());
      }
    };
  }

  @Override
  public Object delete(final DatabaseMessage message, final Continuation<? super Integer> arg1) {
    // The true flag runs the callable inside a transaction while the calling coroutine suspends;
    // the result is the number of rows removed, 0 when no row has that entryId and 1 when one
    // does.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        // A child span is created only when a parent span is active, so every later span call is
        // null-guarded.
        ISpan __transaction= Sentry.getSpan();
        ISpan __dbTraceSpan = null;
        if (__transaction != null) {
          __dbTraceSpan = __transaction.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.MessageDao");
        }
        __db.beginTransaction();
        try {
          final int _result = __deletionAdapterOfDatabaseMessage.handle(message);
          // Must come before endTransaction in the finally block; if handle throws, this is
          // skipped, endTransaction rolls back, and the span is finished without an OK status.
          __db.setTransactionSuccessful();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final DatabaseMessage message, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        ISpan __transaction= Sentry.getSpan();
        ISpan __dbTraceSpan = null;
        if (__transaction != null) {
          __dbTraceSpan = __transaction.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.MessageDao");
        }
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row, so callers can tell a
          // fresh insert from an existing entry.
          final Long _result = __insertionAdapterOfDatabaseMessage.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final DatabaseMessage message, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan __transaction= Sentry.getSpan();
        ISpan __dbTraceSpan = null;
        if (__transaction != null) {
          __dbTraceSpan = __transaction.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.MessageDao");
        }
        __db.beginTransaction();
        try {
          // The count is 0 when no row has the entity's entryId; an update never inserts a missing
          // row.
          final int _result = __updateAdapterOfDatabaseMessage.handle(message);
          __db.setTransactionSuccessful();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final List<? extends DatabaseMessage> messages,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        ISpan __transaction= Sentry.getSpan();
        ISpan __dbTraceSpan = null;
        if (__transaction != null) {
          __dbTraceSpan = __transaction.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.MessageDao");
        }
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so one failing row rolls back all of
          // them; ids come back in list order with -1 for skipped rows, e.g. a new A and an
          // existing B give [rowid of A, -1].
          final List<Long> _result = __insertionAdapterOfDatabaseMessage.insertAndReturnIdsList(messages);
          __db.setTransactionSuccessful();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (__dbTraceSpan != null) {
            __dbTraceSpan.finish();
          }
        }
      }
    }, arg1);
  }

  /**
   * Blocking lookup that returns the stored message for entryId, or null when no row matches.
   */
  @Override
  public DatabaseMessage read(final String entryId) {
    ISpan __transaction= Sentry.getSpan();
    ISpan __dbTraceSpan = null;
    if (__transaction != null) {
      __dbTraceSpan = __transaction.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.MessageDao");
    }
    final String _sql = "SELECT * FROM DatabaseMessage WHERE entryId = ?";
    // The pooled statement has one argument slot and has to be released in the finally block so it
    // can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entryId);
    // Room's guard against running this blocking query inside a suspending transaction from
    // outside that transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "formatType");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfInReplyToMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "inReplyToMessageId");
      final int _cursorIndexOfMessageReason = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReason");
      final DatabaseMessage _result;
      // Only the first row is read; an empty cursor yields null instead of an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
        final Message.ConversationEntryMessageType _tmpMessageType;
        // The stored name must be one of the five listed in
        // __ConversationEntryMessageType_stringToEnum, otherwise the read throws
        // IllegalArgumentException.
        _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_cursor.getString(_cursorIndexOfMessageType));
        final MessageFormat.FormatType _tmpFormatType;
        _tmpFormatType = FormatTypeConverter.stringToType(_cursor.getString(_cursorIndexOfFormatType));
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpInReplyToMessageId;
        if (_cursor.isNull(_cursorIndexOfInReplyToMessageId)) {
          _tmpInReplyToMessageId = null;
        } else {
          _tmpInReplyToMessageId = _cursor.getString(_cursorIndexOfInReplyToMessageId);
        }
        final MessageReason _tmpMessageReason;
        // A NULL reason stays null and is never handed to the converter, which would reject it as
        // an unknown value.
        if (_cursor.isNull(_cursorIndexOfMessageReason)) {
          _tmpMessageReason = null;
        } else {
          _tmpMessageReason = __MessageReason_stringToEnum(_cursor.getString(_cursorIndexOfMessageReason));
        }
        _result = new DatabaseMessage(_tmpEntryId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return and throw: the cursor is closed and the span finished, then the
      // statement goes back to the pool.
      _cursor.close();
      if (__dbTraceSpan != null) {
        __dbTraceSpan.finish();
      }
      _statement.release();
    }
  }

  /**
   * Maps each of the five constants to its own name; a constant not listed here makes any insert
   * or update of that message throw.
   */
  private String __ConversationEntryMessageType_enumToString(
      @NonNull final Message.ConversationEntryMessageType _value) {
    switch (_value) {
      case StaticContentMessage: return "StaticContentMessage";
      case ChoicesMessage: return "ChoicesMessage";
      case ChoicesResponseMessage: return "ChoicesResponseMessage";
      case FormMessage: return "FormMessage";
      case FormResponseMessage: return "FormResponseMessage";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the mapping above, with exact, case-sensitive matching: "staticcontentmessage"
   * would throw.
   */
  private Message.ConversationEntryMessageType __ConversationEntryMessageType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "StaticContentMessage": return Message.ConversationEntryMessageType.StaticContentMessage;
      case "ChoicesMessage": return Message.ConversationEntryMessageType.ChoicesMessage;
      case "ChoicesResponseMessage": return Message.ConversationEntryMessageType.ChoicesResponseMessage;
      case "FormMessage": return Message.ConversationEntryMessageType.FormMessage;
      case "FormResponseMessage": return Message.ConversationEntryMessageType.FormResponseMessage;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Covers three reason constants; this must stay in step with __MessageReason_stringToEnum, or a
   * written value could not be read back.
   */
  private String __MessageReason_enumToString(@NonNull final MessageReason _value) {
    switch (_value) {
      case Consent: return "Consent";
      case Unknown: return "Unknown";
      case AutomatedResponse: return "AutomatedResponse";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private MessageReason __MessageReason_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Consent": return MessageReason.Consent;
      case "Unknown": return MessageReason.Unknown;
      case "AutomatedResponse": return MessageReason.AutomatedResponse;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
