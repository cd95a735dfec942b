/*
 * Stores pre-chat form fields in a Room SQLite table and reads them back as DatabasePreChatField
 * objects. Insert, delete and update statements locate a row by field name plus conversation id.
 * The constructor builds the insert, delete, update and delete-by-conversation statements once.
 * The suspending methods pass their work to CoroutinesRoom, and the blocking
 * getDatabasePreChatFieldWithChoiceList reads every field, then attaches choice list values
 * through a second, batched join query. Enums are stored as their constant names, booleans as 1 or
 * 0, the conversation UUID as a byte blob and the labels as their display text, with private
 * converters on both the write and read paths. Every public database method opens a child Sentry
 * span when one is active and finishes it when the work ends.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField;
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabaseChoiceListValue;
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabasePreChatFieldWithChoiceList;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * The only fields are the database handle and the statement adapters built in the constructor, so
 * no per-call state lives in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreChatFieldDao_Impl extends PreChatFieldDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Writes one or many fields with INSERT OR IGNORE, so a row that breaks a uniqueness constraint
  // is skipped instead of raising an error.
  private final EntityInsertionAdapter<DatabasePreChatField> __insertionAdapterOfDatabasePreChatField;

  // Deletes a single field matched only by its name and conversation id; the entity's other
  // columns play no part in the match.
  private final EntityDeletionOrUpdateAdapter<DatabasePreChatField> __deletionAdapterOfDatabasePreChatField;

  // Rewrites every column of the row found by the entity's name and conversation id; OR ABORT
  // makes a constraint violation fail the statement with an exception.
  private final EntityDeletionOrUpdateAdapter<DatabasePreChatField> __updateAdapterOfDatabasePreChatField;

  // Cached statement that removes all fields of one conversation; each use acquires it and
  // releases it afterwards so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForConversation;

  // Only builds the adapters; no SQL runs here, and each adapter compiles its query text on first
  // use.
  public PreChatFieldDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabasePreChatField = new EntityInsertionAdapter<DatabasePreChatField>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind positions below, from index 1 for name to index 11
        // for display, so adding a column means editing both together.
        return "INSERT OR IGNORE INTO `DatabasePreChatField` (`name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`choiceListId`,`display`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabasePreChatField entity) {
        // Bind calls must follow the placeholder order of createQuery; SQLite accepts mismatched
        // types, so a wrong index stores a value in the wrong column without an error.
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getOrder());
        // Stored as the constant's name, e.g. PreChatFieldType.Email becomes the text Email, which
        // the read path maps back with the matching string converter.
        statement.bindString(3, __PreChatFieldType_fieldTypeEnumToString(entity.getType()));
        // SQLite has no boolean type, so true is written as 1 and false as 0; reads treat any
        // nonzero value as true.
        final int _tmp = entity.getRequired() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getMaxLength());
        statement.bindString(6, entity.getUserInput());
        statement.bindString(7, PreChatFieldDao_Impl.this.__PreChatErrorType_errorTypeEnumToString(entity.getErrorType()));
        final int _tmp_1 = entity.isHidden() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // The UUID is stored as a byte array from UUIDUtil, and every query that filters on
        // conversationId must bind the same byte form to match.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getConversationId());
        statement.bindBlob(9, _tmp_2);
        // choiceListId is the only column written here that may be null; null is stored as SQL
        // NULL, not as an empty string.
        if (entity.getChoiceListId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChoiceListId());
        }
        // Labels are reduced to their display text; reads rebuild a PreChatLabels from this single
        // string.
        statement.bindString(11, entity.getLabels().getDisplay());
      }
    };
    this.__deletionAdapterOfDatabasePreChatField = new EntityDeletionOrUpdateAdapter<DatabasePreChatField>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both key parts must match, so a field with the same name in another conversation is left
        // untouched.
        return "DELETE FROM `DatabasePreChatField` WHERE `name` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabasePreChatField entity) {
        // Only the two key columns are bound, in the WHERE order: name first, then conversationId.
        statement.bindString(1, entity.getName());
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getConversationId());
        statement.bindBlob(2, _tmp);
      }
    };
    this.__updateAdapterOfDatabasePreChatField = new EntityDeletionOrUpdateAdapter<DatabasePreChatField>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen placeholders: the first eleven carry the new values and the last two locate the
        // row by name and conversationId.
        return "UPDATE OR ABORT `DatabasePreChatField` SET `name` = ?,`order` = ?,`type` = ?,`required` = ?,`maxLength` = ?,`userInput` = ?,`errorType` = ?,`isHidden` = ?,`conversationId` = ?,`choiceListId` = ?,`display` = ? WHERE `name` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabasePreChatField entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getOrder());
        statement.bindString(3, __PreChatFieldType_fieldTypeEnumToString(entity.getType()));
        final int _tmp = entity.getRequired() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getMaxLength());
        statement.bindString(6, entity.getUserInput());
        statement.bindString(7, PreChatFieldDao_Impl.this.__PreChatErrorType_errorTypeEnumToString(entity.getErrorType()));
        final int _tmp_1 = entity.isHidden() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getConversationId());
        statement.bindBlob(9, _tmp_2);
        if (entity.getChoiceListId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChoiceListId());
        }
        statement.bindString(11, entity.getLabels().getDisplay());
        // The WHERE key comes from the same entity as the SET values, so this update cannot move a
        // row to a new name or conversation; it only changes the other columns of an existing row.
        statement.bindString(12, entity.getName());
        final byte[] _tmp_3 = UUIDUtil.convertUUIDToByte(entity.getConversationId());
        statement.bindBlob(13, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAllForConversation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every field row of one conversation regardless of name; delete(UUID) binds the
        // UUID blob to the single placeholder.
        final String _query = "DELETE FROM DatabasePreChatField WHERE conversationId = ?";
        return _query;
      }
    };
  }

  // Suspending insert of one field inside a write transaction, returning the row id from the
  // insertion adapter. The Object return type and Continuation parameter are the Java form of a
  // Kotlin suspend function, and the result reaches the caller through the continuation.
  @Override
  public Object insert(final DatabasePreChatField databasePrechatField,
      final Continuation<? super Long> continuation) {
    // Passing true makes CoroutinesRoom run the callable as a transactional write on Room's
    // dispatcher instead of on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // A child span is created only when Sentry reports an active span; otherwise the variable
        // stays null and the null checks below skip every span call.
        ISpan _performance = Sentry.getSpan();
        if (_performance != null) {
           _performance = _performance.startChild("db.sql.room",
              "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
        } else {
           _performance = null;
        }
        // The transaction wraps the write: if the adapter throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabasePreChatField.insertAndReturnId(databasePrechatField);
          __db.setTransactionSuccessful();
          // Status OK is set only on the success path; a thrown exception still finishes the span
          // in finally, but without that status.
          if (_performance != null) _performance.setStatus(SpanStatus.OK);
          return _result;
        } finally {
          __db.endTransaction();
          if (_performance != null) _performance.finish();
        }
      }
    }, continuation);
  }

  // Batch insert of many fields in one transaction; the returned ids follow the order of the input
  // list, and an empty list gives an empty result.
  @Override
  public Object insert(final List<? extends DatabasePreChatField> databasePrechatFields,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan _performance = Sentry.getSpan();
        if (_performance != null) {
           _performance = _performance.startChild("db.sql.room",
              "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
        } else {
           _performance = null;
        }
        __db.beginTransaction();
        try {
          // All rows share one transaction, so an exception on any row rolls back the rows already
          // written in this call; conflicts skipped by OR IGNORE do not throw and do not cause a
          // rollback.
          final List<Long> _result = __insertionAdapterOfDatabasePreChatField.insertAndReturnIdsList(databasePrechatFields);
          __db.setTransactionSuccessful();
          if (_performance != null) _performance.setStatus(SpanStatus.OK);
          return _result;
        } finally {
          __db.endTransaction();
          if (_performance != null) _performance.finish();
        }
      }
    }, continuation);
  }

  // Deletes one field by its key and returns the number of rows removed, which is 0 when no such
  // row exists.
  @Override
  public Object delete(final DatabasePreChatField databasePrechatField,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _performance = Sentry.getSpan();
        if (_performance != null) {
           _performance = _performance.startChild("db.sql.room",
              "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
        } else {
           _performance = null;
        }
        __db.beginTransaction();
        try {
          // handle binds the entity into the cached DELETE statement, runs it and returns the
          // affected row count.
          final int _total = __deletionAdapterOfDatabasePreChatField.handle(databasePrechatField);
          __db.setTransactionSuccessful();
          if (_performance != null) _performance.setStatus(SpanStatus.OK);
          return _total;
        } finally {
          __db.endTransaction();
          if (_performance != null) _performance.finish();
        }
      }
    }, continuation);
  }

  // Updates the row that matches the entity's name and conversationId and returns the count of
  // changed rows; it returns 0 when nothing matches, because no row is inserted in that case.
  @Override
  public Object update(final DatabasePreChatField databasePrechatField,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _performance = Sentry.getSpan();
        if (_performance != null) {
           _performance = _performance.startChild("db.sql.room",
              "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
        } else {
           _performance = null;
        }
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfDatabasePreChatField.handle(databasePrechatField);
          __db.setTransactionSuccessful();
          if (_performance != null) _performance.setStatus(SpanStatus.OK);
          return _total;
        } finally {
          __db.endTransaction();
          if (_performance != null) _performance.finish();
        }
      }
    }, continuation);
  }

  // Deletes all pre-chat fields for one conversation and returns how many rows were removed; an id
  // with no fields gives 0.
  @Override
  public Object delete(final UUID conversationId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _performance = Sentry.getSpan();
        if (_performance != null) {
           _performance = _performance.startChild("db.sql.room",
              "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
        } else {
           _performance = null;
        }
        // The shared statement is acquired and bound before the transaction begins. The outer
        // finally returns it even when the transaction or the delete throws, so the cached
        // statement is not left held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForConversation.acquire();
        int _argIndex = 1;
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(conversationId);
        _stmt.bindBlob(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports the number of rows changed, and that count becomes the
            // suspend result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_performance != null) _performance.setStatus(SpanStatus.OK);
            return _result;
          } finally {
            __db.endTransaction();
            if (_performance != null) _performance.finish();
          }
        } finally {
          __preparedStmtOfDeleteAllForConversation.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one field by conversation and name; it completes with null when no row matches.
  @Override
  public Object read(final UUID conversationId, final String name,
      final Continuation<? super DatabasePreChatField> continuation) {
    // The query is built and bound on the calling thread before execution, and the callable's
    // finally releases it after the cursor closes.
    final String _sql = "SELECT * FROM DatabasePreChatField WHERE conversationId = ? AND name = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(conversationId);
    _statement.bindBlob(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindString(_argIndex, name);
    // The cancellation signal lets a cancelled coroutine abort the running SQLite query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read outside a transaction, unlike the write methods above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabasePreChatField>() {
      @Override
      @NonNull
      public DatabasePreChatField call() throws Exception {
        ISpan _performance = Sentry.getSpan();
        if (_performance != null) {
           _performance = _performance.startChild("db.sql.room",
              "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
        } else {
           _performance = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name instead of assumed, since the SELECT * order
          // follows the table definition; a missing column throws here.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "userInput");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
          final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
          final DatabasePreChatField _result;
          // Only the first row is read; any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final PreChatFieldType _tmpType;
            // A stored type string that is not one of the known names throws
            // IllegalArgumentException and fails the whole read.
            _tmpType = __PreChatFieldType_stringToFieldType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmpRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp != 0;
            final int _tmpMaxLength;
            _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
            final String _tmpUserInput;
            _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
            final PreChatErrorType _tmpErrorType;
            _tmpErrorType = __PreChatErrorType_stringToErrorType(_cursor.getString(_cursorIndexOfErrorType));
            final boolean _tmpIsHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_1 != 0;
            final UUID _tmpConversationId;
            final byte[] _tmp_2;
            _tmp_2 = _cursor.getBlob(_cursorIndexOfConversationId);
            // Reverses the byte form written by the insertion adapter back into a UUID.
            _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp_2);
            final String _tmpChoiceListId;
            // A NULL choiceListId becomes a Java null, mirroring the bindNull on the write path.
            if (_cursor.isNull(_cursorIndexOfChoiceListId)) {
              _tmpChoiceListId = null;
            } else {
              _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
            }
            final PreChatLabels _tmpLabels;
            final PreChatLabels _tmp_3;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDisplay);
            _tmp_3 = new PreChatLabels(_tmp_4);
            _tmpLabels = _tmp_3;
            // The constructor's argument order differs from the column order: labels come third,
            // right after order.
            _result = new DatabasePreChatField(_tmpName,_tmpOrder,_tmpLabels,_tmpType,_tmpRequired,_tmpMaxLength,_tmpUserInput,_tmpErrorType,_tmpIsHidden,_tmpConversationId,_tmpChoiceListId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and span are closed before the query object is released back to Room, on
          // both success and failure.
          _cursor.close();
          if (_performance != null) _performance.finish();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads every field of one conversation in cursor order; the result is an empty list, not null,
  // when none exist.
  @Override
  public Object read(final UUID conversationId,
      final Continuation<? super List<DatabasePreChatField>> continuation) {
    final String _sql = "SELECT * FROM DatabasePreChatField WHERE conversationId = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(conversationId);
    _statement.bindBlob(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabasePreChatField>>() {
      @Override
      @Nullable
      public List<DatabasePreChatField> call() throws Exception {
        ISpan _performance = Sentry.getSpan();
        if (_performance != null) {
           _performance = _performance.startChild("db.sql.room",
              "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
        } else {
           _performance = null;
        }
        // Cursor handling matches the single-row read, except that each row becomes a list
        // element.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "userInput");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
          final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
          // Capacity is preset from the row count so the list does not grow during the loop.
          final List<DatabasePreChatField> _result = new ArrayList<DatabasePreChatField>(_cursor.getCount());
          // Starting before the first row, moveToNext visits each row exactly once, and an empty
          // cursor skips the loop entirely.
          while (_cursor.moveToNext()) {
            final DatabasePreChatField _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final PreChatFieldType _tmpType;
            _tmpType = __PreChatFieldType_stringToFieldType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmpRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp != 0;
            final int _tmpMaxLength;
            _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
            final String _tmpUserInput;
            _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
            final PreChatErrorType _tmpErrorType;
            _tmpErrorType = __PreChatErrorType_stringToErrorType(_cursor.getString(_cursorIndexOfErrorType));
            final boolean _tmpIsHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_1 != 0;
            final UUID _tmpConversationId;
            final byte[] _tmp_2;
            _tmp_2 = _cursor.getBlob(_cursorIndexOfConversationId);
            _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp_2);
            final String _tmpChoiceListId;
            if (_cursor.isNull(_cursorIndexOfChoiceListId)) {
              _tmpChoiceListId = null;
            } else {
              _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
            }
            final PreChatLabels _tmpLabels;
            final PreChatLabels _tmp_3;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDisplay);
            _tmp_3 = new PreChatLabels(_tmp_4);
            _tmpLabels = _tmp_3;
            _item = new DatabasePreChatField(_tmpName,_tmpOrder,_tmpLabels,_tmpType,_tmpRequired,_tmpMaxLength,_tmpUserInput,_tmpErrorType,_tmpIsHidden,_tmpConversationId,_tmpChoiceListId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_performance != null) _performance.finish();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking read of every pre-chat field in all conversations, each paired with the choice list
  // values linked to its conversation id.
  @Override
  public List<DatabasePreChatFieldWithChoiceList> getDatabasePreChatFieldWithChoiceList() {
    ISpan _performance = Sentry.getSpan();
    if (_performance != null) {
       _performance = _performance.startChild("db.sql.room",
          "com.salesforce.android.smi.core.internal.data.local.dao.PreChatFieldDao");
    } else {
       _performance = null;
    }
    // No WHERE clause, so fields from all conversations come back together.
    final String _sql = "SELECT * FROM DatabasePreChatField";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Throws when called from within a suspending Room transaction, since this blocking path
    // cannot take part in that transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction spans both the field query and the choice list query, so both read the same
    // database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
        final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
        final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "userInput");
        final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
        final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
        // Collect the conversation ids first so the related choice list values can be loaded in one pass
        final ArrayMap<ByteBuffer, ArrayList<DatabaseChoiceListValue>> _collectionChoiceListValues = new ArrayMap<ByteBuffer, ArrayList<DatabaseChoiceListValue>>();
        while (_cursor.moveToNext()) {
          // Byte arrays compare by identity, so the blob is wrapped in a ByteBuffer whose equals
          // and hashCode use its contents; rows with the same conversation id then share one map
          // entry.
          final ByteBuffer _mapKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfConversationId));
          if (!_collectionChoiceListValues.containsKey(_mapKey)) {
            _collectionChoiceListValues.put(_mapKey, new ArrayList<DatabaseChoiceListValue>());
          }
        }
        // Rewinds to before the first row so the second loop reads every row again from the start.
        _cursor.moveToPosition(-1);
        // Fills each list in the map in place; keys with no linked values keep their empty list.
        __fetchRelationshipDatabaseChoiceListValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoPrechatChoicelistDatabaseChoiceListValue(_collectionChoiceListValues);
        final List<DatabasePreChatFieldWithChoiceList> _result = new ArrayList<DatabasePreChatFieldWithChoiceList>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DatabasePreChatFieldWithChoiceList _item;
          final DatabasePreChatField _tmpDatabasePreChatField;
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final PreChatFieldType _tmpType;
          _tmpType = __PreChatFieldType_stringToFieldType(_cursor.getString(_cursorIndexOfType));
          final boolean _tmpRequired;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfRequired);
          _tmpRequired = _tmp != 0;
          final int _tmpMaxLength;
          _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
          final String _tmpUserInput;
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
          final PreChatErrorType _tmpErrorType;
          _tmpErrorType = __PreChatErrorType_stringToErrorType(_cursor.getString(_cursorIndexOfErrorType));
          final boolean _tmpIsHidden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
          _tmpIsHidden = _tmp_1 != 0;
          final UUID _tmpConversationId;
          final byte[] _tmp_2;
          _tmp_2 = _cursor.getBlob(_cursorIndexOfConversationId);
          _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp_2);
          final String _tmpChoiceListId;
          if (_cursor.isNull(_cursorIndexOfChoiceListId)) {
            _tmpChoiceListId = null;
          } else {
            _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
          }
          final PreChatLabels _tmpLabels;
          final PreChatLabels _tmp_3;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfDisplay);
          _tmp_3 = new PreChatLabels(_tmp_4);
          _tmpLabels = _tmp_3;
          _tmpDatabasePreChatField = new DatabasePreChatField(_tmpName,_tmpOrder,_tmpLabels,_tmpType,_tmpRequired,_tmpMaxLength,_tmpUserInput,_tmpErrorType,_tmpIsHidden,_tmpConversationId,_tmpChoiceListId);
          final ArrayList<DatabaseChoiceListValue> _tmpChoiceListValuesCollection;
          final ByteBuffer _key;
          // This uses the same ByteBuffer wrapping as the first pass, so the lookup finds the
          // entry created there. For example, fields A and B in conversation X and field C in
          // conversation Y give two map entries, and A and B receive the very same list object,
          // which holds every value joined to X.
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfConversationId));
          // Not null here, because the first pass added a list for every conversation id in the
          // cursor.
          _tmpChoiceListValuesCollection = _collectionChoiceListValues.get(_key);
          _item = new DatabasePreChatFieldWithChoiceList(_tmpDatabasePreChatField,_tmpChoiceListValuesCollection);
          _result.add(_item);
        }
        // Marked successful only after every row is built; an exception while reading ends the
        // transaction without this mark.
        __db.setTransactionSuccessful();
        if (_performance != null) _performance.setStatus(SpanStatus.OK);
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
      if (_performance != null) _performance.finish();
    }
  }

  // Fills the given map, whose keys are conversation id blobs, with DatabaseChoiceListValue rows
  // reached through DatabaseChoiceListCrossRef, appending to the list already stored under each
  // key.
  private void __fetchRelationshipDatabaseChoiceListValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoPrechatChoicelistDatabaseChoiceListValue(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DatabaseChoiceListValue>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // An empty key set returns before any SQL is built, since the query would otherwise contain an
    // IN () clause with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so larger maps are split by
    // RelationUtil into sub-maps of at most MAX_BIND_PARAMETER_CNT keys, and this method runs once
    // per sub-map. The true argument marks the values as collections that are filled in place. For
    // example, 2,500 keys with a limit of 999 become queries of 999, 999 and 502 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDatabaseChoiceListValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoPrechatChoicelistDatabaseChoiceListValue(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are selected in a fixed order so the reader can use constant indexes 0 to 7; the
    // eighth column, the junction's conversationId, is the grouping key.
    _stringBuilder.append("SELECT `DatabaseChoiceListValue`.`order` AS `order`,`DatabaseChoiceListValue`.`choiceListValueName` AS `choiceListValueName`,`DatabaseChoiceListValue`.`choiceListValueId` AS `choiceListValueId`,`DatabaseChoiceListValue`.`isDefaultValue` AS `isDefaultValue`,`DatabaseChoiceListValue`.`label` AS `label`,`DatabaseChoiceListValue`.`choiceListId` AS `choiceListId`,`DatabaseChoiceListValue`.`conversationId` AS `conversationId`,_junction.`conversationId` FROM `DatabaseChoiceListCrossRef` AS _junction INNER JOIN `DatabaseChoiceListValue` ON (_junction.`choiceListId` = `DatabaseChoiceListValue`.`choiceListId`) WHERE _junction.`conversationId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per distinct key, comma separated, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // array() returns the whole backing array, which is the original blob, because each key
      // wraps an entire byte array taken from the cursor.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Fixed positions are used instead of name lookups because the SELECT lists the columns in
      // exactly this order and two of them are named conversationId, which a name lookup could not
      // tell apart.
      final int _itemKeyIndex = 7;
      final int _cursorIndexOfOrder = 0;
      final int _cursorIndexOfChoiceListValueName = 1;
      final int _cursorIndexOfChoiceListValueId = 2;
      final int _cursorIndexOfIsDefaultValue = 3;
      final int _cursorIndexOfLabel = 4;
      final int _cursorIndexOfChoiceListId = 5;
      final int _cursorIndexOfConversationId = 6;
      while (_cursor.moveToNext()) {
        // Grouping uses the junction's conversation id, not the value row's own conversationId
        // read from position 6.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<DatabaseChoiceListValue> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key is not in this map are skipped instead of creating a new entry.
        if (_tmpRelation != null) {
          final DatabaseChoiceListValue _item_1;
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final String _tmpChoiceListValueName;
          _tmpChoiceListValueName = _cursor.getString(_cursorIndexOfChoiceListValueName);
          final String _tmpChoiceListValueId;
          _tmpChoiceListValueId = _cursor.getString(_cursorIndexOfChoiceListValueId);
          final boolean _tmpIsDefaultValue;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDefaultValue);
          _tmpIsDefaultValue = _tmp != 0;
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          final String _tmpChoiceListId;
          _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
          final UUID _tmpConversationId;
          final byte[] _tmp_1;
          _tmp_1 = _cursor.getBlob(_cursorIndexOfConversationId);
          _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp_1);
          _item_1 = new DatabaseChoiceListValue(_tmpOrder,_tmpChoiceListValueName,_tmpChoiceListValueId,_tmpIsDefaultValue,_tmpLabel,_tmpChoiceListId,_tmpConversationId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Maps each field type constant to the exact text stored in the type column; a constant not
  // listed here throws, so a new enum value needs a case here and in the reverse converter.
  private String __PreChatFieldType_fieldTypeEnumToString(
      @NonNull final PreChatFieldType _value) {
    switch (_value) {
      case Email: return "Email";
      case Text: return "Text";
      case Number: return "Number";
      case Phone: return "Phone";
      case Checkbox: return "Checkbox";
      case ChoiceList: return "ChoiceList";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the converter above. Matching is case-sensitive, so stored text such as email
  // instead of Email throws IllegalArgumentException.
  private PreChatFieldType __PreChatFieldType_stringToFieldType(
      @NonNull final String _value) {
    switch (_value) {
      case "Email": return PreChatFieldType.Email;
      case "Text": return PreChatFieldType.Text;
      case "Number": return PreChatFieldType.Number;
      case "Phone": return PreChatFieldType.Phone;
      case "Checkbox": return PreChatFieldType.Checkbox;
      case "ChoiceList": return PreChatFieldType.ChoiceList;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Error types use the same name-as-text scheme, and the None constant is stored as a string like
  // the others.
  private String __PreChatErrorType_errorTypeEnumToString(
      @NonNull final PreChatErrorType _value) {
    switch (_value) {
      case EmailFormat: return "EmailFormat";
      case NumberFormat: return "NumberFormat";
      case PhoneFormat: return "PhoneFormat";
      case RequiredField: return "RequiredField";
      case MaxLength: return "MaxLength";
      case RequiresTermsAccepted: return "RequiresTermsAccepted";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Strict reverse mapping; an unrecognised stored string aborts the read with
  // IllegalArgumentException.
  private PreChatErrorType __PreChatErrorType_stringToErrorType(
      @NonNull final String _value) {
    switch (_value) {
      case "EmailFormat": return PreChatErrorType.EmailFormat;
      case "NumberFormat": return PreChatErrorType.NumberFormat;
      case "PhoneFormat": return PreChatErrorType.PhoneFormat;
      case "RequiredField": return PreChatErrorType.RequiredField;
      case "MaxLength": return PreChatErrorType.MaxLength;
      case "RequiresTermsAccepted": return PreChatErrorType.RequiresTermsAccepted;
      case "None": return PreChatErrorType.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The list is empty because every conversion this DAO needs is done by the private methods above
  // and UUIDUtil, not by separate type converter classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
