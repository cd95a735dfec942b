/*
 * Stores participant menus, whose only column is `entryId`, in a Room database and reads one back
 * with its option items attached. Each write method runs one adapter inside its own transaction
 * via `CoroutinesRoom.execute`. It returns row IDs for inserts and affected-row counts for delete
 * and update; `save` replaces a row on a key conflict while `insert` ignores the conflict. `read`
 * runs on the caller's thread: it queries the menu row, collects its `entryId` into a map, and
 * fills that map with `DatabaseOptionItem` rows whose `parentId` matches. It then builds the
 * result from the first row. Whenever a Sentry span is active, each operation opens a child span,
 * sets it to OK only on success and always finishes it.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.converters.FormatTypeConverter;
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenu;
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenuWithRelated;
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;

import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every adapter and query below shares the single `db` passed to the constructor, so all of them
 * take part in that database's transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientMenuDao_Impl extends ClientMenuDao {
  private final RoomDatabase db;

  // `INSERT OR IGNORE`: when a row with the same `entryId` already exists, that row is left
  // untouched and no new row is written.
  private final EntityInsertionAdapter<DatabaseParticipantMenu> insertionAdapter;

  // `INSERT OR REPLACE`: a row with a conflicting `entryId` is removed and the new one written in
  // its place, so `save` behaves as an upsert.
  private final EntityInsertionAdapter<DatabaseParticipantMenu> replaceInsertionAdapter;

  // Matches on `entryId` alone; `handle` returns how many rows were removed, which is 0 when no
  // row has that key.
  private final EntityDeletionOrUpdateAdapter<DatabaseParticipantMenu> deletionAdapter;

  // Counts the rows whose `entryId` equals the entity's, writing that same value back.
  private final EntityDeletionOrUpdateAdapter<DatabaseParticipantMenu> updateAdapter;

  public ClientMenuDao_Impl(@NonNull RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseParticipantMenu>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull DatabaseParticipantMenu entity) {
        statement.bindString(1, entity.getEntryId());
      }
    };
    this.replaceInsertionAdapter = new EntityInsertionAdapter<DatabaseParticipantMenu>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull DatabaseParticipantMenu entity) {
        statement.bindString(1, entity.getEntryId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseParticipantMenu>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseParticipantMenu` WHERE `entryId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull DatabaseParticipantMenu entity) {
        statement.bindString(1, entity.getEntryId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseParticipantMenu>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseParticipantMenu` SET `entryId` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull DatabaseParticipantMenu entity) {
        // Both placeholders get the same `entryId`, so the row keeps its key and the returned
        // count shows whether a row with that key exists.
        statement.bindString(1, entity.getEntryId());
        statement.bindString(2, entity.getEntryId());
      }
    };
  }

  // Upserts one menu and resumes with the SQLite row ID of the written row.
  @Override
  public Object save(DatabaseParticipantMenu clientMenu, Continuation<? super Long> $completion) {
    // The `true` flag makes `CoroutinesRoom` run the callable as a transaction, so it does not
    // block the calling coroutine's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The child span wraps only this database call; without an active parent span, every span
        // step below is skipped.
        ISpan __sentry_rootSpan = io.sentry.Sentry.getSpan();
        ISpan __sentry_innerSpan = null;
        if (__sentry_rootSpan != null) {
          __sentry_innerSpan = __sentry_rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao");
        }
        // `setTransactionSuccessful` must come before `endTransaction`. If the adapter throws, the
        // flag is never set, the finally block rolls the work back, and the span is finished
        // without an OK status.
        db.beginTransaction();
        try {
          final Long _result = replaceInsertionAdapter.insertAndReturnId(clientMenu);
          db.setTransactionSuccessful();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return _result;
        } finally {
          db.endTransaction();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // The whole list is written in one transaction, so one failing row undoes the others. The
  // returned IDs follow the input order.
  @Override
  public Object save(List<DatabaseParticipantMenu> clientMenus, Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan __sentry_rootSpan = io.sentry.Sentry.getSpan();
        ISpan __sentry_innerSpan = null;
        if (__sentry_rootSpan != null) {
          __sentry_innerSpan = __sentry_rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao");
        }
        db.beginTransaction();
        try {
          // An empty list commits an empty transaction and returns an empty ID list.
          final List<Long> _result = replaceInsertionAdapter.insertAndReturnIdsList(clientMenus);
          db.setTransactionSuccessful();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return _result;
        } finally {
          db.endTransaction();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Inserts one menu but leaves any existing row with the same `entryId` in place rather than
  // replacing it.
  @Override
  public Object insert(DatabaseParticipantMenu clientMenu, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        ISpan __sentry_rootSpan = io.sentry.Sentry.getSpan();
        ISpan __sentry_innerSpan = null;
        if (__sentry_rootSpan != null) {
          __sentry_innerSpan = __sentry_rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao");
        }
        db.beginTransaction();
        try {
          final Long _result = insertionAdapter.insertAndReturnId(clientMenu);
          db.setTransactionSuccessful();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return _result;
        } finally {
          db.endTransaction();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Batch form of the ignoring insert. Duplicates, whether already stored or repeated within the
  // list, are skipped without failing the transaction.
  @Override
  public Object insert(List<? extends DatabaseParticipantMenu> clientMenus,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan __sentry_rootSpan = io.sentry.Sentry.getSpan();
        ISpan __sentry_innerSpan = null;
        if (__sentry_rootSpan != null) {
          __sentry_innerSpan = __sentry_rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao");
        }
        db.beginTransaction();
        try {
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(clientMenus);
          db.setTransactionSuccessful();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return _result;
        } finally {
          db.endTransaction();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Resumes with the number of deleted rows, 0 or 1 since `entryId` is the only column.
  @Override
  public Object delete(DatabaseParticipantMenu clientMenu, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan __sentry_rootSpan = io.sentry.Sentry.getSpan();
        ISpan __sentry_innerSpan = null;
        if (__sentry_rootSpan != null) {
          __sentry_innerSpan = __sentry_rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao");
        }
        db.beginTransaction();
        try {
          // `handle` returns an int, which is boxed to `Integer` when returned from the callable.
          final int _tmpResult = deletionAdapter.handle(clientMenu);
          db.setTransactionSuccessful();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return _tmpResult;
        } finally {
          db.endTransaction();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Resumes with the number of matched rows; a menu not yet stored gives 0, and nothing is
  // inserted.
  @Override
  public Object update(DatabaseParticipantMenu clientMenu, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan __sentry_rootSpan = io.sentry.Sentry.getSpan();
        ISpan __sentry_innerSpan = null;
        if (__sentry_rootSpan != null) {
          __sentry_innerSpan = __sentry_rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao");
        }
        db.beginTransaction();
        try {
          final int _tmpResult = updateAdapter.handle(clientMenu);
          db.setTransactionSuccessful();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return _tmpResult;
        } finally {
          db.endTransaction();
          if (__sentry_innerSpan != null) {
            __sentry_innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns null when no row has `entryId`. Otherwise it returns the menu with its option items,
  // and that list is empty, never null, when there are none.
  @Override
  public DatabaseParticipantMenuWithRelated read(String entryId) {
    ISpan __sentry_rootSpan = io.sentry.Sentry.getSpan();
    ISpan __sentry_innerSpan = null;
    if (__sentry_rootSpan != null) {
      __sentry_innerSpan = __sentry_rootSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ClientMenuDao");
    }
    final String _sql = "SELECT * FROM DatabaseParticipantMenu WHERE entryId = ?";
    // The statement comes from a shared pool, so it must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entryId);
    // Throws when called inside a suspending Room transaction, because this blocking transaction
    // would then run on a different connection.
    db.assertNotSuspendingTransaction();
    // Wrapping both queries in one transaction keeps the menu row and its option items consistent
    // with each other.
    db.beginTransaction();
    try {
      final Cursor _cursorIndices = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "entryId");
        // First pass: one empty list per distinct `entryId` in the result. `containsKey` keeps a
        // repeated key from replacing a list already created.
        final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionDatabaseOptionItem = new ArrayMap<String, ArrayList<DatabaseOptionItem>>();
        while (_cursorIndices.moveToNext()) {
          final String _tmpKey = _cursorIndices.getString(_cursorIndexOfEntryId);
          if (!_collectionDatabaseOptionItem.containsKey(_tmpKey)) {
            _collectionDatabaseOptionItem.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
          }
        }
        // Rewinds the cursor after the first pass over the rows.
        _cursorIndices.moveToPosition(-1);
        // Fills the lists in place, so they are complete before the result object is built.
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionDatabaseOptionItem);
        final DatabaseParticipantMenuWithRelated _result;
        // Only the first row is used. With `entryId` bound as the filter, the map holds at most
        // one key.
        if(_cursorIndices.moveToFirst()) {
          final DatabaseParticipantMenu _tmpClientMenu;
          final String _tmpEntryId;
          _tmpEntryId = _cursorIndices.getString(_cursorIndexOfEntryId);
          _tmpClientMenu = new DatabaseParticipantMenu(_tmpEntryId);
          ArrayList<DatabaseOptionItem> _tmpOptionItemsCollection = null;
          final String _tmpKey_1;
          _tmpKey_1 = _cursorIndices.getString(_cursorIndexOfEntryId);
          // Never null here, because the first pass put a list for every key the cursor returned.
          _tmpOptionItemsCollection = _collectionDatabaseOptionItem.get(_tmpKey_1);
          _result = new DatabaseParticipantMenuWithRelated(_tmpClientMenu,_tmpOptionItemsCollection);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        if (__sentry_innerSpan != null) {
          __sentry_innerSpan.setStatus(io.sentry.SpanStatus.OK);
        }
        return _result;
      } finally {
        // The cursor and pooled statement are released before `endTransaction` runs in the outer
        // finally block.
        _cursorIndices.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
      if (__sentry_innerSpan != null) {
        __sentry_innerSpan.finish();
      }
    }
  }

  // Adds to each list in `_map` every `DatabaseOptionItem` whose `parentId` equals that list's
  // key. Keys without matches keep their empty list.
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(
      @NonNull final ArrayMap<String, ArrayList<DatabaseOptionItem>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query, and returning here avoids building an `IN ()` clause
    // with no values.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // 999 is SQLite's default limit on bound parameters. `RelationUtil` splits larger maps into
    // chunks of at most 999 and re-enters this method for each; 2500 keys run as 999, 999 and 502.
    // Each chunk's results land in the caller's map.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem((ArrayMap<String, ArrayList<DatabaseOptionItem>>)map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One `?` per key: with three keys the SQL ends in `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each key fills exactly one placeholder and no other arguments are bound, so the count equals
    // the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // `false` skips copying the cursor, since every row is read once in the loop below.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      // Without a `parentId` column no row can be matched to a list, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices that follow the column order of the SELECT above; reordering that column
      // list means changing these as well.
      final int _cursorIndexOfOptionId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfSortId = 3;
      final int _cursorIndexOfOptionValue = 4;
      final int _cursorIndexOfParentId = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseOptionItem> _tmpRelation = _map.get(_tmpKey);
        // A row whose parent key has no list in the map is skipped.
        if (_tmpRelation != null) {
          final DatabaseOptionItem _item_1;
          final String _tmpOptionId;
          _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
          final String _tmpTitle;
          // `title` and `optionValue` are nullable and checked first. `optionId`, `type` and
          // `parentId` are read directly.
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final MessageFormat.FormatType _tmpType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfType);
          // The stored text is turned back into a `MessageFormat.FormatType` by the static
          // converter.
          _tmpType = FormatTypeConverter.stringToType(_tmp);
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
          _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally also covers the early return on a missing `parentId` column.
      _cursor.close();
    }
  }

  // `FormatTypeConverter` is called statically, so no converter instances need to be supplied to
  // Room.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
