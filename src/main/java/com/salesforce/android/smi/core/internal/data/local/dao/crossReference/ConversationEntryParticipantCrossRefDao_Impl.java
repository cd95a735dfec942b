/*
 * Keeps the links between a conversation entry and a participant subject in a Room table, where a
 * row is matched on the pair of `entryId` and `subject`. The three writes (insert, delete and
 * update) run as suspending calls through `CoroutinesRoom`, each inside a transaction. Each write
 * binds the record's two strings into a prepared statement owned by one of three adapters that the
 * constructor builds. The two reads each build a `RoomSQLiteQuery`, map cursor rows back into
 * cross-reference objects, and release the query when done. Every operation opens a Sentry child
 * span only when a current span exists, and finishes it in a `finally` block whether or not the
 * work succeeded.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationEntryParticipantCrossRef;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * The operations return `Object` in the Kotlin continuation style, so a caller sees either the
 * finished result or the coroutine suspension marker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationEntryParticipantCrossRefDao_Impl extends ConversationEntryParticipantCrossRefDao {
  // Database that every adapter and query here runs against, held for the lifetime of this object.
  private final RoomDatabase __db;

  // `INSERT OR IGNORE` means a record whose `entryId` and `subject` pair already causes a conflict
  // is skipped instead of failing the transaction.
  private final EntityInsertionAdapter<DatabaseConversationEntryParticipantCrossRef> __insertionAdapterOfDatabaseConversationEntryParticipantCrossRef;

  // Deletes by both columns, so a record only removes the row with exactly the same pair.
  private final EntityDeletionOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef> __deletionAdapterOfDatabaseConversationEntryParticipantCrossRef;

  // Updates with the same pair in both `SET` and `WHERE`, so a matching row is rewritten with the
  // values it already holds.
  private final EntityDeletionOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef> __updateAdapterOfDatabaseConversationEntryParticipantCrossRef;

  // Only stores the database and builds the adapters; no SQL runs until an operation is called.
  public ConversationEntryParticipantCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseConversationEntryParticipantCrossRef = new EntityInsertionAdapter<DatabaseConversationEntryParticipantCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseConversationEntryParticipantCrossRef` (`entryId`,`subject`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseConversationEntryParticipantCrossRef value) {
        // Positions 1 and 2 follow the column order in the `INSERT` text, and there is no null
        // branch, so each getter is expected to return a string.
        statement.bindString(1, value.getEntryId());
        statement.bindString(2, value.getSubject());
      }
    };
    this.__deletionAdapterOfDatabaseConversationEntryParticipantCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseConversationEntryParticipantCrossRef` WHERE `entryId` = ? AND `subject` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseConversationEntryParticipantCrossRef value) {
        statement.bindString(1, value.getEntryId());
        statement.bindString(2, value.getSubject());
      }
    };
    this.__updateAdapterOfDatabaseConversationEntryParticipantCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversationEntryParticipantCrossRef` SET `entryId` = ?,`subject` = ? WHERE `entryId` = ? AND `subject` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseConversationEntryParticipantCrossRef value) {
        // Indices 1 and 2 fill the `SET` clause and indices 3 and 4 fill the `WHERE` clause. For
        // the pair (e1, s1), the statement becomes `SET entryId='e1', subject='s1' WHERE
        // entryId='e1' AND subject='s1'`.
        statement.bindString(1, value.getEntryId());
        statement.bindString(2, value.getSubject());
        statement.bindString(3, value.getEntryId());
        statement.bindString(4, value.getSubject());
      }
    };
  }

  @Override
  public Object insert(final DatabaseConversationEntryParticipantCrossRef record,
      final Continuation<? super Long> continuation) {
    // The `true` flag tells `CoroutinesRoom` that the callable opens its own transaction, so it is
    // dispatched as transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // `Sentry.getSpan` gives null when no trace is active; then no child span is made and
        // every later span check is skipped.
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild(
            "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao") : null;
        // `endTransaction` in `finally` commits only if `setTransactionSuccessful` was reached. An
        // exception from the adapter skips that call, so the insert is rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            // Status is set only on the success path, so a failed call finishes its span without
            // an OK status.
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(
      final List<? extends DatabaseConversationEntryParticipantCrossRef> records,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild(
            "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao") : null;
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so all rows commit together or none do.
          // The returned ids follow the input order, and an empty input gives an empty list.
          final List<Long> _result = __insertionAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnIdsList(records);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DatabaseConversationEntryParticipantCrossRef record,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild(
            "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao") : null;
        __db.beginTransaction();
        try {
          // `handle` returns how many rows were deleted: 1 when the pair exists and 0 when it does
          // not.
          final int _result = __deletionAdapterOfDatabaseConversationEntryParticipantCrossRef.handle(record);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseConversationEntryParticipantCrossRef record,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild(
            "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao") : null;
        __db.beginTransaction();
        try {
          // The count is 1 when the pair exists and 0 otherwise, because the `WHERE` clause
          // matches only that exact pair.
          final int _result = __updateAdapterOfDatabaseConversationEntryParticipantCrossRef.handle(record);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object read(final String entryId,
      final Continuation<? super DatabaseConversationEntryParticipantCrossRef> continuation) {
    // The argument is bound here on the calling thread, before the query is handed to the
    // coroutine.
    final String _sql = "SELECT * FROM DatabaseConversationEntryParticipantCrossRef WHERE entryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entryId);
    // The signal lets cancelling the calling coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` marks this as a plain read that does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseConversationEntryParticipantCrossRef>() {
      @Override
      @NonNull
      public DatabaseConversationEntryParticipantCrossRef call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild(
            "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Looking up the columns by name throws if the result set lacks either one, instead of
          // silently reading the wrong index.
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final DatabaseConversationEntryParticipantCrossRef _result;
          // Only the first row is used. If rows (e1, s1) and (e1, s2) both exist, one of them is
          // returned and the other is dropped, and with no `ORDER BY` the order of rows is not
          // fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpEntryId;
            _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _result = new DatabaseConversationEntryParticipantCrossRef(_tmpEntryId,_tmpSubject);
          } else {
            // An `entryId` with no rows resolves the suspending call to null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws, so the pooled
          // statement is always given back.
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // `release` returns the query object to Room's pool, so `_statement` must not be touched
          // after this line.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object read(
      final Continuation<? super List<DatabaseConversationEntryParticipantCrossRef>> continuation) {
    // This takes no arguments, so the query is acquired with zero bind slots and returns every
    // link in the table.
    final String _sql = "SELECT * FROM DatabaseConversationEntryParticipantCrossRef";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseConversationEntryParticipantCrossRef>>() {
      @Override
      @NonNull
      public List<DatabaseConversationEntryParticipantCrossRef> call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild(
            "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationEntryParticipantCrossRefDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          // The list is sized up front from the row count; an empty table yields an empty list
          // rather than null.
          final List<DatabaseConversationEntryParticipantCrossRef> _result = new ArrayList<DatabaseConversationEntryParticipantCrossRef>(_cursor.getCount());
          // `moveToNext` starts before the first row, so each row is visited once, in the order
          // the cursor returns them.
          while(_cursor.moveToNext()) {
            final DatabaseConversationEntryParticipantCrossRef _item;
            final String _tmpEntryId;
            _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            // Each row becomes a new object built from its two string columns, the same mapping
            // the single-row read uses.
            _item = new DatabaseConversationEntryParticipantCrossRef(_tmpEntryId,_tmpSubject);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, because both columns map directly to strings.
    return Collections.emptyList();
  }
}
