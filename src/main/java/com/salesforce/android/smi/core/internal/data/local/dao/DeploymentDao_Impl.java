/*
 * Reads and writes rows of the DatabaseDeployment table, whose two text columns are developerName
 * and organizationId. developerName serves as the key for delete, update and single-row reads.
 * Every data-access method hands a Callable to CoroutinesRoom.execute, so callers suspend until
 * the database work finishes. The three statement adapters built once in the constructor are
 * reused by the write methods, and each write runs inside its own transaction. Each call opens a
 * Sentry child span when a parent span is active on the current scope, and finishes it in a
 * finally block.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseDeployment;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeploymentDao_Impl extends DeploymentDao {
  // Shared database handle used for transactions and queries, and passed to every adapter at
  // construction.
  private final RoomDatabase __db;

  // Prepared INSERT adapter shared by both insert overloads; it binds one DatabaseDeployment per
  // execution.
  private final EntityInsertionAdapter<DatabaseDeployment> __insertionAdapterOfDatabaseDeployment;

  private final EntityDeletionOrUpdateAdapter<DatabaseDeployment> __deletionAdapterOfDatabaseDeployment;

  private final EntityDeletionOrUpdateAdapter<DatabaseDeployment> __updateAdapterOfDatabaseDeployment;

  public DeploymentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDeployment = new EntityInsertionAdapter<DatabaseDeployment>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseDeployment value) {
        // Bind positions follow the column list in the INSERT text below: 1 is developerName and 2
        // is organizationId. Changing either side alone writes values into the wrong column.
        statement.bindString(1, value.getDeveloperName());
        statement.bindString(2, value.getOrganizationId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE turns a row that conflicts with an existing key into a silent no-op instead of
        // an exception, so the caller sees -1 for that row rather than a failed transaction.
        return "INSERT OR IGNORE INTO `DatabaseDeployment` (`developerName`,`organizationId`) VALUES (?,?)";
      }
    };
    this.__deletionAdapterOfDatabaseDeployment = new EntityDeletionOrUpdateAdapter<DatabaseDeployment>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseDeployment value) {
        // Only the key is bound, so the organizationId of the passed object is ignored and a row
        // matches by developerName alone.
        statement.bindString(1, value.getDeveloperName());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseDeployment` WHERE `developerName` = ?";
      }
    };
    this.__updateAdapterOfDatabaseDeployment = new EntityDeletionOrUpdateAdapter<DatabaseDeployment>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseDeployment value) {
        statement.bindString(1, value.getDeveloperName());
        statement.bindString(2, value.getOrganizationId());
        // developerName fills both the SET value and the WHERE key. Update therefore rewrites
        // organizationId of the row with that name but can never rename it, and a name that
        // matches no row updates 0 rows.
        statement.bindString(3, value.getDeveloperName());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT undoes just this statement on a constraint violation and throws, which skips
        // setTransactionSuccessful in update.
        return "UPDATE OR ABORT `DatabaseDeployment` SET `developerName` = ?,`organizationId` = ? WHERE `developerName` = ?";
      }
    };
  }

  @Override
  public Object delete(final DatabaseDeployment deployment, final Continuation<? super Integer> continuation) {
    // The true flag runs the Callable in a transaction context, and the result reaches the caller
    // through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final ISpan _parentSpan = Sentry.getSpan();
        // A child span is created only when a parent span exists on the current Sentry scope;
        // otherwise _span stays null and every span call below is skipped.
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao") : null;
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, which is 0 when no row has this
          // developerName.
          final int _result = __deletionAdapterOfDatabaseDeployment.handle(deployment);
          // Marked successful only after the statement returned. If handle throws, this line and
          // the OK status are skipped, and endTransaction below rolls the change back.
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Runs on both the success and the exception path, so the transaction is closed and the
          // span finished. The span's status stays unset when an exception escapes.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseDeployment deployment, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao") : null;
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when OR IGNORE skipped the row because of a conflict.
          final Long _result = __insertionAdapterOfDatabaseDeployment.insertAndReturnId(deployment);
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
    }, continuation);
  }

  @Override
  public Object update(final DatabaseDeployment deployment, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao") : null;
        __db.beginTransaction();
        try {
          final int _result = __updateAdapterOfDatabaseDeployment.handle(deployment);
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
    }, continuation);
  }

  @Override
  public Object read(final String deploymentDeveloperName,
      final Continuation<? super DatabaseDeployment> continuation) {
    // LIMIT 1 keeps at most one row even if several rows share the developerName.
    final String _sql = "SELECT * FROM DatabaseDeployment WHERE developerName=? LIMIT 1";
    // The pooled statement is acquired here, outside the Callable, and released in the Callable's
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deploymentDeveloperName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read. The cancellation signal lets cancelling
    // the calling coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseDeployment>() {
      @Override
      @Nullable
      public DatabaseDeployment call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDeveloperName = CursorUtil.getColumnIndexOrThrow(_cursor, "developerName");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final DatabaseDeployment _result;
          // An empty cursor yields null, so a developerName with no stored row reads as null
          // rather than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpDeveloperName;
            _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
            final String _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            _result = new DatabaseDeployment(_tmpDeveloperName,_tmpOrganizationId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object readAll(final Continuation<? super List<DatabaseDeployment>> continuation) {
    final String _sql = "SELECT * FROM DatabaseDeployment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseDeployment>>() {
      @Override
      @NonNull
      public List<DatabaseDeployment> call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDeveloperName = CursorUtil.getColumnIndexOrThrow(_cursor, "developerName");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          // Capacity is presized to the row count, and an empty table returns an empty list, never
          // null.
          final List<DatabaseDeployment> _result = new ArrayList<DatabaseDeployment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseDeployment _item;
            final String _tmpDeveloperName;
            _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
            final String _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            _item = new DatabaseDeployment(_tmpDeveloperName,_tmpOrganizationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends DatabaseDeployment> deployment,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.DeploymentDao") : null;
        __db.beginTransaction();
        try {
          // Returns one id per input in input order, with -1 for each deployment that OR IGNORE
          // skipped. All rows share one transaction, so an exception on any row rolls back the
          // whole batch; an empty list gives an empty result.
          final List<Long> _result = __insertionAdapterOfDatabaseDeployment.insertAndReturnIdsList(deployment);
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
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because both columns are plain strings.
    return Collections.emptyList();
  }
}
