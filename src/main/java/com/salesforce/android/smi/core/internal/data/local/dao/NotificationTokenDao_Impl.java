/*
 * Stores and reads device notification tokens in the Room table DatabaseNotificationToken, with
 * status kept as text. Every public method wraps its SQL in a Callable that CoroutinesRoom.execute
 * runs for the caller's coroutine, and opens a Sentry child span only when a parent span is
 * active. Entity-based insert, delete and update find rows by the entity's id, while the
 * parameterless delete, updateStatus, updateCapabilityVersion and read always target the row with
 * id 1. Writes run inside an explicit transaction. Two private switch helpers turn the status enum
 * into text and back, and the write and read paths share them.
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

import com.salesforce.android.smi.core.internal.data.domain.DeviceRegistrationStatus;
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseNotificationToken;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * All adapters and shared statements are built once in the constructor against the same database
 * and reused by every call. Each call acquires a shared statement and releases it again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationTokenDao_Impl extends NotificationTokenDao {
  // Shared by every adapter and statement. Each write method begins and ends its transaction on
  // it.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so inserting an id that already exists leaves the stored row unchanged
  // and does not throw.
  private final EntityInsertionAdapter<DatabaseNotificationToken> __insertionAdapterOfDatabaseNotificationToken;

  // Deletes by the entity's id only. The other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<DatabaseNotificationToken> __deletionAdapterOfDatabaseNotificationToken;

  // Uses UPDATE OR ABORT and rewrites every column, including id, of the row whose id matches the
  // entity's.
  private final EntityDeletionOrUpdateAdapter<DatabaseNotificationToken> __updateAdapterOfDatabaseNotificationToken;

  // Fixed SQL with no parameters, always aimed at row id 1.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // One placeholder for the status text. The row is fixed at id 1.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // One placeholder for the capabilities version. The row is fixed at id 1.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCapabilityVersion;

  // Only wires the adapters to the database. No SQL runs here; each query string is used only when
  // its statement is first needed.
  public NotificationTokenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseNotificationToken = new EntityInsertionAdapter<DatabaseNotificationToken>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here sets the bind indices below: deviceId is 1 and so on through id at
        // 6.
        return "INSERT OR IGNORE INTO `DatabaseNotificationToken` (`deviceId`,`deviceToken`,`appVersion`,`status`,`capabilitiesVersion`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseNotificationToken entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceToken());
        // appVersion is the only field checked for null before binding. Every other column is
        // bound directly.
        if (entity.getAppVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppVersion());
        }
        // Status is saved as the enum constant's name, for example Registered becomes
        // "Registered".
        statement.bindString(4, __DeviceRegistrationStatus_enumToString(entity.getStatus()));
        statement.bindString(5, entity.getCapabilitiesVersion());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__deletionAdapterOfDatabaseNotificationToken = new EntityDeletionOrUpdateAdapter<DatabaseNotificationToken>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so any row with that id is removed whatever its other columns
        // hold.
        return "DELETE FROM `DatabaseNotificationToken` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseNotificationToken entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDatabaseNotificationToken = new EntityDeletionOrUpdateAdapter<DatabaseNotificationToken>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list takes placeholders 1 to 6 and the WHERE clause takes 7.
        return "UPDATE OR ABORT `DatabaseNotificationToken` SET `deviceId` = ?,`deviceToken` = ?,`appVersion` = ?,`status` = ?,`capabilitiesVersion` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseNotificationToken entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceToken());
        if (entity.getAppVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppVersion());
        }
        statement.bindString(4, __DeviceRegistrationStatus_enumToString(entity.getStatus()));
        statement.bindString(5, entity.getCapabilitiesVersion());
        statement.bindLong(6, entity.getId());
        // Index 6 sets the new id and index 7 finds the row. Both get the same entity id, so an
        // update never moves a row to another id.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no placeholders and always deletes only row id 1.
        final String _query = "DELETE FROM DatabaseNotificationToken WHERE id=1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The one placeholder receives the status text. Only row id 1 is changed.
        final String _query = "UPDATE DatabaseNotificationToken SET status=? WHERE id=1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCapabilityVersion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The one placeholder receives the version string. Only row id 1 is changed.
        final String _query = "UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DatabaseNotificationToken token,
      final Continuation<? super Long> $completion) {
    // The true argument marks this as a write, so Room runs the Callable the way it runs
    // transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        // A child span is made only when Sentry.getSpan() yields a parent. Every later use of _span is
        // null-guarded, so the query runs the same with or without one.
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the work back.
        __db.beginTransaction();
        try {
          // Gives the new rowid. On an ignored conflict Room reports -1 instead.
          final Long _result = __insertionAdapterOfDatabaseNotificationToken.insertAndReturnId(token);
          __db.setTransactionSuccessful();
          // SpanStatus.OK is passed only after the transaction is marked successful. A thrown exception
          // skips this and goes straight to the finally block.
          if (_span!=null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // The transaction is ended before _span.finish() is called, and on both the success and the
          // exception path.
          __db.endTransaction();
          if (_span!=null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DatabaseNotificationToken token,
      final Continuation<? super Integer> $completion) {
    // Runs the same way as insert: a transaction, then span status OK only on success, and finish
    // in finally.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed: 1 when a row with the entity's id exists, 0
          // when none does.
          final int _result = __deletionAdapterOfDatabaseNotificationToken.handle(token);
          __db.setTransactionSuccessful();
          if (_span!=null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span!=null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DatabaseNotificationToken token,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // Returns the rows changed, so 0 means no row had that id. A constraint failure under OR
          // ABORT throws instead, and the transaction is not marked successful.
          final int _result = __updateAdapterOfDatabaseNotificationToken.handle(token);
          __db.setTransactionSuccessful();
          if (_span!=null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span!=null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        // The statement is acquired before the transaction begins. The outer finally releases it
        // last, after the transaction has ended and the span has finished, on both success and
        // failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows is 1 if row id 1 existed and 0 otherwise.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span!=null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_span!=null) {
              _span.finish();
            }
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateStatus(final DeviceRegistrationStatus status,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // Index 1 is the only placeholder. The enum is bound as its name text, so Unregistered
        // binds "Unregistered".
        _stmt.bindString(_argIndex, __DeviceRegistrationStatus_enumToString(status));
        try {
          __db.beginTransaction();
          try {
            // A result of 0 means row id 1 did not exist and nothing was changed.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span!=null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_span!=null) {
              _span.finish();
            }
          }
        } finally {
          // Releasing the statement lets the next caller reuse the same compiled statement.
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCapabilityVersion(final String version,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCapabilityVersion.acquire();
        int _argIndex = 1;
        // The version is bound as plain text to the single placeholder.
        _stmt.bindString(_argIndex, version);
        try {
          __db.beginTransaction();
          try {
            // A result of 0 means there was no row id 1 to update.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span!=null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_span!=null) {
              _span.finish();
            }
          }
        } finally {
          // Always runs, even when the transaction throws, so the shared statement goes back to
          // the pool.
          __preparedStmtOfUpdateCapabilityVersion.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object read(final Continuation<? super DatabaseNotificationToken> $completion) {
    // Fixed at row id 1, and LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1";
    // There are no bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to both execute and query, so cancelling the calling coroutine can
    // abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument marks this as a read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseNotificationToken>() {
      @Override
      @Nullable
      public DatabaseNotificationToken call() {
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are found by name, so the order of SELECT * columns does not matter. A missing
          // column throws here before any row is read.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCapabilitiesVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilitiesVersion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final DatabaseNotificationToken _result;
          // An empty cursor, meaning no row id 1, gives a null result instead of throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            final String _tmpAppVersion;
            // appVersion is the only column checked for SQL NULL. The rest are read as stored.
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final DeviceRegistrationStatus _tmpStatus;
            // Text that matches no case throws IllegalArgumentException. Matching is exact, so
            // "registered" in lower case fails.
            _tmpStatus = __DeviceRegistrationStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            final String _tmpCapabilitiesVersion;
            _tmpCapabilitiesVersion = _cursor.getString(_cursorIndexOfCapabilitiesVersion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new DatabaseNotificationToken(_tmpDeviceId,_tmpDeviceToken,_tmpAppVersion,_tmpStatus,_tmpCapabilitiesVersion,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the span finishes, then the query object is released.
          // All three run even when mapping throws.
          _cursor.close();
          if (_span!=null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends DatabaseNotificationToken> token,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.NotificationTokenDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // Every entity is inserted inside one transaction. The list holds one id per input in
          // order, with -1 for each entity skipped by OR IGNORE. An empty input gives an empty
          // list.
          final List<Long> _result = __insertionAdapterOfDatabaseNotificationToken.insertAndReturnIdsList(token);
          __db.setTransactionSuccessful();
          if (_span!=null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span!=null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Inverse of the string-to-enum helper. Every write path uses it, and every value stored in the
  // status column comes from here.
  private String __DeviceRegistrationStatus_enumToString(@NonNull final DeviceRegistrationStatus _value) {
    switch (_value) {
      case Unregistered: return "Unregistered";
      case Registered: return "Registered";
      // Throws for any constant other than the two handled. A value added to the enum fails here
      // until a case is added.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Turns the stored status text back into the enum on the read path. Only the two exact names
  // this class writes are accepted.
  private DeviceRegistrationStatus __DeviceRegistrationStatus_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "Unregistered": return DeviceRegistrationStatus.Unregistered;
      case "Registered": return DeviceRegistrationStatus.Registered;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list because this DAO uses no Room type converters. The status enum is
  // handled entirely by the two private helpers.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
