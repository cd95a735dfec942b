/*
 * Stores and reads DatabaseItemWithInteractions rows in a Room database. Each method wraps its
 * work in a Callable and hands it, with the caller's Continuation, to CoroutinesRoom.execute.
 * Writes (insert, delete, update) run inside an explicit transaction and go through three
 * statement adapters built once in the constructor. Reads acquire a pooled RoomSQLiteQuery, bind
 * its arguments before dispatch, and map cursor rows by column name into new
 * DatabaseItemWithInteractions objects. Every operation also opens an optional Sentry child span
 * and finishes it in a finally block. The database passed to the constructor is the only state the
 * methods share.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component;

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

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractions;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseItemWithInteractionsDao_Impl extends DatabaseItemWithInteractionsDao {
  // Database that every adapter, transaction and query in this class runs against; each adapter is
  // bound to it at construction.
  private final RoomDatabase __db;

  // Adapter for INSERT OR IGNORE, so an insert that conflicts on a constraint is skipped instead
  // of failing or replacing the existing row.
  private final EntityInsertionAdapter<DatabaseItemWithInteractions> __insertionAdapterOfDatabaseItemWithInteractions;

  // Adapter whose statement selects the row by itemId alone; the other fields of the passed object
  // play no part in a delete.
  private final EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions> __deletionAdapterOfDatabaseItemWithInteractions;

  // Adapter that rewrites every column of the row whose itemId matches the passed object.
  private final EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions> __updateAdapterOfDatabaseItemWithInteractions;

  // Builds all three adapters eagerly, so their SQL and bind order are fixed for the life of this
  // instance.
  public DatabaseItemWithInteractionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseItemWithInteractions = new EntityInsertionAdapter<DatabaseItemWithInteractions>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an itemId of 0 into NULL, which lets SQLite pick the key when itemId is the
        // integer primary key; for example an object with itemId 0 is stored under a fresh id,
        // while itemId 7 is stored as 7.
        return "INSERT OR IGNORE INTO `DatabaseItemWithInteractions` (`parentEntryId`,`title`,`subTitle`,`imageId`,`itemId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseItemWithInteractions value) {
        // Bind slots follow the column list in the SQL: 1 parentEntryId, 2 title, 3 subTitle, 4
        // imageId, 5 itemId.
        statement.bindString(1, value.getParentEntryId());
        statement.bindString(2, value.getTitle());
        // subTitle is the only field checked for null here; a null value is stored as SQL NULL,
        // and every other field is bound directly.
        if (value.getSubTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSubTitle());
        }
        statement.bindString(4, value.getImageId());
        // The raw itemId is bound, and the SQL's nullif does the 0 to NULL mapping.
        statement.bindLong(5, value.getItemId());
      }
    };
    this.__deletionAdapterOfDatabaseItemWithInteractions = new EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseItemWithInteractions` WHERE `itemId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseItemWithInteractions value) {
        statement.bindLong(1, value.getItemId());
      }
    };
    this.__updateAdapterOfDatabaseItemWithInteractions = new EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and raise an error rather than
        // skipping it silently as the insert does.
        return "UPDATE OR ABORT `DatabaseItemWithInteractions` SET `parentEntryId` = ?,`title` = ?,`subTitle` = ?,`imageId` = ?,`itemId` = ? WHERE `itemId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseItemWithInteractions value) {
        statement.bindString(1, value.getParentEntryId());
        statement.bindString(2, value.getTitle());
        if (value.getSubTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSubTitle());
        }
        statement.bindString(4, value.getImageId());
        // itemId is bound twice: slot 5 writes the column and slot 6 selects the row, so the row
        // is matched and rewritten under the same id and an update cannot move a row to a new key.
        statement.bindLong(5, value.getItemId());
        statement.bindLong(6, value.getItemId());
      }
    };
  }

  // Inserts one row inside its own transaction and returns the id produced by insertAndReturnId
  // through the continuation.
  @Override
  public Object insert(@NonNull final DatabaseItemWithInteractions obj,
      @NonNull final Continuation<? super Long> continuation) {
    // The true flag tells Room the callable runs as a write transaction, so it is dispatched on
    // Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // A child span is opened only when a Sentry span is already active on this thread.
        // Otherwise _span stays null, and every later span call is guarded for that case.
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao");
        }
        // The transaction is opened before the insert so that the finally block can always end it,
        // whether the insert succeeds or throws.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseItemWithInteractions.insertAndReturnId(obj);
          // This is reached only if the insert did not throw; without it, endTransaction in the
          // finally block would roll the insert back.
          __db.setTransactionSuccessful();
          if (_span != null) {
            // OK status is set only on the success path; when the body throws, the span is
            // finished with no status set.
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            // The span is finished after endTransaction, so its timing includes the commit or
            // rollback.
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction and returns one id per element, in list order; an
  // exception on any element rolls back the elements already inserted in the batch.
  @Override
  public Object insert(@NonNull final List<? extends DatabaseItemWithInteractions> obj,
      @NonNull final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao");
        }
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseItemWithInteractions.insertAndReturnIdsList(obj);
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

  // Returns the number of rows removed, which is 0 when no row has the object's itemId.
  @Override
  public Object delete(@NonNull final DatabaseItemWithInteractions obj,
      @NonNull final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao");
        }
        __db.beginTransaction();
        try {
          // handle executes the delete statement for obj and returns how many rows it affected.
          final int _total = __deletionAdapterOfDatabaseItemWithInteractions.handle(obj);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // Returns the number of rows changed; when no row has the object's itemId the result is 0 and
  // nothing is inserted.
  @Override
  public Object update(@NonNull final DatabaseItemWithInteractions obj,
      @NonNull final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao");
        }
        __db.beginTransaction();
        try {
          // A constraint failure raised here skips setTransactionSuccessful, so the transaction is
          // rolled back in the finally block.
          final int _total = __updateAdapterOfDatabaseItemWithInteractions.handle(obj);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // Returns every stored row; the query is prepared before dispatch and run outside a transaction,
  // which the false flag selects.
  @Override
  public Object readAll(@NonNull final Continuation<? super List<DatabaseItemWithInteractions>> continuation) {
    final String _sql = "SELECT * FROM DatabaseItemWithInteractions";
    // The statement comes from Room's pool with 0 bind arguments and is handed back by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is passed both to execute and to the query, so cancelling the
    // coroutine can interrupt a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseItemWithInteractions>>() {
      @Override
      @NonNull
      public List<DatabaseItemWithInteractions> call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          // Sized by the cursor's row count so the list does not regrow while rows are added; an
          // empty table yields an empty list.
          final List<DatabaseItemWithInteractions> _result = new ArrayList<DatabaseItemWithInteractions>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseItemWithInteractions _item;
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubTitle;
            // subTitle is read through an isNull check, matching how the write adapters store a
            // null subTitle as SQL NULL.
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpImageId;
            _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            _item = new DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup order: close the cursor, finish the span, then release the statement to the
          // pool, which happens only after the cursor that used it is closed.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one row by itemId and returns it, or null when no row matches.
  @Override
  public Object read(final long id, @NonNull final Continuation<? super DatabaseItemWithInteractions> continuation) {
    final String _sql = "SELECT * FROM DatabaseItemWithInteractions WHERE itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to the first slot before dispatch, so the callable only runs the query.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseItemWithInteractions>() {
      @Override
      @NonNull
      public DatabaseItemWithInteractions call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final DatabaseItemWithInteractions _result;
          // Only the first row is mapped; any further rows returned by the query are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpImageId;
            _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            _result = new DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId);
          } else {
            // No matching row gives a null result rather than an exception.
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

  // Returns every row whose parentEntryId equals the argument, or an empty list when none match.
  @Override
  public Object read(@NonNull final String parentEntryId,
      @NonNull final Continuation<? super List<DatabaseItemWithInteractions>> continuation) {
    final String _sql = "SELECT * FROM DatabaseItemWithInteractions WHERE parentEntryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // parentEntryId is bound as a string argument rather than joined into the SQL text, so its
    // content cannot change the query.
    _statement.bindString(_argIndex, parentEntryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseItemWithInteractions>>() {
      @Override
      @NonNull
      public List<DatabaseItemWithInteractions> call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.DatabaseItemWithInteractionsDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final List<DatabaseItemWithInteractions> _result = new ArrayList<DatabaseItemWithInteractions>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseItemWithInteractions _item;
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpImageId;
            _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            _item = new DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId);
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

  // Returns an empty list because each column maps straight to a String or a long and no type
  // converter is used.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
