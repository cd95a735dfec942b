/*
 * Stores attachment rows of the DatabaseAttachment table through a RoomDatabase and offers
 * suspend-style insert, update, delete and lookup calls. The constructor builds three statement
 * adapters that bind an entity's five fields into SQL. Each write method runs one adapter inside a
 * write transaction through CoroutinesRoom.execute. The two reads bind their query up front and
 * map cursor rows back into DatabaseAttachment objects. Every call opens a child tracing span
 * under the current Sentry span when one exists, and finishes it on the way out whether the
 * database work succeeded or threw.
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

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseAttachment;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentDao_Impl extends AttachmentDao {
  // Shared by all three adapters and both queries, so every statement in this class runs against
  // this one database.
  private final RoomDatabase __db;

  // Used by both insert overloads; conflicting rows are skipped rather than raising an error.
  private final EntityInsertionAdapter<DatabaseAttachment> __insertionAdapterOfDatabaseAttachment;

  // Matches rows on id together with parentEntryId, so the same id under a different parent entry
  // counts as a different row.
  private final EntityDeletionOrUpdateAdapter<DatabaseAttachment> __deletionAdapterOfDatabaseAttachment;

  private final EntityDeletionOrUpdateAdapter<DatabaseAttachment> __updateAdapterOfDatabaseAttachment;

  public AttachmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Values are bound by position 1 to 5, in the column order of the INSERT text, so changing
    // that column list means changing the binds to match.
    this.__insertionAdapterOfDatabaseAttachment = new EntityInsertionAdapter<DatabaseAttachment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row whose key already exists without throwing, and the stored row
        // keeps its old name, mimeType and url.
        return "INSERT OR IGNORE INTO `DatabaseAttachment` (`id`,`name`,`mimeType`,`url`,`parentEntryId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseAttachment value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getMimeType());
        // url is the only column that may be bound as null; the other four go straight to
        // bindString and so must be non-null.
        if (value.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUrl());
        }
        statement.bindString(5, value.getParentEntryId());
      }
    };
    this.__deletionAdapterOfDatabaseAttachment = new EntityDeletionOrUpdateAdapter<DatabaseAttachment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both key parts must match: an entity whose id exists only under another parentEntryId
        // deletes nothing.
        return "DELETE FROM `DatabaseAttachment` WHERE `id` = ? AND `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseAttachment value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getParentEntryId());
      }
    };
    this.__updateAdapterOfDatabaseAttachment = new EntityDeletionOrUpdateAdapter<DatabaseAttachment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a constraint conflict the statement aborts and throws out of handle, which skips
        // setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `DatabaseAttachment` SET `id` = ?,`name` = ?,`mimeType` = ?,`url` = ?,`parentEntryId` = ? WHERE `id` = ? AND `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseAttachment value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getMimeType());
        if (value.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUrl());
        }
        statement.bindString(5, value.getParentEntryId());
        // Slots 6 and 7 repeat the entity's own key for the WHERE clause, so the update finds the
        // row by the same id and parentEntryId it writes back and can only rewrite name, mimeType
        // and url.
        statement.bindString(6, value.getId());
        statement.bindString(7, value.getParentEntryId());
      }
    };
  }

  @Override
  public Object delete(final DatabaseAttachment entity, final Continuation<? super Integer> arg1) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context; the Object
    // return carries the suspend function's result to the Continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // A child span is started only when the caller already has an active span; otherwise dbOp
        // stays null and each tracing step below is skipped.
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao") : null;
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted: 1 when the id and parentEntryId pair
          // matched, 0 when nothing did.
          int _total = __deletionAdapterOfDatabaseAttachment.handle(entity);
          // Reached only after handle returns; if handle throws, endTransaction rolls back and the
          // span is finished without an OK status.
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          // dbOp.finish() runs only after endTransaction, and only when Sentry.getSpan() returned non-null at
          // the start.
          __db.endTransaction();
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final DatabaseAttachment entity, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao") : null;
        __db.beginTransaction();
        try {
          // The value is the SQLite rowid of the new row, not the string id; when OR IGNORE skips
          // a duplicate, Room reports -1.
          long _result = __insertionAdapterOfDatabaseAttachment.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final DatabaseAttachment entity, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao") : null;
        __db.beginTransaction();
        try {
          // Row count: 0 when no stored row has this entity's id and parentEntryId.
          int _total = __updateAdapterOfDatabaseAttachment.handle(entity);
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final List<? extends DatabaseAttachment> entities,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao") : null;
        __db.beginTransaction();
        try {
          // All entities share one transaction, so a failure on any of them rolls back the rows
          // inserted before it; the list holds one rowid per entity, in input order.
          List<Long> _result = __insertionAdapterOfDatabaseAttachment.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @Override
  public Object read(final String id, final Continuation<? super DatabaseAttachment> arg1) {
    // Looks up by id alone, not by parentEntryId.
    final String _sql = "SELECT * FROM DatabaseAttachment WHERE id = ?";
    // The statement is acquired and bound on the calling thread before execution and released only
    // in the callable's finally block, so it must not be released anywhere else.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Lets cancellation of the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: reads run outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseAttachment>() {
      @Override
      @NonNull
      public DatabaseAttachment call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are located by name, so the mapping does not depend on the column order of
          // SELECT *; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          final DatabaseAttachment _result;
          // Only the first row is used, and when no row has this id the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            _result = new DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed, the span finished and the statement returned to the pool whether
          // the mapping succeeded or threw.
          _cursor.close();
          if (dbOp != null) { dbOp.finish(); }
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object readAll(final String parentEntryId,
      final Continuation<? super List<DatabaseAttachment>> arg1) {
    // Returns every attachment stored under one parent entry, in whatever order SQLite yields the
    // rows.
    final String _sql = "SELECT * FROM DatabaseAttachment WHERE parentEntryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentEntryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseAttachment>>() {
      @Override
      @NonNull
      public List<DatabaseAttachment> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.AttachmentDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          // Capacity is preset to the row count; when nothing matches, the loop never runs and an
          // empty list, not null, comes back.
          final List<DatabaseAttachment> _result = new ArrayList<DatabaseAttachment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseAttachment _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            _item = new DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (dbOp != null) { dbOp.finish(); }
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column is read and written as a string.
    return Collections.emptyList();
  }
}
