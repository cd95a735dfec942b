/*
 * Persists entries of unknown kind in the DatabaseUnknownEntry table for the abstract
 * UnknownEntryDao, storing only an id and a parent entry id as strings. The constructor prepares
 * insert, delete and update adapters, and each of the four suspending methods makes one adapter
 * call inside a CoroutinesRoom transaction. That call is traced by a Sentry child span when a span
 * is already active. Delete and update find their row by the entity's id.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseUnknownEntry;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnknownEntryDao_Impl extends UnknownEntryDao {
  // The database on which every method below opens and ends its transaction.
  private final RoomDatabase __db;

  // OR IGNORE skips a row that would break a uniqueness constraint instead of failing.
  private final EntityInsertionAdapter<DatabaseUnknownEntry> __insertionAdapterOfDatabaseUnknownEntry;

  private final EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry> __deletionAdapterOfDatabaseUnknownEntry;

  private final EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry> __updateAdapterOfDatabaseUnknownEntry;

  public UnknownEntryDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseUnknownEntry = new EntityInsertionAdapter<DatabaseUnknownEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseUnknownEntry` (`id`,`parentEntryId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull DatabaseUnknownEntry value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getParentEntryId());
      }
    };
    this.__deletionAdapterOfDatabaseUnknownEntry = new EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseUnknownEntry` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DatabaseUnknownEntry value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfDatabaseUnknownEntry = new EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id serves both as the new value and as the WHERE key, so the id column is never
        // changed; OR ABORT turns a constraint violation into an exception that undoes the
        // statement.
        return "UPDATE OR ABORT `DatabaseUnknownEntry` SET `id` = ?,`parentEntryId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull DatabaseUnknownEntry value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getParentEntryId());
        stmt.bindString(3, value.getId());
      }
    };
  }

  @Override
  public Object insert(final DatabaseUnknownEntry entry, final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a transaction on Room's transaction executor; the
    // returned Object is the suspend result that the continuation completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // A span is created only under an already active Sentry span and gets status OK only after
        // the write succeeds.
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.UnknownEntryDao") : null;
        __db.beginTransaction();
        try {
          // The new row id, or -1 if the ignore clause skipped the entry.
          final Long _result = __insertionAdapterOfDatabaseUnknownEntry.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Without setTransactionSuccessful this rolls back, so a failed insert leaves no row;
          // the span is finished either way.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends DatabaseUnknownEntry> entries,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.UnknownEntryDao") : null;
        __db.beginTransaction();
        try {
          // One id per entry in the same order, -1 for each skipped one; for example, [x, y] with
          // x conflicting gives [-1, rowid of y]. An exception rolls back the whole batch because
          // all entries share one transaction.
          final List<Long> _result = __insertionAdapterOfDatabaseUnknownEntry.insertAndReturnIdsList(entries);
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
  public Object delete(final DatabaseUnknownEntry entry, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.UnknownEntryDao") : null;
        __db.beginTransaction();
        try {
          // Number of rows removed, 0 if none had this id.
          final int _total = __deletionAdapterOfDatabaseUnknownEntry.handle(entry);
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
  public Object update(final DatabaseUnknownEntry entry, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.UnknownEntryDao") : null;
        __db.beginTransaction();
        try {
          // Number of rows changed; 0 means the id was not stored, and no row is inserted in that
          // case.
          final int _total = __updateAdapterOfDatabaseUnknownEntry.handle(entry);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because both columns are plain strings that need no type converter.
    return Collections.emptyList();
  }
}
