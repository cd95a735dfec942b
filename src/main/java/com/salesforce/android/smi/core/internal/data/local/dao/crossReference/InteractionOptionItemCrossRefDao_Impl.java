/*
 * Stores and reads links between a numeric item id and a string parent id in the
 * DatabaseItemWithInteractionsCrossRef table through Room, exposing each operation as a suspending
 * call that takes a Continuation. Three statement adapters, built once in the constructor over the
 * shared database, bind the two columns for insert, delete and update. The write methods run them
 * inside an explicit transaction, while the two reads bind a pooled query and map cursor rows back
 * into cross-ref objects. Every operation opens a Sentry child span when a current span exists and
 * finishes it in a finally block.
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

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseItemWithInteractionsCrossRef;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InteractionOptionItemCrossRefDao_Impl extends InteractionOptionItemCrossRefDao {
  // Shared by all adapters and queries; every method runs its work on this database through
  // CoroutinesRoom.
  private final RoomDatabase __db;

  // Reuses one compiled INSERT OR IGNORE statement, so a row that breaks a uniqueness constraint
  // is skipped rather than raising an error.
  private final EntityInsertionAdapter<DatabaseItemWithInteractionsCrossRef> __insertionAdapterOfDatabaseItemWithInteractionsCrossRef;

  private final EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef> __deletionAdapterOfDatabaseItemWithInteractionsCrossRef;

  private final EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef> __updateAdapterOfDatabaseItemWithInteractionsCrossRef;

  // All three adapters must be built here before any method runs, since each method only calls
  // into them.
  public InteractionOptionItemCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseItemWithInteractionsCrossRef = new EntityInsertionAdapter<DatabaseItemWithInteractionsCrossRef>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseItemWithInteractionsCrossRef value) {
        // Index 1 and 2 follow the placeholder order in the query below: itemId first, then
        // parentId.
        statement.bindLong(1, value.getItemId());
        statement.bindString(2, value.getParentId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseItemWithInteractionsCrossRef` (`itemId`,`parentId`) VALUES (?,?)";
      }
    };
    // Matches rows on both columns, so deleting (5, "p1") leaves a row (5, "p2") in place.
    this.__deletionAdapterOfDatabaseItemWithInteractionsCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseItemWithInteractionsCrossRef value) {
        statement.bindLong(1, value.getItemId());
        statement.bindString(2, value.getParentId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseItemWithInteractionsCrossRef` WHERE `itemId` = ? AND `parentId` = ?";
      }
    };
    // Writes the element's own values back into the row that already holds them.
    this.__updateAdapterOfDatabaseItemWithInteractionsCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseItemWithInteractionsCrossRef value) {
        statement.bindLong(1, value.getItemId());
        statement.bindString(2, value.getParentId());
        // Indexes 3 and 4 feed the WHERE clause with the same values bound to SET. For element (5,
        // "p1") this runs SET itemId=5, parentId="p1" WHERE itemId=5 AND parentId="p1", so the
        // count is 1 if that pair exists and 0 otherwise.
        statement.bindLong(3, value.getItemId());
        statement.bindString(4, value.getParentId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and roll back the statement instead of being
        // skipped.
        return "UPDATE OR ABORT `DatabaseItemWithInteractionsCrossRef` SET `itemId` = ?,`parentId` = ? WHERE `itemId` = ? AND `parentId` = ?";
      }
    };
  }

  // Looks up by itemId alone, so when several parents share an item only the first row the query
  // returns is used; there is no ORDER BY to fix which one.
  @Override
  public Object read(final long id,
      final Continuation<? super DatabaseItemWithInteractionsCrossRef> continuation) {
    final String _sql = "SELECT * FROM DatabaseItemWithInteractionsCrossRef WHERE itemId = ?";
    // The query is taken from Room's pool here, outside the callable, and must be released once
    // the cursor is done with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Passing this signal lets cancelling the calling coroutine also cancel the running SQLite
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseItemWithInteractionsCrossRef>() {
      @NonNull
      @Override
      public DatabaseItemWithInteractionsCrossRef call() {
        ISpan _sentry_tx = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final DatabaseItemWithInteractionsCrossRef _result;
          // Reads only the first row; any further rows matching the same itemId are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _result = new DatabaseItemWithInteractionsCrossRef(_tmpItemId,_tmpParentId);
          } else {
            // No row with this itemId gives a null result rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Released after the cursor closes so the pooled query is not reused while still in use.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The count comes from the adapter: rows removed, 0 when the pair was not stored.
  @Override
  public Object delete(final DatabaseItemWithInteractionsCrossRef element,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() {
        ISpan _sentry_tx = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao") : null;
        // The write runs inside its own transaction; if handle throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          final int _result = __deletionAdapterOfDatabaseItemWithInteractionsCrossRef.handle(element);
          __db.setTransactionSuccessful();
          // The span is marked OK only on this success path; on an exception it is finished with
          // no status set.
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

  // Returns the SQLite row id of the new row, or -1 when the IGNORE clause skipped a conflicting
  // pair.
  @Override
  public Object insert(final DatabaseItemWithInteractionsCrossRef element,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @NonNull
      @Override
      public Long call() {
        ISpan _sentry_tx = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao") : null;
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseItemWithInteractionsCrossRef.insertAndReturnId(element);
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

  // Returns the number of rows updated, 0 when no row holds the element's itemId and parentId.
  @Override
  public Object update(final DatabaseItemWithInteractionsCrossRef element,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() {
        ISpan _sentry_tx = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao") : null;
        __db.beginTransaction();
        try {
          final int _result = __updateAdapterOfDatabaseItemWithInteractionsCrossRef.handle(element);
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

  // Inserts the whole list in one transaction, so an exception part way leaves none of its rows
  // written.
  @Override
  public Object insert(final List<? extends DatabaseItemWithInteractionsCrossRef> list,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @NonNull
      @Override
      public List<Long> call() {
        ISpan _sentry_tx = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao") : null;
        __db.beginTransaction();
        try {
          // The returned ids follow the list order one for one, with -1 in the slot of each
          // ignored duplicate; an empty list yields an empty result.
          final List<Long> _result = __insertionAdapterOfDatabaseItemWithInteractionsCrossRef.insertAndReturnIdsList(list);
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

  // Returns every stored link, an empty list when the table has no rows.
  @Override
  public Object read(
      final Continuation<? super List<DatabaseItemWithInteractionsCrossRef>> continuation) {
    final String _sql = "SELECT * FROM DatabaseItemWithInteractionsCrossRef";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseItemWithInteractionsCrossRef>>() {
      @NonNull
      @Override
      public List<DatabaseItemWithInteractionsCrossRef> call() {
        ISpan _sentry_tx = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.InteractionOptionItemCrossRefDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          // Sized from the cursor's row count to avoid regrowing while rows are added.
          final List<DatabaseItemWithInteractionsCrossRef> _result = new ArrayList<DatabaseItemWithInteractionsCrossRef>(_cursor.getCount());
          // Each row becomes a new cross-ref object; getString returns parentId as stored, with no
          // conversion.
          while (_cursor.moveToNext()) {
            final DatabaseItemWithInteractionsCrossRef _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item = new DatabaseItemWithInteractionsCrossRef(_tmpItemId,_tmpParentId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Returns the query to Room's pool after the cursor has closed and the span has
          // finished.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because the entity has only a long and a String column, which Room stores without type
  // converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
