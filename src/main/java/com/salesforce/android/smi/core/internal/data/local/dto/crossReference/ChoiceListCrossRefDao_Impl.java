/*
 * Stores and reads links between a name, a choice list id and a conversation UUID in a Room table.
 * The UUID is turned into a blob on every write and turned back on every read. The constructor
 * builds three statement adapters once, supplying the SQL and parameter binding for insert, delete
 * and update. The write methods run one of these adapters inside a transaction, while the read
 * methods bind a pooled query and map cursor rows back into entities. Every method hands its
 * Callable and the caller's Continuation to CoroutinesRoom.execute, passing true for writes and
 * false plus a cancellation signal for reads.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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
 * Room-backed DAO for DatabaseChoiceListCrossRef rows. Each row links a choice list id and a name
 * to a conversation UUID, keyed by name, choiceListId and conversationId. Every operation runs
 * through CoroutinesRoom and is wrapped in an optional Sentry child span.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChoiceListCrossRefDao_Impl extends ChoiceListCrossRefDao {
  // Database handle shared by the three adapters and every query; each write begins and ends its
  // own transaction on it.
  private final RoomDatabase __db;

  // Its INSERT OR IGNORE means a row whose values clash with an existing row is skipped rather
  // than raising an error.
  private final EntityInsertionAdapter<DatabaseChoiceListCrossRef> __insertionAdapterOfDatabaseChoiceListCrossRef;

  // Deletes by matching all three columns, so a row is removed only when name, choice list id and
  // conversation id all equal the given entity's.
  private final EntityDeletionOrUpdateAdapter<DatabaseChoiceListCrossRef> __deletionAdapterOfDatabaseChoiceListCrossRef;

  // Rewrites a row matched on all three columns; because the same entity fills both SET and WHERE,
  // the stored values end up unchanged.
  private final EntityDeletionOrUpdateAdapter<DatabaseChoiceListCrossRef> __updateAdapterOfDatabaseChoiceListCrossRef;

  public ChoiceListCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseChoiceListCrossRef = new EntityInsertionAdapter<DatabaseChoiceListCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind positions: 1 is name, 2 is choiceListId, 3 is
        // conversationId.
        return "INSERT OR IGNORE INTO `DatabaseChoiceListCrossRef` (`name`,`choiceListId`,`conversationId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseChoiceListCrossRef value) {
        statement.bindString(1, value.getName());
        statement.bindString(2, value.getChoiceListId());
        final byte[] _tmp;
        // The conversation UUID is stored as a byte blob; reads and the conversationId query use
        // the same UUIDUtil conversion, so stored and queried bytes compare equal.
        _tmp = UUIDUtil.convertUUIDToByte(value.getConversationId());
        statement.bindBlob(3, _tmp);
      }
    };
    this.__deletionAdapterOfDatabaseChoiceListCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseChoiceListCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on the whole key, so each field's cross-reference is deleted on its own.
        return "DELETE FROM `DatabaseChoiceListCrossRef` WHERE `name` = ? AND `choiceListId` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseChoiceListCrossRef value) {
        statement.bindString(1, value.getName());
        statement.bindString(2, value.getChoiceListId());
        final byte[] _tmp;
        _tmp = UUIDUtil.convertUUIDToByte(value.getConversationId());
        statement.bindBlob(3, _tmp);
      }
    };
    this.__updateAdapterOfDatabaseChoiceListCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseChoiceListCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause uses the entity's own key columns, so they are written back unchanged.
        // A constraint failure aborts the statement and throws instead of being skipped.
        return "UPDATE OR ABORT `DatabaseChoiceListCrossRef` SET `name` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `name` = ? AND `choiceListId` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseChoiceListCrossRef value) {
        // Positions 1 to 3 fill the SET list and positions 4 to 6 fill the WHERE clause, so both
        // groups must stay in the same column order as the SQL text.
        statement.bindString(1, value.getName());
        statement.bindString(2, value.getChoiceListId());
        final byte[] _tmp;
        _tmp = UUIDUtil.convertUUIDToByte(value.getConversationId());
        statement.bindBlob(3, _tmp);
        statement.bindString(4, value.getName());
        statement.bindString(5, value.getChoiceListId());
        final byte[] _tmp_1;
        _tmp_1 = UUIDUtil.convertUUIDToByte(value.getConversationId());
        statement.bindBlob(6, _tmp_1);
      }
    };
  }

  // Suspends until the row is written and yields the new row id; when the insert is ignored, the
  // id is -1.
  @Override
  public Object insert(final DatabaseChoiceListCrossRef crossRef, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();

        final ISpan span;
        if (_sentry_span != null) {
          span = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao");
        } else {
          span = null;

        }

        // The transaction is opened inside the Callable, so it runs on the thread CoroutinesRoom
        // chooses for the write.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseChoiceListCrossRef.insertAndReturnId(crossRef);
          // The transaction must be marked successful before endTransaction in the finally block,
          // or the insert is rolled back; if the adapter throws, this line is never reached.
          __db.setTransactionSuccessful();
          if (span != null){
            // OK status is set only on the success path; on an exception the span is still
            // finished in the finally block but keeps no OK status.
            span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (span != null){
            span.finish();
          }
        }
      }
    }, arg1);
  }

  // Yields how many rows were removed: 0 when no row matches all three columns of the given
  // entity.
  @Override
  public Object delete(final DatabaseChoiceListCrossRef crossRef, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();

        final ISpan span;
        if (_sentry_span != null) {
          span = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao");
        } else {
          span = null;

        }

        __db.beginTransaction();
        try {
          // handle binds the entity into the DELETE statement and returns the count of rows it
          // affected.
          final int _total = __deletionAdapterOfDatabaseChoiceListCrossRef.handle(crossRef);
          __db.setTransactionSuccessful();
          if (span != null){
            span.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (span != null){
            span.finish();
          }
        }
      }
    }, arg1);
  }

  // Yields the number of rows changed; 0 when no row matches the entity's three columns.
  @Override
  public Object update(final DatabaseChoiceListCrossRef crossRef, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();

        final ISpan span;
        if (_sentry_span != null) {
          span = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao");
        } else {
          span = null;

        }

        __db.beginTransaction();
        try {
          // A constraint failure raises an exception here because of UPDATE OR ABORT; the finally
          // block then ends the transaction without marking it successful.
          final int _total = __updateAdapterOfDatabaseChoiceListCrossRef.handle(crossRef);
          __db.setTransactionSuccessful();
          if (span != null){
            span.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (span != null){
            span.finish();
          }
        }
      }
    }, arg1);
  }

  // Inserts the whole list in one transaction, so an exception on any element rolls back every row
  // of the batch.
  @Override
  public Object insert(final List<? extends DatabaseChoiceListCrossRef> crossRefList,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();

        final ISpan span;
        if (_sentry_span != null) {
          span = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao");
        } else {
          span = null;

        }

        __db.beginTransaction();
        try {
          // The returned ids follow the input order, with -1 for each ignored element; an empty
          // input list yields an empty id list.
          final List<Long> _result = __insertionAdapterOfDatabaseChoiceListCrossRef.insertAndReturnIdsList(crossRefList);
          __db.setTransactionSuccessful();
          if (span != null){
            span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (span != null){
            span.finish();
          }
        }
      }
    }, arg1);
  }

  // Returns the first row whose choiceListId matches, or null when none does; the query has no
  // ORDER BY, so with several matches which row comes back is not fixed.
  @Override
  public Object read(final String choiceListId,
      final Continuation<? super DatabaseChoiceListCrossRef> arg1) {
    final String _sql = "SELECT * FROM DatabaseChoiceListCrossRef WHERE choiceListId = ?";
    // A pooled query with one argument slot; it is bound here before execution and released in the
    // finally block only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, choiceListId);
    // Read queries pass this signal to CoroutinesRoom.execute so the running query can be
    // cancelled along with the coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseChoiceListCrossRef>() {
      @Override
      @NonNull
      public DatabaseChoiceListCrossRef call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();

        final ISpan span;
        if (_sentry_span != null) {
          span = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao");
        } else {
          span = null;

        }

        // The false argument asks for the cursor as SQLite returns it, without copying it into a
        // window first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name once before reading; a missing column throws
          // instead of returning -1.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final DatabaseChoiceListCrossRef _result;
          // moveToFirst is false on an empty result, which makes the method yield null.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpChoiceListId;
            _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
            final UUID _tmpConversationId;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfConversationId);
            // Reverses the UUID-to-bytes conversion used when binding, rebuilding the conversation
            // id from the stored blob.
            _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp);
            _result = new DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup order: close the cursor, finish the span, then return the statement to the
          // pool; this read sets no OK status on the span.
          _cursor.close();
          if (span != null){
            span.finish();
          }
          _statement.release();
        }
      }
    }, arg1);
  }

  // Looks a row up by conversation; the UUID is converted to the same byte form used on insert, so
  // a matching blob compares equal.
  @Override
  public Object read(final UUID conversationId,
      final Continuation<? super DatabaseChoiceListCrossRef> arg1) {
    final String _sql = "SELECT * FROM DatabaseChoiceListCrossRef WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp;
    _tmp = UUIDUtil.convertUUIDToByte(conversationId);
    _statement.bindBlob(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseChoiceListCrossRef>() {
      @Override
      @NonNull
      public DatabaseChoiceListCrossRef call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();

        final ISpan span;
        if (_sentry_span != null) {
          span = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao");
        } else {
          span = null;

        }

        // As with the choice list lookup, only the first row is mapped, and the result is null
        // when no row matches.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final DatabaseChoiceListCrossRef _result;
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpChoiceListId;
            _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
            final UUID _tmpConversationId;
            final byte[] _tmp_1;
            _tmp_1 = _cursor.getBlob(_cursorIndexOfConversationId);
            _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp_1);
            _result = new DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (span != null){
            span.finish();
          }
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns every row in the table, in no specified order, with an empty list for an empty table.
  @Override
  public Object read(final Continuation<? super List<DatabaseChoiceListCrossRef>> arg0) {
    final String _sql = "SELECT * FROM DatabaseChoiceListCrossRef";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseChoiceListCrossRef>>() {
      @Override
      @NonNull
      public List<DatabaseChoiceListCrossRef> call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();

        final ISpan span;
        if (_sentry_span != null) {
          span = _sentry_span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dto.crossReference.ChoiceListCrossRefDao");
        } else {
          span = null;

        }

        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChoiceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceListId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          // The list is presized to the cursor's row count, so it never grows while rows are
          // added.
          final List<DatabaseChoiceListCrossRef> _result = new ArrayList<DatabaseChoiceListCrossRef>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once,
          // including the first.
          while(_cursor.moveToNext()) {
            final DatabaseChoiceListCrossRef _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpChoiceListId;
            _tmpChoiceListId = _cursor.getString(_cursorIndexOfChoiceListId);
            final UUID _tmpConversationId;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfConversationId);
            _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp);
            _item = new DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (span != null){
            span.finish();
          }
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns an empty list because UUID columns are handled by UUIDUtil calls inside the statements
  // rather than by a registered type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
