/*
 * Implements the abstract DAO for a table that pairs a UUID `identifier` with a string `subject`,
 * using Room's statement adapters and coroutine helpers. The constructor builds three adapters on
 * the shared database handle: insert-or-ignore, delete and update, the last two matching on both
 * columns. Each write method runs one adapter inside a transaction on Room's write path. The two
 * reads open a cancellable cursor and map rows into DatabaseConversationParticipantCrossRef
 * objects. Every method wraps its work in a Sentry child span when a parent span is active, so the
 * database time shows up under the caller's trace.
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
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationParticipantCrossRef;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationParticipantCrossRefDao_Impl extends ConversationParticipantCrossRefDao {
    // Shared by all three adapters and every query; the write methods begin and end their
    // transactions on this same handle.
    private final RoomDatabase __db;

    // Because of `OR IGNORE`, a row that would break a table constraint is skipped rather than
    // raising an error. In that case the insert methods report -1 for it instead of a new row id.
    private final EntityInsertionAdapter<DatabaseConversationParticipantCrossRef> __insertionAdapterOfDatabaseConversationParticipantCrossRef;

    // Matches on both `identifier` and `subject`, so only the exact pair is removed. `handle`
    // returns how many rows were deleted, which is 0 when the pair is absent.
    private final EntityDeletionOrUpdateAdapter<DatabaseConversationParticipantCrossRef> __deletionAdapterOfDatabaseConversationParticipantCrossRef;

    // The SET values and the WHERE values are bound from the same object, so a matching row keeps
    // its contents. `handle` then returns the number of rows matched.
    private final EntityDeletionOrUpdateAdapter<DatabaseConversationParticipantCrossRef> __updateAdapterOfDatabaseConversationParticipantCrossRef;

    public ConversationParticipantCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseConversationParticipantCrossRef = new EntityInsertionAdapter<DatabaseConversationParticipantCrossRef>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `DatabaseConversationParticipantCrossRef` (`identifier`,`subject`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final DatabaseConversationParticipantCrossRef value) {
                final byte[] _tmp;
                // The `identifier` column holds a blob, so the UUID is converted to bytes. Reads
                // convert back with the matching UUIDUtil call, so both sides must use the same
                // encoding for lookups to match.
                _tmp = UUIDUtil.convertUUIDToByte(value.getIdentifier());
                stmt.bindBlob(1, _tmp);
                stmt.bindString(2, value.getSubject());
            }
        };
        this.__deletionAdapterOfDatabaseConversationParticipantCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseConversationParticipantCrossRef>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `DatabaseConversationParticipantCrossRef` WHERE `identifier` = ? AND `subject` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final DatabaseConversationParticipantCrossRef value) {
                final byte[] _tmp;
                _tmp = UUIDUtil.convertUUIDToByte(value.getIdentifier());
                stmt.bindBlob(1, _tmp);
                stmt.bindString(2, value.getSubject());
            }
        };
        this.__updateAdapterOfDatabaseConversationParticipantCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseConversationParticipantCrossRef>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With `OR ABORT`, a constraint failure throws out of `handle`. `update` then
                // skips `setTransactionSuccessful`, and its transaction rolls back.
                return "UPDATE OR ABORT `DatabaseConversationParticipantCrossRef` SET `identifier` = ?,`subject` = ? WHERE `identifier` = ? AND `subject` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final DatabaseConversationParticipantCrossRef value) {
                final byte[] _tmp;
                _tmp = UUIDUtil.convertUUIDToByte(value.getIdentifier());
                stmt.bindBlob(1, _tmp);
                stmt.bindString(2, value.getSubject());
                // Positions 3 and 4 feed the WHERE clause. They repeat the values bound at 1 and
                // 2, so the row is located by the same pair it is set to.
                final byte[] _tmp_1;
                _tmp_1 = UUIDUtil.convertUUIDToByte(value.getIdentifier());
                stmt.bindBlob(3, _tmp_1);
                stmt.bindString(4, value.getSubject());
            }
        };
    }

    // Returns the row whose identifier equals the given UUID, or null when none exists. If several
    // rows share the identifier, only the first one the cursor yields is returned and the rest are
    // ignored.
    @Override
    public Object read(final UUID identifier,
            final Continuation<? super DatabaseConversationParticipantCrossRef> continuation) {
        final String _sql = "SELECT * FROM DatabaseConversationParticipantCrossRef WHERE identifier = ?";
        // The query object comes from Room's pool with one argument slot. It must be released
        // after use, which the `finally` block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final byte[] _tmp;
        _tmp = UUIDUtil.convertUUIDToByte(identifier);
        _statement.bindBlob(_argIndex, _tmp);
        // Passing this signal lets cancellation of the calling coroutine abort the running query
        // instead of letting it finish unseen.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseConversationParticipantCrossRef>() {
            @Override
            @NonNull
            public DatabaseConversationParticipantCrossRef call() throws Exception {
                // With no active parent span, `_span` stays null and every later span call is
                // skipped, so tracing is optional.
                ISpan _parentSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_parentSpan != null) {
                    _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Throws if the result set lacks the column, so a table without `identifier`
                    // or `subject` fails here rather than returning partial objects.
                    final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    final DatabaseConversationParticipantCrossRef _result;
                    // An empty result skips the mapping entirely and yields null.
                    if(_cursor.moveToFirst()) {
                        final UUID _tmpIdentifier;
                        _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        _result = new DatabaseConversationParticipantCrossRef(_tmpIdentifier,_tmpSubject);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and finishes the span before returning the query to the
                    // pool. This runs on success, exception or cancellation alike. Read spans are
                    // finished without a status being set.
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns the number of rows removed: 1 when the exact pair existed, 0 otherwise.
    @Override
    public Object delete(final DatabaseConversationParticipantCrossRef ref,
            final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                ISpan _parentSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_parentSpan != null) {
                    _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao");
                }
                // `setTransactionSuccessful` is reached only if `handle` returns normally.
                // `endTransaction` in the `finally` block then commits; on any exception it rolls
                // back instead.
                __db.beginTransaction();
                try {
                    int _total = __deletionAdapterOfDatabaseConversationParticipantCrossRef.handle(ref);
                    __db.setTransactionSuccessful();
                    if (_span != null) {
                        // The OK status is set only on the success path. A failed delete finishes
                        // its span with no status.
                        _span.setStatus(SpanStatus.OK);
                    }
                    return _total;
                } finally {
                    __db.endTransaction();
                    if(_span != null) {
                        _span.finish();
                    }
                }
            }
        }, continuation);
    }

    // Returns the SQLite row id of the new row. It returns -1 when the insert is ignored because
    // of a conflict, for example when the same pair is inserted twice under a uniqueness rule.
    @Override
    public Object insert(final DatabaseConversationParticipantCrossRef ref,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                ISpan _parentSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_parentSpan != null) {
                    _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao");
                }
                // A single insert still runs in its own transaction, so it goes through the same
                // commit-or-rollback path as the other writes.
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnId(ref);
                    __db.setTransactionSuccessful();
                    if (_span != null) {
                        _span.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    __db.endTransaction();
                    if(_span != null) {
                        _span.finish();
                    }
                }
            }
        }, continuation);
    }

    // Returns the count of rows matched by the pair. Given the binding above, the count signals
    // existence rather than any change in contents.
    @Override
    public Object update(final DatabaseConversationParticipantCrossRef ref,
            final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                ISpan _parentSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_parentSpan != null) {
                    _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao");
                }
                __db.beginTransaction();
                try {
                    // A constraint failure under `OR ABORT` throws here, skipping the success mark
                    // so the transaction rolls back.
                    int _total = __updateAdapterOfDatabaseConversationParticipantCrossRef.handle(ref);
                    __db.setTransactionSuccessful();
                    if (_span != null) {
                        _span.setStatus(SpanStatus.OK);
                    }
                    return _total;
                } finally {
                    __db.endTransaction();
                    if(_span != null) {
                        _span.finish();
                    }
                }
            }
        }, continuation);
    }

    // Inserts the whole list in one transaction, so an exception partway through rolls back every
    // row already written. The returned ids follow the input order, with -1 for each ignored row.
    // An empty list gives an empty result.
    @Override
    public Object insert(final List<? extends DatabaseConversationParticipantCrossRef> ref,
            final Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                ISpan _parentSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_parentSpan != null) {
                    _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao");
                }
                __db.beginTransaction();
                try {
                    // For input `[a, b, a]`, and assuming the pair is constrained to be unique,
                    // the result is something like `[5, 6, -1]`. The repeated `a` is ignored, yet
                    // the batch still commits.
                    List<Long> _result = __insertionAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnIdsList(ref);
                    __db.setTransactionSuccessful();
                    if (_span != null) {
                        _span.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    __db.endTransaction();
                    if(_span != null) {
                        _span.finish();
                    }
                }
            }
        }, continuation);
    }

    // Returns every row in the table. An empty table gives an empty list, never null.
    @Override
    public Object read(final Continuation<? super List<DatabaseConversationParticipantCrossRef>> continuation) {
        final String _sql = "SELECT * FROM DatabaseConversationParticipantCrossRef";
        // No arguments are bound, so the pooled query is acquired with zero slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatabaseConversationParticipantCrossRef>>() {
            @Override
            @NonNull
            public List<DatabaseConversationParticipantCrossRef> call() throws Exception {
                ISpan _parentSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_parentSpan != null) {
                    _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.ConversationParticipantCrossRefDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    // The list is presized from the cursor's row count to avoid growing it while
                    // rows are mapped.
                    final List<DatabaseConversationParticipantCrossRef> _result = new ArrayList<DatabaseConversationParticipantCrossRef>(_cursor.getCount());
                    // `moveToNext` starts before the first row, so this loop visits each row once
                    // in cursor order.
                    while(_cursor.moveToNext()) {
                        final DatabaseConversationParticipantCrossRef _item;
                        final UUID _tmpIdentifier;
                        _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        _item = new DatabaseConversationParticipantCrossRef(_tmpIdentifier,_tmpSubject);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup mirrors the single-row read: the cursor is closed, the span finished
                    // and the pooled query released, whatever the outcome.
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns an empty list because no Room type converters are used. UUID values are converted
    // directly through UUIDUtil in each bind and read.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
