/*
 * Persists routing work results in the DatabaseRoutingWorkResult table for the abstract
 * RoutingWorkResultDao. Each object maps to an id, a work type stored as its enum name, and a
 * parent entry id. The constructor builds three prepared-statement adapters that the suspending
 * insert, delete and update methods reuse. Each of those methods runs through CoroutinesRoom
 * inside its own transaction, wrapped in a Sentry child span when a span is active. The blocking
 * read looks up one row by id and rebuilds the object, and the two private converters must stay in
 * step so every written value can be read back.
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

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingWorkResult;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoutingWorkResultDao_Impl extends RoutingWorkResultDao {
  // Shared by all three adapters and the read query; every write method begins and ends its
  // transaction on this database.
  private final RoomDatabase __db;

  // Its statement uses OR IGNORE, so a row that would break a uniqueness constraint is skipped
  // quietly instead of raising an error.
  private final EntityInsertionAdapter<DatabaseRoutingWorkResult> __insertionAdapterOfDatabaseRoutingWorkResult;

  private final EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult> __deletionAdapterOfDatabaseRoutingWorkResult;

  // Finds the row to change by the entity's id, so the id itself is never altered by an update.
  private final EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult> __updateAdapterOfDatabaseRoutingWorkResult;

  public RoutingWorkResultDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseRoutingWorkResult = new EntityInsertionAdapter<DatabaseRoutingWorkResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull DatabaseRoutingWorkResult value) {
        stmt.bindString(1, value.getId());
        // The work type is written as text through the converter below, which throws for any
        // constant it does not list.
        final String _tmp = __RoutingWorkType_enumToString(value.getWorkType());
        stmt.bindString(2, _tmp);
        stmt.bindString(3, value.getParentEntryId());
      }
    };
    this.__deletionAdapterOfDatabaseRoutingWorkResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseRoutingWorkResult` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull DatabaseRoutingWorkResult value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfDatabaseRoutingWorkResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so the row is located by the
        // entity's own id; OR ABORT makes a constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `DatabaseRoutingWorkResult` SET `id` = ?,`workType` = ?,`parentEntryId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull DatabaseRoutingWorkResult value) {
        stmt.bindString(1, value.getId());
        final String _tmp = __RoutingWorkType_enumToString(value.getWorkType());
        stmt.bindString(2, _tmp);
        stmt.bindString(3, value.getParentEntryId());
        stmt.bindString(4, value.getId());
      }
    };
  }

  @Override
  public Object insert(final DatabaseRoutingWorkResult entry,
      final Continuation<? super Long> continuation) {
    // Passing true makes CoroutinesRoom run the callable as a transaction on Room's transaction
    // executor; the Object returned is the suspend-call result, which the continuation completes
    // later.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // A child span is created only when a Sentry span is already active, and it is marked OK
        // only after the transaction has been flagged successful.
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao") : null;
        __db.beginTransaction();
        try {
          // Gives the new row id, or -1 when the ignore clause skipped the row.
          final Long _result = __insertionAdapterOfDatabaseRoutingWorkResult.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Ending without setTransactionSuccessful rolls back, so an exception from the adapter
          // leaves the table unchanged; the span is still finished, just without OK status.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends DatabaseRoutingWorkResult> entries,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao") : null;
        __db.beginTransaction();
        try {
          // One id per entry in list order, with -1 for each skipped entry; for example, inserting
          // [a, b] when a conflicts yields [-1, rowid of b]. All entries share one transaction, so
          // an exception undoes the whole batch.
          final List<Long> _result = __insertionAdapterOfDatabaseRoutingWorkResult.insertAndReturnIdsList(entries);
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
  public Object delete(final DatabaseRoutingWorkResult entry,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao") : null;
        __db.beginTransaction();
        try {
          // The count of deleted rows, 0 when no row has this id.
          final int _total = __deletionAdapterOfDatabaseRoutingWorkResult.handle(entry);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _total;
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
  public Object update(final DatabaseRoutingWorkResult entry,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao") : null;
        __db.beginTransaction();
        try {
          // The count of updated rows; 0 means no stored row matched the id, and no row is
          // inserted in that case.
          final int _total = __updateAdapterOfDatabaseRoutingWorkResult.handle(entry);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _total;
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
  public DatabaseRoutingWorkResult read(final String id) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingWorkResultDao") : null;
    // Unlike the write methods, this runs synchronously on the caller's thread with no transaction
    // of its own.
    final String _sql = "SELECT * FROM DatabaseRoutingWorkResult WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Throws if called from inside a suspending Room transaction, where this blocking query must
    // not run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
      final DatabaseRoutingWorkResult _result;
      // Only the first row is used; an id with no row gives null, so callers must handle a missing
      // result.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final RoutingWorkType _tmpWorkType;
        // Throws IllegalArgumentException if the stored text is not one of the four known names.
        _tmpWorkType = __RoutingWorkType_stringToEnum(_cursor.getString(_cursorIndexOfWorkType));
        final String _tmpParentEntryId;
        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
        _result = new DatabaseRoutingWorkResult(_tmpId,_tmpWorkType,_tmpParentEntryId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed, the span finished and the statement released back to Room's query
      // pool even when mapping throws; the statement must not be touched after release.
      _cursor.close();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
      _statement.release();
    }
  }

  // Stores each constant under its exact name, so Closed becomes "Closed"; this switch and the one
  // below must list the same names, or a value could be written that read cannot parse.
  private String __RoutingWorkType_enumToString(@NonNull final RoutingWorkType _value) {
    switch (_value) {
      case Assigned: return "Assigned";
      case Accepted: return "Accepted";
      case Closed: return "Closed";
      case Declined: return "Declined";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private RoutingWorkType __RoutingWorkType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Assigned": return RoutingWorkType.Assigned;
      case "Accepted": return RoutingWorkType.Accepted;
      case "Closed": return RoutingWorkType.Closed;
      case "Declined": return RoutingWorkType.Declined;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the enum is converted by the private methods above rather than by a registered
    // type converter.
    return Collections.emptyList();
  }
}
