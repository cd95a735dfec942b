/*
 * Stores and removes rows of the `DatabaseFormOptionItemSelectionCrossRef` table through Room,
 * where each row pairs a numeric `id` with a string `optionId`. The constructor builds three
 * statement adapters (insert, delete, update) that bind those two columns by position. Each
 * suspending method hands a Callable to `CoroutinesRoom.execute`, which opens a transaction, runs
 * one adapter and commits. If Sentry reports a current span, each call wraps the database work in
 * a child span, marked OK only when the work reaches the commit mark.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemSelectionCrossRef;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormOptionItemSelectionCrossRefDao_Impl extends FormOptionItemSelectionCrossRefDao {
  // The database that every Callable below opens and ends its transaction on; the three adapters
  // compile their statements against it too.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so inserting a pair that would break a table constraint leaves the
  // table unchanged instead of throwing.
  private final EntityInsertionAdapter<DatabaseFormOptionItemSelectionCrossRef> __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef> __deletionAdapterOfDatabaseFormOptionItemSelectionCrossRef;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef> __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef;

  public FormOptionItemSelectionCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityInsertionAdapter<DatabaseFormOptionItemSelectionCrossRef>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormOptionItemSelectionCrossRef value) {
        // Positions follow the column order in `createQuery`: 1 is `id`, 2 is `optionId`.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getOptionId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseFormOptionItemSelectionCrossRef` (`id`,`optionId`) VALUES (?,?)";
      }
    };
    this.__deletionAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormOptionItemSelectionCrossRef value) {
        // The WHERE clause needs both columns to match, so a row with the same `id` but another
        // `optionId` is kept.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getOptionId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseFormOptionItemSelectionCrossRef` WHERE `id` = ? AND `optionId` = ?";
      }
    };
    this.__updateAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormOptionItemSelectionCrossRef value) {
        // Slots 1–2 fill the SET clause and slots 3–4 fill the WHERE clause from the same object,
        // so a row is only ever rewritten with its own values. For example, id 7 and optionId "a"
        // give SET id=7, optionId='a' WHERE id=7 AND optionId='a'. That touches one row if the
        // pair exists and none otherwise.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getOptionId());
        statement.bindLong(3, value.getId());
        statement.bindString(4, value.getOptionId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement and throw, which then skips
        // the commit in `update`.
        return "UPDATE OR ABORT `DatabaseFormOptionItemSelectionCrossRef` SET `id` = ?,`optionId` = ? WHERE `id` = ? AND `optionId` = ?";
      }
    };
  }

  @Override
  public Object insert(final List<? extends DatabaseFormOptionItemSelectionCrossRef> list,
      final Continuation<? super List<Long>> continuation) {
    // The `true` argument asks Room to run the Callable as a transaction-scoped call. The list of
    // row ids comes back to the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        ISpan _innerTraceSession = null;
        ISpan _innerParentSpan = Sentry.getSpan();
        if ( _innerParentSpan != null ) {
          _innerTraceSession = _innerParentSpan.startChild( "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemSelectionCrossRefDao" );
        }
        // One transaction covers the whole list, so the batch commits as a unit. If an insert
        // throws, `setTransactionSuccessful` is skipped, `endTransaction` rolls the batch back,
        // and the span ends without an OK status.
        __db.beginTransaction();
        try {
          // Ids come back in input order. A row dropped by OR IGNORE yields -1 under SQLite's
          // insert result rules, and an empty list yields an empty result.
          List<Long> _result = __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          if ( _innerTraceSession != null ) {
            _innerTraceSession.setStatus( SpanStatus.OK );
          }
          return _result;
        } finally {
          // Runs on success and on failure alike. The span is finished only after the transaction
          // ends, so its timing includes the commit or rollback.
          __db.endTransaction();
          if ( _innerTraceSession != null )
            _innerTraceSession.finish();        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseFormOptionItemSelectionCrossRef DatabaseFormOptionItemSelectionCrossRef,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        ISpan _innerTraceSession = null;
        ISpan _innerParentSpan = Sentry.getSpan();
        if ( _innerParentSpan != null ) {
          _innerTraceSession = _innerParentSpan.startChild( "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemSelectionCrossRefDao" );
        }
        __db.beginTransaction();
        try {
          // Single-row form of the batch insert. It returns the new row id, or -1 when the pair
          // was ignored.
          long _result = __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnId(DatabaseFormOptionItemSelectionCrossRef);
          __db.setTransactionSuccessful();
          if ( _innerTraceSession != null ) {
            _innerTraceSession.setStatus( SpanStatus.OK );
          }
          return _result;
        } finally {
          __db.endTransaction();
          if ( _innerTraceSession != null )
            _innerTraceSession.finish();        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DatabaseFormOptionItemSelectionCrossRef DatabaseFormOptionItemSelectionCrossRef,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan _innerTraceSession = null;
        ISpan _innerParentSpan = Sentry.getSpan();
        if ( _innerParentSpan != null ) {
          _innerTraceSession = _innerParentSpan.startChild( "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemSelectionCrossRefDao" );
        }
        __db.beginTransaction();
        try {
          // `handle` returns how many rows the DELETE removed; it is 0 when no row holds this
          // exact pair.
          int _result = __deletionAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(DatabaseFormOptionItemSelectionCrossRef);
          __db.setTransactionSuccessful();
          if ( _innerTraceSession != null ) {
            _innerTraceSession.setStatus( SpanStatus.OK );
          }
          return _result;
        } finally {
          __db.endTransaction();
          if ( _innerTraceSession != null )
            _innerTraceSession.finish();        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseFormOptionItemSelectionCrossRef DatabaseFormOptionItemSelectionCrossRef,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan _innerTraceSession = null;
        ISpan _innerParentSpan = Sentry.getSpan();
        if ( _innerParentSpan != null ) {
          _innerTraceSession = _innerParentSpan.startChild( "db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemSelectionCrossRefDao" );
        }
        __db.beginTransaction();
        try {
          // The count of rows the UPDATE matched. Because the SET values equal the WHERE values, a
          // result of 1 confirms the pair exists without changing its contents.
          int _result = __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(DatabaseFormOptionItemSelectionCrossRef);
          __db.setTransactionSuccessful();
          if ( _innerTraceSession != null ) {
            _innerTraceSession.setStatus( SpanStatus.OK );
          }
          return _result;
        } finally {
          __db.endTransaction();
          if ( _innerTraceSession != null )
            _innerTraceSession.finish();        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Both columns bind directly as long and String, so Room needs no type converters for this
    // DAO.
    return Collections.emptyList();
  }
}
