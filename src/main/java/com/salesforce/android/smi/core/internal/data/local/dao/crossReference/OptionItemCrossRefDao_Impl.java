/*
 * Stores and reads rows that link an entry id to an option id in the DatabaseOptionItemCrossRef
 * table through Room. The constructor builds three statement adapters once, for insert, delete and
 * update, and each binds an entity's two ids into its SQL. The write methods run those adapters
 * inside a database transaction. The two read methods build a one-off query and map cursor rows
 * back into entities. Every operation is handed to CoroutinesRoom.execute along with the caller's
 * continuation, which is why each returns an Object instead of its value; each callable also opens
 * a child Sentry span when one is current and finishes it in a finally block.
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

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseOptionItemCrossRef;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OptionItemCrossRefDao_Impl extends OptionItemCrossRefDao {
  // Database that every adapter and query in this class runs against, and whose transactions the
  // write methods open and close.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseOptionItemCrossRef> __insertionAdapterOfDatabaseOptionItemCrossRef;

  private final EntityDeletionOrUpdateAdapter<DatabaseOptionItemCrossRef> __deletionAdapterOfDatabaseOptionItemCrossRef;

  private final EntityDeletionOrUpdateAdapter<DatabaseOptionItemCrossRef> __updateAdapterOfDatabaseOptionItemCrossRef;

  public OptionItemCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseOptionItemCrossRef = new EntityInsertionAdapter<DatabaseOptionItemCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a pair that conflicts with an existing row is skipped instead of raising
        // an error, so the existing row is kept.
        return "INSERT OR IGNORE INTO `DatabaseOptionItemCrossRef` (`entryId`,`optionId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseOptionItemCrossRef entity) {
        statement.bindString(1, entity.getEntryId());
        statement.bindString(2, entity.getOptionId());
      }
    };
    this.__deletionAdapterOfDatabaseOptionItemCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseOptionItemCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The match needs both columns, so a row is deleted only when its entryId and its optionId
        // are both equal to the entity's.
        return "DELETE FROM `DatabaseOptionItemCrossRef` WHERE `entryId` = ? AND `optionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseOptionItemCrossRef entity) {
        statement.bindString(1, entity.getEntryId());
        statement.bindString(2, entity.getOptionId());
      }
    };
    this.__updateAdapterOfDatabaseOptionItemCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseOptionItemCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 and 2 feed SET and placeholders 3 and 4 feed WHERE, and all four come
        // from the same entity. For example, entity (e1, o1) sets entryId=e1 and optionId=o1 where
        // entryId=e1 and optionId=o1. OR ABORT stops the statement if a constraint conflict
        // occurs.
        return "UPDATE OR ABORT `DatabaseOptionItemCrossRef` SET `entryId` = ?,`optionId` = ? WHERE `entryId` = ? AND `optionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseOptionItemCrossRef entity) {
        // The binding order must follow the placeholders: the SET pair first, then the WHERE pair.
        statement.bindString(1, entity.getEntryId());
        statement.bindString(2, entity.getOptionId());
        statement.bindString(3, entity.getEntryId());
        statement.bindString(4, entity.getOptionId());
      }
    };
  }

  // Suspends until the query finishes and resumes with the first row whose entryId matches, or
  // with null when no row matches.
  @Override
  public Object read(final String entryId,
      final Continuation<? super DatabaseOptionItemCrossRef> continuation) {
    final String _sql = "SELECT * FROM DatabaseOptionItemCrossRef WHERE entryId = ?";
    // The query reserves one argument slot for entryId. The statement is released in the
    // callable's finally block, so it serves exactly one execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entryId);
    // The signal lets coroutine cancellation stop a running query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read is not wrapped in a transaction, unlike the write methods
    // below.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseOptionItemCrossRef>() {
      @Override
      @NonNull
      public DatabaseOptionItemCrossRef call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        // A span is created only when a parent span is current. Otherwise it stays null, and every
        // later span call checks for that.
        ISpan _spanJava = _currentSpan != null ? _currentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // getColumnIndexOrThrow fails immediately if the result set lacks the column, instead of
          // returning -1.
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          final DatabaseOptionItemCrossRef _result;
          // A false result from moveToFirst means an empty result. When several rows share the
          // entryId, only the first is read, and the query has no ORDER BY, so which row comes
          // first is not fixed.
          if (_cursor.moveToFirst()) {
            final String _tmpEntryId;
            _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
            final String _tmpOptionId;
            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
            _result = new DatabaseOptionItemCrossRef(_tmpEntryId,_tmpOptionId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed, the span is finished and the statement is released whether
          // mapping succeeded or threw.
          _cursor.close();
          if (_spanJava != null) {
            _spanJava.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resumes with the number of rows deleted, which is 0 when no row matched both ids.
  @Override
  public Object delete(final DatabaseOptionItemCrossRef crossRef, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _spanJava = _currentSpan != null ? _currentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao") : null;
        // beginTransaction comes before the try, so the endTransaction in finally always pairs
        // with it. If handle throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the change back.
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfDatabaseOptionItemCrossRef.handle(crossRef);
          __db.setTransactionSuccessful();
          if (_spanJava != null) {
            // The OK status is set only on the success path. When an exception occurs, the span is
            // finished without a status.
            _spanJava.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_spanJava != null) {
            _spanJava.finish();
          }
        }
      }
    }, continuation);
  }

  // Resumes with the value insertAndReturnId reports for the single row, within its own
  // transaction.
  @Override
  public Object insert(final DatabaseOptionItemCrossRef crossRef, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _spanJava = _currentSpan != null ? _currentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao") : null;
        __db.beginTransaction();
        try {
          // Because of OR IGNORE, a duplicate pair does not throw here.
          final Long _result = __insertionAdapterOfDatabaseOptionItemCrossRef.insertAndReturnId(crossRef);
          __db.setTransactionSuccessful();
          if (_spanJava != null) {
            _spanJava.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_spanJava != null) {
            _spanJava.finish();
          }
        }
      }
    }, continuation);
  }

  // Resumes with the number of rows the update statement matched, using the entity's own ids as
  // the key.
  @Override
  public Object update(final DatabaseOptionItemCrossRef crossRef, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _spanJava = _currentSpan != null ? _currentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao") : null;
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfDatabaseOptionItemCrossRef.handle(crossRef);
          __db.setTransactionSuccessful();
          if (_spanJava != null) {
            _spanJava.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_spanJava != null) {
            _spanJava.finish();
          }
        }
      }
    }, continuation);
  }

  // Inserts every element inside one transaction, so an exception on any element rolls back the
  // whole batch. The result holds one id per element, in list order, and an empty list gives an
  // empty result.
  @Override
  public Object insert(final List<? extends DatabaseOptionItemCrossRef> crossRefs,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _spanJava = _currentSpan != null ? _currentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao") : null;
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseOptionItemCrossRef.insertAndReturnIdsList(crossRefs);
          __db.setTransactionSuccessful();
          if (_spanJava != null) {
            _spanJava.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_spanJava != null) {
            _spanJava.finish();
          }
        }
      }
    }, continuation);
  }

  // Resumes with every row in the table, or with an empty list when the table is empty.
  @Override
  public Object read(final Continuation<? super List<DatabaseOptionItemCrossRef>> continuation) {
    final String _sql = "SELECT * FROM DatabaseOptionItemCrossRef";
    // With no WHERE clause, the query reserves zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseOptionItemCrossRef>>() {
      @Override
      @NonNull
      public List<DatabaseOptionItemCrossRef> call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _spanJava = _currentSpan != null ? _currentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.OptionItemCrossRefDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          // The list is given the cursor's row count as its initial capacity, so adding the rows
          // does not resize it.
          final List<DatabaseOptionItemCrossRef> _result = new ArrayList<DatabaseOptionItemCrossRef>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and does not
          // run at all for an empty cursor.
          while (_cursor.moveToNext()) {
            final DatabaseOptionItemCrossRef _item;
            final String _tmpEntryId;
            _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
            final String _tmpOptionId;
            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
            _item = new DatabaseOptionItemCrossRef(_tmpEntryId,_tmpOptionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_spanJava != null) {
            _spanJava.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns no type converters, because both mapped columns are plain strings bound and read
  // directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
