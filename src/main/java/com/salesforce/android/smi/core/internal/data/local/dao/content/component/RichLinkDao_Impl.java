/*
 * Stores and loads rich-link rows in a Room SQLite table keyed by imageId, each row tied to a
 * parent entry through parentEntryId. The constructor builds three statement adapters, which turn
 * a DatabaseRichLink into bound INSERT OR IGNORE, DELETE and UPDATE OR ABORT statements. The write
 * methods run those adapters inside a database transaction. The two reads run a SELECT through a
 * cancellable query and map each cursor row back into a DatabaseRichLink. Every operation opens a
 * child tracing span under the current span, if there is one, and finishes it on both success and
 * failure.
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

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseRichLink;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RichLinkDao_Impl extends RichLinkDao {
  // Single database shared by all three adapters and both queries; each write opens and ends its
  // transaction on this instance.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped silently
  // instead of throwing, and the row ID reported for it is -1.
  private final EntityInsertionAdapter<DatabaseRichLink> __insertionAdapterOfDatabaseRichLink;

  // Matches rows by imageId alone, so only that field of the object passed to delete affects which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<DatabaseRichLink> __deletionAdapterOfDatabaseRichLink;

  // Rewrites all eight columns of the row whose imageId equals the object's imageId.
  private final EntityDeletionOrUpdateAdapter<DatabaseRichLink> __updateAdapterOfDatabaseRichLink;

  // Builds the adapters once so their compiled statements can be reused across calls; they must
  // exist before any DAO method runs.
  public RichLinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseRichLink = new EntityInsertionAdapter<DatabaseRichLink>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseRichLink` (`imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRichLink value) {
        // Positions 1 to 8 must follow the column order in the INSERT text. Seven of the values go
        // to bindString, which does not accept null; only description is bound as SQL NULL.
        statement.bindString(1, value.getImageId());
        statement.bindString(2, value.getTitle());
        statement.bindString(3, value.getUrl());
        statement.bindString(4, value.getAssetUrl());
        statement.bindString(5, value.getMimeType());
        // Description is the one optional column, so a missing value is written as NULL rather
        // than as an empty string.
        if (value.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDescription());
        }
        statement.bindString(7, value.getName());
        statement.bindString(8, value.getParentEntryId());
      }
    };
    this.__deletionAdapterOfDatabaseRichLink = new EntityDeletionOrUpdateAdapter<DatabaseRichLink>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameter 1 is filled from the entity's imageId by the bind method below.
        return "DELETE FROM `DatabaseRichLink` WHERE `imageId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRichLink value) {
        statement.bindString(1, value.getImageId());
      }
    };
    this.__updateAdapterOfDatabaseRichLink = new EntityDeletionOrUpdateAdapter<DatabaseRichLink>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement's change, and the
        // exception then travels out of update.
        return "UPDATE OR ABORT `DatabaseRichLink` SET `imageId` = ?,`title` = ?,`url` = ?,`assetUrl` = ?,`mimeType` = ?,`description` = ?,`name` = ?,`parentEntryId` = ? WHERE `imageId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRichLink value) {
        statement.bindString(1, value.getImageId());
        statement.bindString(2, value.getTitle());
        statement.bindString(3, value.getUrl());
        statement.bindString(4, value.getAssetUrl());
        statement.bindString(5, value.getMimeType());
        if (value.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDescription());
        }
        statement.bindString(7, value.getName());
        statement.bindString(8, value.getParentEntryId());
        // Parameter 9 is the WHERE key. Because it takes the same imageId as parameter 1, an
        // update can never move a row to a new key; it only overwrites the other seven fields.
        statement.bindString(9, value.getImageId());
      }
    };
  }

  // Suspends until the single insert commits, then resumes with the new row ID, or -1 when OR
  // IGNORE skipped the row.
  @Override
  public Object insert(final DatabaseRichLink richLink,
      final Continuation<? super Long> continuation) {
    // Passing true runs the callable on Room's transaction executor, so writes from this DAO do
    // not interleave.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Tracing is optional. With no active span, _sentry_tr stays null and every later span
        // call is skipped.
        final ISpan _ctx = Sentry.getSpan();
        final ISpan _sentry_tr = _ctx != null ? _ctx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao") : null;
        // setTransactionSuccessful must come before endTransaction for the insert to commit. If
        // the adapter throws, the finally block ends the transaction without that mark, which
        // rolls it back, and the span finishes with no OK status.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseRichLink.insertAndReturnId(richLink);
          __db.setTransactionSuccessful();
          if (_sentry_tr != null) {
             _sentry_tr.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_tr != null) {
             _sentry_tr.finish();
          }
        }
      }
    }, continuation);
  }

  // Resumes with the number of rows deleted, which is 0 when no row has the entity's imageId.
  @Override
  public Object delete(final DatabaseRichLink richLink,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _ctx = Sentry.getSpan();
        final ISpan _sentry_tr = _ctx != null ? _ctx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao") : null;
        __db.beginTransaction();
        try {
          // handle binds the imageId, runs the DELETE and returns the affected-row count.
          final int _result = __deletionAdapterOfDatabaseRichLink.handle(richLink);
          __db.setTransactionSuccessful();
          if (_sentry_tr != null) {
             _sentry_tr.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_tr != null) {
             _sentry_tr.finish();
          }
        }
      }
    }, continuation);
  }

  // Resumes with the number of rows changed. The result is 0 when no stored row has that imageId,
  // so callers can tell a missed update from a successful one.
  @Override
  public Object update(final DatabaseRichLink richLink,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _ctx = Sentry.getSpan();
        final ISpan _sentry_tr = _ctx != null ? _ctx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao") : null;
        __db.beginTransaction();
        try {
          final int _result = __updateAdapterOfDatabaseRichLink.handle(richLink);
          __db.setTransactionSuccessful();
          if (_sentry_tr != null) {
             _sentry_tr.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_tr != null) {
             _sentry_tr.finish();
          }
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so an exception on any element rolls back every
  // element. The returned IDs follow the input order, with -1 for each element that was ignored;
  // for example, inputs A, B and A again give a real ID, a real ID, then -1.
  @Override
  public Object insert(final List<? extends DatabaseRichLink> richLinks,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _ctx = Sentry.getSpan();
        final ISpan _sentry_tr = _ctx != null ? _ctx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao") : null;
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseRichLink.insertAndReturnIdsList(richLinks);
          __db.setTransactionSuccessful();
          if (_sentry_tr != null) {
             _sentry_tr.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentry_tr != null) {
             _sentry_tr.finish();
          }
        }
      }
    }, continuation);
  }

  // Resumes with the row whose imageId matches, or with null when there is none.
  @Override
  public Object read(final String imageId, final Continuation<? super DatabaseRichLink> continuation) {
    final String _sql = "SELECT * FROM DatabaseRichLink WHERE imageId = ?";
    // acquire takes a statement from a shared pool, which is why it must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, imageId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false skips the transaction wrapper, because a single SELECT needs none. The
    // cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseRichLink>() {
      @Override
      @NonNull
      public DatabaseRichLink call() throws Exception {
        final ISpan _ctx = Sentry.getSpan();
        final ISpan _sentry_tr = _ctx != null ? _ctx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are looked up by name, so the mapping survives a reordering of the table. If a
          // column is missing, the lookup throws instead of reading the wrong field.
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAssetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "assetUrl");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          final DatabaseRichLink _result;
          // Only the first row is read. Since imageId is the delete and update key, at most one
          // match is expected.
          if(_cursor.moveToFirst()) {
            final String _tmpImageId;
            _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpAssetUrl;
            _tmpAssetUrl = _cursor.getString(_cursorIndexOfAssetUrl);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpDescription;
            // Reading a NULL column with getString is avoided here, so a stored NULL description
            // comes back as a real null.
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            _result = new DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on every path, including a cancelled query: close the cursor, finish the
          // span, then return the statement to the pool. The statement must not be used after
          // release.
          _cursor.close();
          if (_sentry_tr != null) {
             _sentry_tr.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resumes with every link under one parent entry, in the cursor's row order. The list is empty,
  // not null, when the parent has no links.
  @Override
  public Object readAll(final String parentEntryId,
      final Continuation<? super List<DatabaseRichLink>> continuation) {
    final String _sql = "SELECT * FROM DatabaseRichLink WHERE parentEntryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentEntryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseRichLink>>() {
      @Override
      @NonNull
      public List<DatabaseRichLink> call() throws Exception {
        final ISpan _ctx = Sentry.getSpan();
        final ISpan _sentry_tr = _ctx != null ? _ctx.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.RichLinkDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAssetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "assetUrl");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          // Sizes the list to the cursor's row count up front, so adding the rows never
          // reallocates it.
          final List<DatabaseRichLink> _result = new ArrayList<DatabaseRichLink>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both visits row 1 and ends the
          // loop after the last row.
          while(_cursor.moveToNext()) {
            final DatabaseRichLink _item;
            final String _tmpImageId;
            _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpAssetUrl;
            _tmpAssetUrl = _cursor.getString(_cursorIndexOfAssetUrl);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpDescription;
            // Same NULL handling as in read, so a description written as NULL by insert or update
            // comes back as null.
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            _item = new DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_tr != null) {
             _sentry_tr.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns no type converters, because each of the eight columns maps directly to a String field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
