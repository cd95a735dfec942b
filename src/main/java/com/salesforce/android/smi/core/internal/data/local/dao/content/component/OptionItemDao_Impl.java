/*
 * Stores and loads option items in the `DatabaseOptionItem` table through Room, with every method
 * taking a Kotlin `Continuation` so callers can suspend on it. The constructor builds three
 * statement adapters that bind an entity's six columns, converting the format type to text with
 * `FormatTypeConverter`: an insert-or-ignore, a delete and an update, the last two matching rows
 * on `optionId` plus `parentId`. The insert, update and delete methods run the adapters inside a
 * database transaction. The read methods bind their SQL first, then run a cancellable cursor query
 * and map the rows back into entities. Each method opens a child Sentry span when a parent span is
 * active, and closes it when the work ends.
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

import com.salesforce.android.smi.core.internal.data.local.converters.FormatTypeConverter;
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OptionItemDao_Impl extends OptionItemDao {
  // Database shared by the three adapters and by every query method; all statements and
  // transactions run against it.
  private final RoomDatabase __db;

  // Insert adapter used by both `insert` overloads; its `OR IGNORE` clause makes a conflicting row
  // a no-op rather than an error.
  private final EntityInsertionAdapter<DatabaseOptionItem> __insertionAdapterOfDatabaseOptionItem;

  // Delete adapter; it uses only the entity's `optionId` and `parentId`, so the other fields of
  // the passed item need not match the stored row.
  private final EntityDeletionOrUpdateAdapter<DatabaseOptionItem> __deletionAdapterOfDatabaseOptionItem;

  // Update adapter that rewrites every column of the row whose old `optionId` and `parentId` equal
  // the entity's, so the row is found by the same pair it writes back.
  private final EntityDeletionOrUpdateAdapter<DatabaseOptionItem> __updateAdapterOfDatabaseOptionItem;

  public OptionItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds placeholders 1 to 6 in column order; `title` and `optionValue` may be null and get SQL
    // NULL, while the other four are bound as given.
    this.__insertionAdapterOfDatabaseOptionItem = new EntityInsertionAdapter<DatabaseOptionItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseOptionItem` (`optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseOptionItem entity) {
        statement.bindString(1, entity.getOptionId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        // The enum is stored as text, and `read`/`readAll` reverse it with `stringToType`, so both
        // directions must stay in step if the converter changes.
        final String _tmp = FormatTypeConverter.INSTANCE.typeToString(entity.getType());
        statement.bindString(3, _tmp);
        // `sortId` is bound as a long here but read back with `getInt`, so values outside the int
        // range would not survive a round trip.
        statement.bindLong(4, entity.getSortId());
        if (entity.getOptionValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOptionValue());
        }
        statement.bindString(6, entity.getParentId());
      }
    };
    // Only two placeholders are bound, so a delete removes at most the row whose key pair matches,
    // e.g. optionId "a" under parentId "p1" leaves "a" under "p2" in place.
    this.__deletionAdapterOfDatabaseOptionItem = new EntityDeletionOrUpdateAdapter<DatabaseOptionItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseOptionItem` WHERE `optionId` = ? AND `parentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseOptionItem entity) {
        statement.bindString(1, entity.getOptionId());
        statement.bindString(2, entity.getParentId());
      }
    };
    this.__updateAdapterOfDatabaseOptionItem = new EntityDeletionOrUpdateAdapter<DatabaseOptionItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // `OR ABORT` makes a constraint conflict, such as moving a row onto an existing key pair,
        // throw instead of silently skipping.
        return "UPDATE OR ABORT `DatabaseOptionItem` SET `optionId` = ?,`title` = ?,`type` = ?,`sortId` = ?,`optionValue` = ?,`parentId` = ? WHERE `optionId` = ? AND `parentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseOptionItem entity) {
        statement.bindString(1, entity.getOptionId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        final String _tmp = FormatTypeConverter.INSTANCE.typeToString(entity.getType());
        statement.bindString(3, _tmp);
        statement.bindLong(4, entity.getSortId());
        if (entity.getOptionValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOptionValue());
        }
        // Placeholders 1 to 6 carry the new values and 7 to 8 repeat the key for the WHERE clause,
        // so both halves read from the same entity.
        statement.bindString(6, entity.getParentId());
        statement.bindString(7, entity.getOptionId());
        statement.bindString(8, entity.getParentId());
      }
    };
  }

  // Empty because the type converter is reached through its singleton `INSTANCE` directly and is
  // never supplied to the database as a converter object.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns, through the continuation, the number of rows removed: 0 when no row has the item's
  // key pair, 1 when one does.
  @Override
  public Object delete(final DatabaseOptionItem optionItem,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Sentry tracing only happens inside an already active span; with no parent, `_span` stays
        // null and every finish call is skipped.
        final io.sentry.ISpan parent = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _span = null;
        if (parent != null) {
          _span = parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao");
        }
        // `setTransactionSuccessful` runs only after the adapter returns, so if `handle` throws,
        // `endTransaction` in the finally block rolls the work back.
        __db.beginTransaction();
        try {
          final int _result = __deletionAdapterOfDatabaseOptionItem.handle(optionItem);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.finish(io.sentry.SpanStatus.OK);
          }
          // The OK status is set only on this success path; on an exception, the finally block
          // closes the span without it.
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Yields the new row id. Because the insert ignores conflicts, an item whose key already exists
  // leaves the stored row unchanged and, as usual in SQLite, reports -1 instead of an id.
  @Override
  public Object insert(final DatabaseOptionItem optionItem, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final io.sentry.ISpan parent = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _span = null;
        if (parent != null) {
          _span = parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao");
        }
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseOptionItem.insertAndReturnId(optionItem);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.finish(io.sentry.SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Yields the count of rows whose `optionId` and `parentId` matched, so 0 means nothing was
  // stored under that pair and the call changed nothing.
  @Override
  public Object update(final DatabaseOptionItem optionItem, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final io.sentry.ISpan parent = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _span = null;
        if (parent != null) {
          _span = parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao");
        }
        __db.beginTransaction();
        try {
          // A constraint failure under `OR ABORT` throws out of `handle` before
          // `setTransactionSuccessful`, so the update is rolled back with the transaction.
          final int _result = __updateAdapterOfDatabaseOptionItem.handle(optionItem);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.finish(io.sentry.SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction and returns one id per input item in the same order,
  // with -1 for each ignored duplicate. If any insert throws, none of them is kept.
  @Override
  public Object insert(final List<? extends DatabaseOptionItem> optionItems,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final io.sentry.ISpan parent = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _span = null;
        if (parent != null) {
          _span = parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao");
        }
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseOptionItem.insertAndReturnIdsList(optionItems);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.finish(io.sentry.SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Looks an item up by `optionId` alone and completes with null when no row matches.
  @Override
  public Object read(final String optionId, final Continuation<? super DatabaseOptionItem> $completion) {
    final String _sql = "SELECT * FROM DatabaseOptionItem WHERE optionId = ?";
    // The pooled statement is acquired and bound outside the callable, then released in the
    // callable's finally block, so it must not be used after the query finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, optionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction, and the cancellation signal lets a cancelled coroutine stop the
    // cursor query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseOptionItem>() {
      @Override
      @NonNull
      public DatabaseOptionItem call() throws Exception {
        final io.sentry.ISpan parent = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _span = null;
        if (parent != null) {
          _span = parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are resolved by name once, before any row is read; a missing column
          // throws here instead of returning wrong data.
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfOptionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "optionValue");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final DatabaseOptionItem _result;
          // Only the first row is mapped. Because the key also includes `parentId`, rows with the
          // same `optionId` under other parents are ignored, and which one comes first is not
          // fixed by the SQL.
          if(_cursor.moveToFirst()) {
            final String _tmpOptionId;
            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final MessageFormat.FormatType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = FormatTypeConverter.INSTANCE.stringToType(_tmp);
            final int _tmpSortId;
            _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
            final String _tmpOptionValue;
            if (_cursor.isNull(_cursorIndexOfOptionValue)) {
              _tmpOptionValue = null;
            } else {
              _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
            }
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _result = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen
          // whether mapping succeeded or threw.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every stored option item across all parents, in whatever order SQLite yields, since
  // the query has no ORDER BY; an empty table gives an empty list.
  @Override
  public Object readAll(final Continuation<? super List<DatabaseOptionItem>> $completion) {
    final String _sql = "SELECT * FROM DatabaseOptionItem";
    // Zero arguments are acquired because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseOptionItem>>() {
      @Override
      @NonNull
      public List<DatabaseOptionItem> call() throws Exception {
        final io.sentry.ISpan parent = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _span = null;
        if (parent != null) {
          _span = parent.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.OptionItemDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfOptionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "optionValue");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          // The list is sized from the cursor's row count up front, so it holds exactly the rows
          // the loop adds without growing.
          final List<DatabaseOptionItem> _result = new ArrayList<DatabaseOptionItem>(_cursor.getCount());
          // `moveToNext` starts before the first row, so the loop visits every row once and ends
          // at once on an empty result.
          while(_cursor.moveToNext()) {
            final DatabaseOptionItem _item;
            final String _tmpOptionId;
            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final MessageFormat.FormatType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // The stored text is turned back into the format type with the same converter the
            // adapters used to write it.
            _tmpType = FormatTypeConverter.INSTANCE.stringToType(_tmp);
            final int _tmpSortId;
            _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
            final String _tmpOptionValue;
            if (_cursor.isNull(_cursorIndexOfOptionValue)) {
              _tmpOptionValue = null;
            } else {
              _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
            }
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released after the cursor is closed and the span finished, returning the statement to
          // Room's pool for reuse.
          _statement.release();
        }
      }
    }, $completion);
  }
}
