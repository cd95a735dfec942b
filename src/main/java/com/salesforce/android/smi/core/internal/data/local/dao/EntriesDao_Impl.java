/*
 * Stores and loads DatabaseEntries rows, each pairing an entryId with a
 * ParticipantChangedOperation, a displayName and a numeric unitId. unitId identifies the row for
 * delete and update. The write methods suspend and each runs in its own transaction through
 * CoroutinesRoom.execute, while the read by entryId blocks and may return several rows. The
 * operation enum goes to and from a text column through the two private switch converters at the
 * end, so stored text and enum constants must stay in step. Each database call is wrapped in an
 * optional Sentry child span.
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

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntries;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntriesDao_Impl extends EntriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseEntries> __insertionAdapterOfDatabaseEntries;

  private final EntityDeletionOrUpdateAdapter<DatabaseEntries> __deletionAdapterOfDatabaseEntries;

  private final EntityDeletionOrUpdateAdapter<DatabaseEntries> __updateAdapterOfDatabaseEntries;

  public EntriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseEntries = new EntityInsertionAdapter<DatabaseEntries>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseEntries value) {
        statement.bindString(1, value.getEntryId());
        // The enum is stored as its constant name; for example, ParticipantChangedOperation.Remove
        // becomes the text Remove, and read turns it back through
        // __ParticipantChangedOperation_stringToEnum.
        final String _tmp = __ParticipantChangedOperation_enumToString(value.getOperation());
        statement.bindString(2, _tmp);
        statement.bindString(3, value.getDisplayName());
        // unitId is bound as a plain long, and the SQL below decides whether it is stored as given
        // or as NULL.
        statement.bindLong(4, value.getUnitId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL when unitId is 0, so 0 means no id has been chosen yet. Where
        // unitId is the table's integer primary key, SQLite then assigns one, and
        // insertAndReturnId returns that rowid, or -1 when OR IGNORE skips a conflicting row.
        return "INSERT OR IGNORE INTO `DatabaseEntries` (`entryId`,`operation`,`displayName`,`unitId`) VALUES (?,?,?,nullif(?, 0))";
      }
    };
    this.__deletionAdapterOfDatabaseEntries = new EntityDeletionOrUpdateAdapter<DatabaseEntries>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseEntries value) {
        // Deletion matches on unitId only, and the other fields of the passed object play no part.
        // An object still holding unitId 0 deletes nothing unless a row has that id.
        statement.bindLong(1, value.getUnitId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseEntries` WHERE `unitId` = ?";
      }
    };
    this.__updateAdapterOfDatabaseEntries = new EntityDeletionOrUpdateAdapter<DatabaseEntries>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseEntries value) {
        statement.bindString(1, value.getEntryId());
        final String _tmp = __ParticipantChangedOperation_enumToString(value.getOperation());
        statement.bindString(2, _tmp);
        statement.bindString(3, value.getDisplayName());
        statement.bindLong(4, value.getUnitId());
        // unitId is bound twice, as the SET value at 4 and the WHERE key at 5. Update therefore
        // changes the other columns of the row with that unitId and leaves the id itself
        // unchanged.
        statement.bindLong(5, value.getUnitId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseEntries` SET `entryId` = ?,`operation` = ?,`displayName` = ?,`unitId` = ? WHERE `unitId` = ?";
      }
    };
  }

  @Override
  public Object delete(final DatabaseEntries creatingEntriesDto, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao") : null;
        __db.beginTransaction();
        try {
          // Returns the count of deleted rows, which is 0 when no row has this unitId. An
          // exception skips setTransactionSuccessful, and endTransaction rolls the change back.
          final int _result = __deletionAdapterOfDatabaseEntries.handle(creatingEntriesDto);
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
  public Object insert(final DatabaseEntries creatingEntries, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao") : null;
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseEntries.insertAndReturnId(creatingEntries);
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
  public Object update(final DatabaseEntries creatingEntriesDto, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao") : null;
        __db.beginTransaction();
        try {
          // Returns the count of updated rows. OR ABORT turns a constraint violation into an
          // exception that skips setTransactionSuccessful, so the change is rolled back.
          final int _result = __updateAdapterOfDatabaseEntries.handle(creatingEntriesDto);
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
  public List<DatabaseEntries> read(final String entryId) {
    // Unlike the other methods, this read blocks the calling thread and returns the list directly.
    // The span starts before the statement is built and is finished in the finally block.
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao") : null;
    final String _sql = "SELECT * FROM DatabaseEntries WHERE entryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entryId);
    // Room's guard against running this blocking query inside a suspending Room transaction; when
    // the guard trips, it throws instead of running the query.
    __db.assertNotSuspendingTransaction();
    // With a null cancellation signal, the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      // The SQL sets no ORDER BY, so the list follows SQLite's scan order, and no match gives an
      // empty list.
      final List<DatabaseEntries> _result = new ArrayList<DatabaseEntries>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DatabaseEntries _item;
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
        final ParticipantChangedOperation _tmpOperation;
        // Stored operation text other than Add, Remove or Unknown makes the converter throw, which
        // aborts the whole read; the finally block still closes the cursor and releases the
        // statement.
        _tmpOperation = __ParticipantChangedOperation_stringToEnum(_cursor.getString(_cursorIndexOfOperation));
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final long _tmpUnitId;
        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
        _item = new DatabaseEntries(_tmpEntryId,_tmpOperation,_tmpDisplayName,_tmpUnitId);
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

  @Override
  public Object insert(final List<? extends DatabaseEntries> creatingEntries,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.EntriesDao") : null;
        __db.beginTransaction();
        try {
          // All entries go in one transaction, so an exception on any of them rolls back the
          // batch. The list holds one id per entry in input order, with -1 where OR IGNORE skipped
          // one.
          final List<Long> _result = __insertionAdapterOfDatabaseEntries.insertAndReturnIdsList(creatingEntries);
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

  // Maps Add, Remove and Unknown to their names. Any other constant reaches default and throws
  // IllegalArgumentException during bind, which fails the insert or update.
  private String __ParticipantChangedOperation_enumToString(
      @NonNull final ParticipantChangedOperation _value) {
    switch (_value) {
      case Add: return "Add";
      case Remove: return "Remove";
      case Unknown: return "Unknown";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The inverse of enumToString, and case-sensitive: add, or any text outside the three names,
  // throws IllegalArgumentException. Both converters must change together with the enum.
  private ParticipantChangedOperation __ParticipantChangedOperation_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "Add": return ParticipantChangedOperation.Add;
      case "Remove": return ParticipantChangedOperation.Remove;
      case "Unknown": return ParticipantChangedOperation.Unknown;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are required, because the enum mapping is handled by the private switch
    // methods above.
    return Collections.emptyList();
  }
}
