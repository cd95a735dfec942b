/*
 * Persists authorization tokens in the DatabaseAuthorizationToken table. Every delete and update
 * matches rows only by the isAuthenticated flag, so that flag acts as the row selector. The
 * adapters and the shared delete statement are built once in the constructor and reused by each
 * call. Each suspending method hands a callable to CoroutinesRoom.execute, which runs the work in
 * an explicit transaction inside a Sentry child span. The span is marked OK only after the
 * transaction is flagged successful, and it is finished in a finally block.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseAuthorizationToken;
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.AuthorizationLastEventIdUpdate;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthorizationTokenDao_Impl extends AuthorizationTokenDao {
  private final RoomDatabase __db;

  // The insert uses INSERT OR IGNORE, so a constraint conflict skips the row instead of failing.
  // In that case the returned row id is -1.
  private final EntityInsertionAdapter<DatabaseAuthorizationToken> __insertionAdapterOfDatabaseAuthorizationToken;

  private final EntityDeletionOrUpdateAdapter<DatabaseAuthorizationToken> __deletionAdapterOfDatabaseAuthorizationToken;

  private final EntityDeletionOrUpdateAdapter<DatabaseAuthorizationToken> __updateAdapterOfDatabaseAuthorizationToken;

  private final EntityDeletionOrUpdateAdapter<AuthorizationLastEventIdUpdate> __updateAdapterOfAuthorizationLastEventIdUpdateAsDatabaseAuthorizationToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserVerificationToken;

  public AuthorizationTokenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseAuthorizationToken = new EntityInsertionAdapter<DatabaseAuthorizationToken>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseAuthorizationToken` (`jwt`,`refreshToken`,`lastEventId`,`isAuthenticated`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseAuthorizationToken entity) {
        statement.bindString(1, entity.getJwt());
        statement.bindString(2, entity.getRefreshToken());
        statement.bindString(3, entity.getLastEventId());
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0. read() uses the same
        // mapping.
        _tmp = entity.isAuthenticated() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfDatabaseAuthorizationToken = new EntityDeletionOrUpdateAdapter<DatabaseAuthorizationToken>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is matched only on isAuthenticated, so deleting a token removes every row with
        // the same flag, whatever its jwt.
        return "DELETE FROM `DatabaseAuthorizationToken` WHERE `isAuthenticated` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseAuthorizationToken entity) {
        final int _tmp;
        _tmp = entity.isAuthenticated() ? 1 : 0;
        statement.bindLong(1, _tmp);
      }
    };
    this.__updateAdapterOfDatabaseAuthorizationToken = new EntityDeletionOrUpdateAdapter<DatabaseAuthorizationToken>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The flag is bound twice, at positions 4 and 5. A token with isAuthenticated true
        // therefore writes 1 and matches rows that already hold 1, so this update never moves a
        // row between flags. OR ABORT fails the statement on a constraint conflict.
        return "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `jwt` = ?,`refreshToken` = ?,`lastEventId` = ?,`isAuthenticated` = ? WHERE `isAuthenticated` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseAuthorizationToken entity) {
        statement.bindString(1, entity.getJwt());
        statement.bindString(2, entity.getRefreshToken());
        statement.bindString(3, entity.getLastEventId());
        final int _tmp;
        _tmp = entity.isAuthenticated() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isAuthenticated() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    this.__updateAdapterOfAuthorizationLastEventIdUpdateAsDatabaseAuthorizationToken = new EntityDeletionOrUpdateAdapter<AuthorizationLastEventIdUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This partial update writes only lastEventId and isAuthenticated and leaves jwt and
        // refreshToken as they are. The flag is bound at positions 1 and 3, so it is rewritten
        // with the value it was matched on.
        return "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `isAuthenticated` = ?,`lastEventId` = ? WHERE `isAuthenticated` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AuthorizationLastEventIdUpdate entity) {
        final int _tmp;
        _tmp = entity.isAuthenticated() ? 1 : 0;
        statement.bindLong(1, _tmp);
        statement.bindString(2, entity.getLastEventId());
        final int _tmp_1;
        _tmp_1 = entity.isAuthenticated() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
      }
    };
    // The statement is fixed and takes no arguments. It is acquired and released around each
    // deleteUserVerificationToken call.
    this.__preparedStmtOfDeleteUserVerificationToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DatabaseAuthorizationToken WHERE isAuthenticated=1";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object delete(final DatabaseAuthorizationToken wsToken,
      final Continuation<? super Integer> $completion) {
    // Passing true asks Room to run the callable in its transaction context. The callable still
    // opens its own transaction around the adapter call.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final ISpan _scope = Sentry.getSpan();
        ISpan _plugin = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao") : null;
        __db.beginTransaction();
        try {
          // Returns the number of rows removed, which is 0 when no row has the token's flag.
          final int _total = __deletionAdapterOfDatabaseAuthorizationToken.handle(wsToken);
          // setTransactionSuccessful must come before endTransaction in the finally block. If
          // handle throws, this step is skipped and the delete is rolled back.
          __db.setTransactionSuccessful();
          if (_plugin != null) {
            _plugin.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_plugin != null) {
            _plugin.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final DatabaseAuthorizationToken wsToken,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        final ISpan _scope = Sentry.getSpan();
        ISpan _plugin = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao") : null;
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 if OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfDatabaseAuthorizationToken.insertAndReturnId(wsToken);
          __db.setTransactionSuccessful();
          if (_plugin != null) {
            _plugin.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_plugin != null) {
            _plugin.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DatabaseAuthorizationToken wsToken,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final ISpan _scope = Sentry.getSpan();
        ISpan _plugin = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao") : null;
        __db.beginTransaction();
        try {
          // Returns the number of rows rewritten, which is 0 when no stored row has the same
          // isAuthenticated value.
          final int _total = __updateAdapterOfDatabaseAuthorizationToken.handle(wsToken);
          __db.setTransactionSuccessful();
          if (_plugin != null) {
            _plugin.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_plugin != null) {
            _plugin.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends DatabaseAuthorizationToken> wsToken,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        final ISpan _scope = Sentry.getSpan();
        ISpan _plugin = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao") : null;
        __db.beginTransaction();
        try {
          // All elements are inserted in one transaction, and one id is returned per element in
          // input order, with -1 for skipped rows. An exception rolls back every insert in the
          // batch.
          final List<Long> _result = __insertionAdapterOfDatabaseAuthorizationToken.insertAndReturnIdsList(wsToken);
          __db.setTransactionSuccessful();
          if (_plugin != null) {
            _plugin.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_plugin != null) {
            _plugin.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUserVerificationToken(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final ISpan _scope = Sentry.getSpan();
        ISpan _plugin = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao") : null;
        // The shared statement is acquired outside the transaction and released in the outer
        // finally. It goes back to the pool after endTransaction, even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserVerificationToken.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_plugin != null) {
              _plugin.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_plugin != null) {
              _plugin.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteUserVerificationToken.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object read(final boolean isVerificationToken,
      final Continuation<? super DatabaseAuthorizationToken> $completion) {
    // LIMIT 1 keeps at most one row even if several share the flag. There is no ORDER BY, so
    // SQLite decides which row is returned.
    final String _sql = "SELECT * FROM DatabaseAuthorizationToken WHERE isAuthenticated=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // isVerificationToken is matched against the isAuthenticated column: true selects rows stored
    // with 1.
    _tmp = isVerificationToken ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseAuthorizationToken>() {
      @Override
      @Nullable
      public DatabaseAuthorizationToken call() {
        final ISpan _scope = Sentry.getSpan();
        ISpan _plugin = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Because the query is SELECT *, columns are looked up by name, and a missing column
          // throws before any row is read.
          final int _cursorIndexOfJwt = CursorUtil.getColumnIndexOrThrow(_cursor, "jwt");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfLastEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventId");
          final int _cursorIndexOfIsAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthenticated");
          final DatabaseAuthorizationToken _result;
          if (_cursor.moveToFirst()) {
            final String _tmpJwt;
            _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            final String _tmpLastEventId;
            _tmpLastEventId = _cursor.getString(_cursorIndexOfLastEventId);
            final boolean _tmpIsAuthenticated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAuthenticated);
            // Any nonzero stored value counts as true.
            _tmpIsAuthenticated = _tmp_1 != 0;
            _result = new DatabaseAuthorizationToken(_tmpJwt,_tmpRefreshToken,_tmpLastEventId,_tmpIsAuthenticated);
          } else {
            // Returns null when no row has the requested flag.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_plugin != null) {
            _plugin.finish();
          }
          // The query object is bound before the callable runs and is released here, so each call
          // can run it only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastEventId(final AuthorizationLastEventIdUpdate update,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final ISpan _scope = Sentry.getSpan();
        ISpan _plugin = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao") : null;
        __db.beginTransaction();
        try {
          // Returns the number of rows updated, which is 0 when no row matches the update's
          // isAuthenticated value.
          final int _total = __updateAdapterOfAuthorizationLastEventIdUpdateAsDatabaseAuthorizationToken.handle(update);
          __db.setTransactionSuccessful();
          if (_plugin != null) {
            _plugin.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_plugin != null) {
            _plugin.finish();
          }
        }
      }
    }, $completion);
  }
}
