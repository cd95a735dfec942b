/*
 * Stores and loads DatabaseWebView rows in a Room table through suspend-style methods that
 * complete through a Kotlin Continuation. The constructor builds three statement adapters once,
 * for insert, delete and update, and each write method runs its adapter inside its own transaction
 * on Room's coroutine executor. The read methods turn cursor columns back into entities. URL
 * fields go through UrlConverter and the two parameter maps through MapConverter in both
 * directions, so stored text has to round-trip through those converters. Every operation opens a
 * Sentry child span under the current span, if there is one, and finishes it when the work ends.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.converters.MapConverter;
import com.salesforce.android.smi.core.internal.data.local.converters.UrlConverter;
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseWebView;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements the WebViewDao operations against the DatabaseWebView table; all state is the
 * database handle and three adapters, none of which change after construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WebViewDao_Impl extends WebViewDao {
  // The database that every adapter, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Reused for both insert overloads, so single and batch inserts share the same conflict
  // behaviour.
  private final EntityInsertionAdapter<DatabaseWebView> __insertionAdapterOfDatabaseWebView;

  // Deletes by id alone; only the id of the passed entity is read.
  private final EntityDeletionOrUpdateAdapter<DatabaseWebView> __deletionAdapterOfDatabaseWebView;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<DatabaseWebView> __updateAdapterOfDatabaseWebView;

  public WebViewDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseWebView = new EntityInsertionAdapter<DatabaseWebView>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness constraint instead of failing the
        // statement; SQLite then reports -1 as the insert id for that row.
        return "INSERT OR IGNORE INTO `DatabaseWebView` (`id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseWebView value) {
        // Bind positions 1 to 7 follow the column order in the INSERT text above, so adding or
        // moving a column means changing both together.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        // A null URL is stored as SQL NULL, and read paths turn NULL back into a null URL.
        final String _tmp = UrlConverter.INSTANCE.urlToString(value.getUrl());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The converted maps are bound with no null branch, so this code expects MapConverter to
        // return a string for these maps.
        stmt.bindString(4, MapConverter.INSTANCE.mapToString(value.getQueryParams()));
        stmt.bindString(5, MapConverter.INSTANCE.mapToString(value.getPathParams()));
        stmt.bindString(6, value.getParentEntryId());
        final String _tmp_1 = UrlConverter.INSTANCE.urlToString(value.getFormattedUrl());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfDatabaseWebView = new EntityDeletionOrUpdateAdapter<DatabaseWebView>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is needed; if no row has this id, the statement changes nothing and the
        // count is 0.
        return "DELETE FROM `DatabaseWebView` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseWebView value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfDatabaseWebView = new EntityDeletionOrUpdateAdapter<DatabaseWebView>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, which throws out of update and
        // rolls back its transaction.
        return "UPDATE OR ABORT `DatabaseWebView` SET `id` = ?,`title` = ?,`url` = ?,`queryParams` = ?,`pathParams` = ?,`parentEntryId` = ?,`formattedUrl` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseWebView value) {
        // Positions 1 to 7 fill the SET list; position 8 fills the WHERE key further down.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        final String _tmp = UrlConverter.INSTANCE.urlToString(value.getUrl());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindString(4, MapConverter.INSTANCE.mapToString(value.getQueryParams()));
        stmt.bindString(5, MapConverter.INSTANCE.mapToString(value.getPathParams()));
        stmt.bindString(6, value.getParentEntryId());
        final String _tmp_1 = UrlConverter.INSTANCE.urlToString(value.getFormattedUrl());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The WHERE key is the same id that was written to column 1, so an update can't move a row
        // to a different id.
        stmt.bindString(8, value.getId());
      }
    };
  }

  // Returns an empty list because the converters are used through their INSTANCE singletons, not
  // supplied to Room from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Completes with the number of rows deleted, 0 when no row has the entity's id.
  @Override
  public Object delete(final DatabaseWebView webView, final Continuation<? super Integer> continuation) {
    // Passing true runs the callable in a transaction context on Room's coroutine executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The span is only created when a Sentry span is active on this thread; otherwise tracing
        // is skipped and the null checks below do nothing.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao");
        } else {
          _childSpan = null;
        }
        // Each write gets its own transaction so a failure inside handle leaves the table as it
        // was.
        __db.beginTransaction();
        try {
          final int _result = __deletionAdapterOfDatabaseWebView.handle(webView);
          // This must come before endTransaction; if an exception skips it, endTransaction in
          // finally rolls the work back.
          __db.setTransactionSuccessful();
          if(_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // The finally block ends the transaction and finishes the span on both the success path
          // and the exception path.
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Completes with the new row id, or -1 when OR IGNORE skipped the row.
  @Override
  public Object insert(final DatabaseWebView webView, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao");
        } else {
          _childSpan = null;
        }
        __db.beginTransaction();
        try {
          // Returns a boxed Long holding the id that SQLite reports for this insert.
          final Long _result = __insertionAdapterOfDatabaseWebView.insertAndReturnId(webView);
          __db.setTransactionSuccessful();
          if(_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Completes with the number of rows changed, 0 when no row has the entity's id.
  @Override
  public Object update(final DatabaseWebView webView, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao");
        } else {
          _childSpan = null;
        }
        __db.beginTransaction();
        try {
          // handle returns how many rows the UPDATE touched, which is 0 or 1 when id is unique.
          final int _result = __updateAdapterOfDatabaseWebView.handle(webView);
          __db.setTransactionSuccessful();
          if(_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so an exception from any row rolls back every row
  // inserted before it.
  @Override
  public Object insert(final List<? extends DatabaseWebView> webViews,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao");
        } else {
          _childSpan = null;
        }
        __db.beginTransaction();
        try {
          // The returned ids follow the input order, with -1 for each ignored row; for example,
          // three entities whose second already exists give [id1, -1, id3].
          final List<Long> _result = __insertionAdapterOfDatabaseWebView.insertAndReturnIdsList(webViews);
          __db.setTransactionSuccessful();
          if(_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Completes with the row for this id, or null when none exists.
  @Override
  public Object read(final String id, final Continuation<? super DatabaseWebView> continuation) {
    final String _sql = "SELECT * FROM DatabaseWebView WHERE id = ? LIMIT 1";
    // Takes a pooled statement with one argument slot; it must be released in finally to go back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not need a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseWebView>() {
      @Override
      @Nullable
      public DatabaseWebView call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao");
        } else {
          _childSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name once; a missing column throws here, before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfQueryParams = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParams");
          final int _cursorIndexOfPathParams = CursorUtil.getColumnIndexOrThrow(_cursor, "pathParams");
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          final int _cursorIndexOfFormattedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedUrl");
          final DatabaseWebView _result;
          // moveToFirst returns false on an empty result, which is the null case; LIMIT 1 means at
          // most one row is mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final URL _tmpUrl;
            final String _tmp;
            // url is nullable, so NULL is checked before reading the string that is handed to the
            // converter.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpUrl = UrlConverter.INSTANCE.stringToUrl(_tmp);
            final Map<String, String> _tmpQueryParams;
            final String _tmp_1;
            // queryParams and pathParams are read with no isNull check, matching the write side,
            // which always binds a string for them.
            _tmp_1 = _cursor.getString(_cursorIndexOfQueryParams);
            _tmpQueryParams = MapConverter.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpPathParams;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPathParams);
            _tmpPathParams = MapConverter.INSTANCE.stringToMap(_tmp_2);
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            final URL _tmpFormattedUrl;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFormattedUrl)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFormattedUrl);
            }
            _tmpFormattedUrl = UrlConverter.INSTANCE.stringToUrl(_tmp_3);
            // Constructor arguments must follow the entity's parameter order, which differs from
            // nothing here only because the columns were read in that order.
            _result = new DatabaseWebView(_tmpId,_tmpTitle,_tmpUrl,_tmpQueryParams,_tmpPathParams,_tmpParentEntryId,_tmpFormattedUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the span is finished, then the statement is released,
          // even when mapping throws.
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Completes with every row in the table, in whatever order SQLite returns them, since the query
  // has no ORDER BY.
  @Override
  public Object readAll(final Continuation<? super List<DatabaseWebView>> continuation) {
    final String _sql = "SELECT * FROM DatabaseWebView";
    // No placeholders, so the statement is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseWebView>>() {
      @Override
      @NonNull
      public List<DatabaseWebView> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.WebViewDao");
        } else {
          _childSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfQueryParams = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParams");
          final int _cursorIndexOfPathParams = CursorUtil.getColumnIndexOrThrow(_cursor, "pathParams");
          final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
          final int _cursorIndexOfFormattedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedUrl");
          // Pre-sizes the list with the row count; an empty table gives an empty list, not null.
          final List<DatabaseWebView> _result = new ArrayList<DatabaseWebView>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final DatabaseWebView _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final URL _tmpUrl;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUrl);
            }
            // Same NULL-to-null URL conversion as in read, applied per row.
            _tmpUrl = UrlConverter.INSTANCE.stringToUrl(_tmp);
            final Map<String, String> _tmpQueryParams;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfQueryParams);
            _tmpQueryParams = MapConverter.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpPathParams;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPathParams);
            _tmpPathParams = MapConverter.INSTANCE.stringToMap(_tmp_2);
            final String _tmpParentEntryId;
            _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
            final URL _tmpFormattedUrl;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFormattedUrl)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFormattedUrl);
            }
            _tmpFormattedUrl = UrlConverter.INSTANCE.stringToUrl(_tmp_3);
            // Each row becomes a new entity built from the values read above and added in cursor
            // order.
            _item = new DatabaseWebView(_tmpId,_tmpTitle,_tmpUrl,_tmpQueryParams,_tmpPathParams,_tmpParentEntryId,_tmpFormattedUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The same cleanup order as in read, so the pooled statement is returned even if a
          // converter throws mid-loop.
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }
}
