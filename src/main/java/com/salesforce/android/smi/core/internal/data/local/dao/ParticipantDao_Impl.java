/*
 * Stores and fetches participant records in one SQLite table through Room, mapping each
 * DatabaseParticipant to six columns keyed by subject. The constructor builds three statement
 * adapters, for insert, delete and update, that bind an entity's fields into fixed SQL. Each
 * public method wraps its work in a Callable and hands it to CoroutinesRoom.execute, which runs it
 * and resumes the caller's Continuation with the result. Every write runs in its own transaction,
 * and every method opens a Sentry child span only when a parent span is active, finishing it in a
 * finally block.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseParticipant;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipantDao_Impl extends ParticipantDao {
  // Shared by all three adapters and by every query and transaction below.
  private final RoomDatabase __db;

  // INSERT OR IGNORE skips a row whose key already exists instead of raising, so insert callers
  // see -1 for that row rather than an exception.
  private final EntityInsertionAdapter<DatabaseParticipant> __insertionAdapterOfDatabaseParticipant;

  // Matches only on subject, so the other fields of the passed participant do not affect which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<DatabaseParticipant> __deletionAdapterOfDatabaseParticipant;

  // UPDATE OR ABORT raises on a constraint conflict and undoes that statement, unlike the insert
  // adapter, which silently skips.
  private final EntityDeletionOrUpdateAdapter<DatabaseParticipant> __updateAdapterOfDatabaseParticipant;

  public ParticipantDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseParticipant = new EntityInsertionAdapter<DatabaseParticipant>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder order here fixes the bind indices 1 to 6 used just below.
        return "INSERT OR IGNORE INTO `DatabaseParticipant` (`subject`,`isLocal`,`app`,`role`,`context`,`displayName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseParticipant value) {
        stmt.bindString(1, value.getSubject());
        // SQLite has no boolean type, so isLocal is stored as 1 or 0; read turns any nonzero value
        // back into true.
        final int _tmp = value.isLocal() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Only app, role and context get null checks; subject and displayName are bound directly
        // and so must be non-null.
        if (value.getApp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApp());
        }
        if (value.getRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRole());
        }
        if (value.getContext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContext());
        }
        stmt.bindString(6, value.getDisplayName());
      }
    };
    this.__deletionAdapterOfDatabaseParticipant = new EntityDeletionOrUpdateAdapter<DatabaseParticipant>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseParticipant` WHERE `subject` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseParticipant value) {
        stmt.bindString(1, value.getSubject());
      }
    };
    this.__updateAdapterOfDatabaseParticipant = new EntityDeletionOrUpdateAdapter<DatabaseParticipant>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE key is the entity's own subject, so SET subject rewrites the same value; a
        // participant with no matching row updates nothing.
        return "UPDATE OR ABORT `DatabaseParticipant` SET `subject` = ?,`isLocal` = ?,`app` = ?,`role` = ?,`context` = ?,`displayName` = ? WHERE `subject` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseParticipant value) {
        stmt.bindString(1, value.getSubject());
        final int _tmp = value.isLocal() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getApp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApp());
        }
        if (value.getRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRole());
        }
        if (value.getContext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContext());
        }
        stmt.bindString(6, value.getDisplayName());
        // Slot 7 fills the WHERE clause, repeating the subject bound at slot 1.
        stmt.bindString(7, value.getSubject());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is a string or a boolean stored as an integer, so no type
    // converters are needed.
    return Collections.emptyList();
  }

  @Override
  public Object read(final String subject,
      final Continuation<? super DatabaseParticipant> $completion) {
    final String _sql = "SELECT * FROM DatabaseParticipant WHERE subject = ?";
    // Taken from Room's statement pool with one argument slot; it must be released once the query
    // ends, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, subject);
    // Lets cancelling the calling coroutine abort the SQLite query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseParticipant>() {
      @Override
      @NonNull
      public DatabaseParticipant call() throws Exception {
        // Child span for tracing this query, only when a span is active
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao") : null;
        // false tells Room not to copy the cursor into memory before returning it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter; a
          // missing column throws here before any row is read.
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final DatabaseParticipant _result;
          // Only the first row is read, because subject is the key the adapters match on; with no
          // row the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final boolean _tmpIsLocal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp != 0;
            final String _tmpApp;
            if (_cursor.isNull(_cursorIndexOfApp)) {
              _tmpApp = null;
            } else {
              _tmpApp = _cursor.getString(_cursorIndexOfApp);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
            }
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _result = new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Order matters: the cursor closes before the statement goes back to the pool, and the
          // statement must not be used after release.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DatabaseParticipant participant,
      final Continuation<? super Integer> $completion) {
    // true runs the Callable in a transaction context, unlike read.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao") : null;
        // The adapter call runs inside an explicit transaction so the delete either commits fully
        // or rolls back.
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, 0 when no row has this subject.
          final int _result = __deletionAdapterOfDatabaseParticipant.handle(participant);
          // Must come before the finally block; if handle throws, endTransaction rolls back and
          // the span finishes without an OK status.
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Commits or rolls back depending on whether setTransactionSuccessful was reached.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final DatabaseParticipant participant, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao") : null;
        __db.beginTransaction();
        try {
          // Returns the new row's rowid, or -1 when INSERT OR IGNORE skipped the row because its
          // key already existed.
          final Long _result = __insertionAdapterOfDatabaseParticipant.insertAndReturnId(participant);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DatabaseParticipant participant,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao") : null;
        __db.beginTransaction();
        try {
          // Count of rows changed: 1 when the subject exists, 0 when it does not; a conflict
          // throws and rolls back.
          final int _result = __updateAdapterOfDatabaseParticipant.handle(participant);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends DatabaseParticipant> participants,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ParticipantDao") : null;
        __db.beginTransaction();
        try {
          // One transaction covers the whole list, so a failure part-way leaves no rows from it.
          // Ids come back in input order, one per item; for example inserting [a, b] where b's
          // subject already exists gives [rowid of a, -1], and an empty list gives an empty list.
          final List<Long> _result = __insertionAdapterOfDatabaseParticipant.insertAndReturnIdsList(participants);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }
}
