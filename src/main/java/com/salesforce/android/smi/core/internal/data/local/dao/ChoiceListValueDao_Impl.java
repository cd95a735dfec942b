/*
 * Stores choice-list values in the SQLite table DatabaseChoiceListValue through Room and exposes
 * them as suspend-style methods that each take a Continuation. Each write runs one of four
 * prepared statements inside a transaction through CoroutinesRoom.execute. The two reads bind
 * their arguments before dispatch, then rebuild DatabaseChoiceListValue objects from cursor rows.
 * Every operation opens a Sentry child span under the current span when one exists, sets it to OK
 * only after the work succeeds, and always finishes it in a finally block. Conversation UUIDs are
 * written as blobs and read back through UUIDUtil.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabaseChoiceListValue;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every adapter and statement below is built once, in the constructor, against the same database,
 * so all operations share that database's connection and transaction state.
 */
public final class ChoiceListValueDao_Impl extends ChoiceListValueDao {
  /**
   * Used to begin and end transactions, to run queries, and as the target of each
   * CoroutinesRoom.execute call.
   */
  private final RoomDatabase db;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a uniqueness constraint is skipped and the call
   * does not throw. For a skipped row the insert reports a row id of -1 instead of a real id.
   */
  private final EntityInsertionAdapter<DatabaseChoiceListValue> insertionAdapter;

  /**
   * Matches rows on the pair conversationId and choiceListValueId. It returns how many rows were
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<DatabaseChoiceListValue> deletionAdapter;

  /**
   * Uses UPDATE OR ABORT, so a constraint violation throws and the statement's changes are undone.
   * The surrounding transaction is then rolled back without being marked successful.
   */
  private final EntityDeletionOrUpdateAdapter<DatabaseChoiceListValue> updateAdapter;

  /**
   * Deletes by choiceListId and choiceListValueId rather than by conversationId. Because of that,
   * it removes every conversation's row that has the same pair.
   */
  private final SharedSQLiteStatement deleteStatement;

  public ChoiceListValueDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseChoiceListValue>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder positions 1 to 7 that bind fills in below.
        return "INSERT OR IGNORE INTO `DatabaseChoiceListValue` (`order`,`choiceListValueName`,`choiceListValueId`,`isDefaultValue`,`label`,`choiceListId`,`conversationId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseChoiceListValue entity) {
        stmt.bindLong(1, entity.getOrder());
        stmt.bindString(2, entity.getChoiceListValueName());
        stmt.bindString(3, entity.getChoiceListValueId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read paths treat any
        // nonzero value as true.
        final int _tmp = entity.isDefaultValue() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindString(5, entity.getLabel());
        stmt.bindString(6, entity.getChoiceListId());
        // The UUID is turned into a byte array so that it fits the blob column. Both reads turn it
        // back with convertByteToUUID.
        stmt.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseChoiceListValue>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseChoiceListValue` WHERE `conversationId` = ? AND `choiceListValueId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseChoiceListValue entity) {
        // Only the two key columns are bound, so other fields of the entity play no part in which
        // row is deleted.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
        stmt.bindString(2, entity.getChoiceListValueId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseChoiceListValue>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause takes the entity's own conversationId and choiceListValueId, and SET
        // writes those same values back. So an entity with conversation C and value V rewrites row
        // (C, V) in place and cannot move it to another key.
        return "UPDATE OR ABORT `DatabaseChoiceListValue` SET `order` = ?,`choiceListValueName` = ?,`choiceListValueId` = ?,`isDefaultValue` = ?,`label` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `conversationId` = ? AND `choiceListValueId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseChoiceListValue entity) {
        stmt.bindLong(1, entity.getOrder());
        stmt.bindString(2, entity.getChoiceListValueName());
        stmt.bindString(3, entity.getChoiceListValueId());
        final int _tmp = entity.isDefaultValue() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindString(5, entity.getLabel());
        stmt.bindString(6, entity.getChoiceListId());
        stmt.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
        // Positions 8 and 9 fill the WHERE clause. They repeat the values bound at positions 7 and
        // 3.
        stmt.bindBlob(8, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
        stmt.bindString(9, entity.getChoiceListValueId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the entity-based delete, this query has no conversationId filter.
        final String _query = "DELETE FROM DatabaseChoiceListValue WHERE choiceListId = ? AND choiceListValueId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so an exception rolls back every row. The returned
   * ids follow the input order, with -1 for each ignored row. An empty list gives an empty id
   * list.
   */
  @Override
  public Object insert(final List<? extends DatabaseChoiceListValue> values, final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // The span is looked up inside call so that it is read when the work runs. A missing span
        // simply turns off tracing for this call.
        ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao");
        }
        // The transaction starts after the span, so the span's timing includes the commit that
        // endTransaction performs.
        db.beginTransaction();
        try {
          List<Long> _tmpResult = insertionAdapter.insertAndReturnIdsList(values);
          // This must come before endTransaction. If insertion throws first, endTransaction rolls
          // back and the span finishes without an OK status.
          db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return _tmpResult;
        } finally {
          db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Inserts a single row. It returns its new row id, or -1 when the conflict rule skipped it.
   */
  @Override
  public Object insert(final DatabaseChoiceListValue value, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao");
        }
        db.beginTransaction();
        try {
          long _result = insertionAdapter.insertAndReturnId(value);
          db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of rows changed. That is 0 when no row has the entity's conversationId and
   * choiceListValueId.
   */
  @Override
  public Object update(final DatabaseChoiceListValue value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao");
        }
        db.beginTransaction();
        try {
          // handle binds the entity and runs the update, returning the affected-row count.
          int _total = updateAdapter.handle(value);
          db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Removes the row matching the entity's conversation and value ids and returns how many rows
   * went. That is 0 if nothing matched.
   */
  @Override
  public Object delete(final DatabaseChoiceListValue value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao");
        }
        db.beginTransaction();
        try {
          int _total = deletionAdapter.handle(value);
          db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of rows removed across all conversations for this choice list and value id
   * pair.
   */
  @Override
  public Object delete(final String choiceListId, final String choiceListValueId,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao");
        }
        // The shared statement is taken from a reusable slot. Arguments are bound before the
        // transaction opens, and the outer finally hands it back.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, choiceListId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, choiceListValueId);
        try {
          db.beginTransaction();
          try {
            // executeUpdateDelete gives the count of changed rows, boxed here to match the
            // Callable's result type.
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            if (_sentry_child != null) {
              _sentry_child.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            db.endTransaction();
            if (_sentry_child != null) {
              _sentry_child.finish();
            }
          }
        } finally {
          // Release runs even when execution throws, so the shared statement can be acquired again
          // by later calls.
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every value of one choice list, from any conversation. The query is passed false, so
   * no transaction is opened, and the cancellation signal lets a cancelled coroutine abort the
   * running query.
   */
  @Override
  public Object read(final String choiceListId,
      final Continuation<? super List<DatabaseChoiceListValue>> continuation) {
    final String _sql = "SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = ?";
    // The pooled query object is acquired with room for one argument and is released in the
    // finally block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, choiceListId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DatabaseChoiceListValue>>() {
      @Override
      @NonNull
      public List<DatabaseChoiceListValue> call() throws Exception {
        ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao");
        }
        // The cursor is closed in the finally block even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfChoiceListValueName = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListValueName");
          final int _cursorIndexOfChoiceListValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListValueId");
          final int _cursorIndexOfIsDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultValue");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          // The capacity is set to the row count so that the list does not grow while the rows are
          // added.
          final List<DatabaseChoiceListValue> _result = new ArrayList<DatabaseChoiceListValue>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseChoiceListValue _item;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpChoiceListValueName;
            _tmpChoiceListValueName = _cursor.getString(_cursorIndexOfChoiceListValueName);
            final String _tmpChoiceListValueId;
            _tmpChoiceListValueId = _cursor.getString(_cursorIndexOfChoiceListValueId);
            final boolean _tmpIsDefaultValue;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefaultValue);
            // Mirrors the write path: 1 becomes true and 0 becomes false.
            _tmpIsDefaultValue = _tmp != 0;
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpChoiceListId;
            _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
            final UUID _tmpConversationId;
            final byte[] _tmp_1;
            _tmp_1 = _cursor.getBlob(_cursorIndexOfConversationId);
            // Rebuilds the UUID from the stored bytes, the reverse of the conversion used on
            // insert.
            _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp_1);
            _item = new DatabaseChoiceListValue(_tmpOrder,_tmpChoiceListValueName,_tmpChoiceListValueId,_tmpIsDefaultValue,_tmpLabel,_tmpChoiceListId,_tmpConversationId);
            _result.add(_item);
          }
          // When no row matches, the result is an empty list rather than null.
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
          // The query object goes back to the pool only after the cursor that used it is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one value by choice list id and value id. It returns null when there is no such row.
   */
  @Override
  public Object read(final String choiceListId, final String choiceListValueId,
      final Continuation<? super DatabaseChoiceListValue> continuation) {
    final String _sql = "SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = ? AND choiceListValueId = ?";
    // The second argument reserves two bind slots, matching the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, choiceListId);
    _argIndex = 2;
    _statement.bindString(_argIndex, choiceListValueId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DatabaseChoiceListValue>() {
      @Override
      @NonNull
      public DatabaseChoiceListValue call() throws Exception {
        ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ChoiceListValueDao");
        }
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfChoiceListValueName = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListValueName");
          final int _cursorIndexOfChoiceListValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListValueId");
          final int _cursorIndexOfIsDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultValue");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final DatabaseChoiceListValue _result;
          // Only the first row is mapped. If several conversations hold the same pair, the query
          // has no ORDER BY to decide which one comes back.
          if (_cursor.moveToFirst()) {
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
            _result = _item_1;
          } else {
            // No matching row, so the continuation receives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * No Room type converters are needed, because the UUID conversion is done inline through
   * UUIDUtil.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
