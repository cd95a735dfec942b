/*
 * Stores and reads links between a numeric unitId and a subject string in the
 * DatabaseEntriesParticipantCrossRef table through Room. The constructor builds three statement
 * adapters once, and the insert, delete and update methods reuse them. Each write runs inside its
 * own explicit transaction on Room's coroutine executor. The two reads run a pooled query without
 * a transaction and can be cancelled along with the calling coroutine. Every span is finished in a
 * finally block but marked OK only when the work completed, and rows are rebuilt from cursor
 * columns found by name.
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

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseEntriesParticipantCrossRef;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

// Every database call is traced as a child of the active Sentry span, if there is one.
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class EntriesCrossRefDao_Impl extends EntriesCrossRefDao {
    // The database that every adapter is bound to; every write transaction begins and ends on it,
    // and reads query it directly.
    private final RoomDatabase db;

    // Built once and reused by both insert overloads, so the single and list forms share one
    // INSERT OR IGNORE statement.
    private final EntityInsertionAdapter<DatabaseEntriesParticipantCrossRef> insertionAdapter;

    // Used only by delete, which removes rows that match both unitId and subject.
    private final EntityDeletionOrUpdateAdapter<DatabaseEntriesParticipantCrossRef> deletionAdapter;

    // Used only by update; its SET and WHERE clauses take their values from the same entity.
    private final EntityDeletionOrUpdateAdapter<DatabaseEntriesParticipantCrossRef> updateAdapter;

    public EntriesCrossRefDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<DatabaseEntriesParticipantCrossRef>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR IGNORE turns a duplicate pair into a silent no-op rather than an error, so
                // inserting the same link twice leaves one row.
                return "INSERT OR IGNORE INTO `DatabaseEntriesParticipantCrossRef` (`unitId`,`subject`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DatabaseEntriesParticipantCrossRef entity) {
                // Parameter positions follow the column list in the query: 1 is unitId and 2 is
                // subject.
                statement.bindLong(1, entity.getUnitId());
                statement.bindString(2, entity.getSubject());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // A row is removed only when both columns match, so deleting (7, "a") leaves (7,
                // "b") in place.
                return "DELETE FROM `DatabaseEntriesParticipantCrossRef` WHERE `unitId` = ? AND `subject` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DatabaseEntriesParticipantCrossRef entity) {
                statement.bindLong(1, entity.getUnitId());
                statement.bindString(2, entity.getSubject());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `DatabaseEntriesParticipantCrossRef` SET `unitId` = ?,`subject` = ? WHERE `unitId` = ? AND `subject` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DatabaseEntriesParticipantCrossRef entity) {
                // Positions 1–2 fill SET and 3–4 fill WHERE from one entity, so a matched row
                // keeps its values. For example, (7, "a") rewrites (7, "a") and reports 1, while
                // an absent pair reports 0.
                statement.bindLong(1, entity.getUnitId());
                statement.bindString(2, entity.getSubject());
                statement.bindLong(3, entity.getUnitId());
                statement.bindString(4, entity.getSubject());
            }
        };
    }

    // Resolves to the new rowid, or -1 when IGNORE skipped an existing pair. The Object return is
    // the compiled form of a suspend function and carries either the result or a suspension
    // marker.
    @Override
    public Object insert(final DatabaseEntriesParticipantCrossRef entries, final Continuation<? super Long> $completion) {
        // The true flag runs the callable on Room's transaction dispatcher, which keeps the
        // explicit transaction below on one thread.
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // Null when no span is active; in that case the call runs untraced.
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao");
                }
                db.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(entries);
                    // Marking success before endTransaction is what makes endTransaction commit.
                    // If the adapter throws, this step is skipped and the change rolls back.
                    db.setTransactionSuccessful();
                    // The span gets OK only on this success path; after an exception it is
                    // finished with no status set.
                    if (_sqlspan != null) {
                        _sqlspan.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    // Runs on both paths, so the transaction is always closed and the span always
                    // finished, even when the adapter throws.
                    db.endTransaction();
                    if (_sqlspan != null) {
                        _sqlspan.finish();
                    }
                }
            }
        }, $completion);
    }

    // Resolves to the number of rows removed: 1 for a stored pair, 0 otherwise.
    @Override
    public Object delete(final DatabaseEntriesParticipantCrossRef entries,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao");
                }
                db.beginTransaction();
                try {
                    final int _result = deletionAdapter.handle(entries);
                    db.setTransactionSuccessful();
                    if (_sqlspan != null) {
                        _sqlspan.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    db.endTransaction();
                    if (_sqlspan != null) {
                        _sqlspan.finish();
                    }
                }
            }
        }, $completion);
    }

    // Resolves to the count of matched rows. Under UPDATE OR ABORT a constraint failure throws
    // instead, and the transaction rolls back.
    @Override
    public Object update(final DatabaseEntriesParticipantCrossRef entries,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao");
                }
                db.beginTransaction();
                try {
                    final int _result = updateAdapter.handle(entries);
                    db.setTransactionSuccessful();
                    if (_sqlspan != null) {
                        _sqlspan.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    db.endTransaction();
                    if (_sqlspan != null) {
                        _sqlspan.finish();
                    }
                }
            }
        }, $completion);
    }

    // All entries go in one transaction, so a failure part way leaves none of them stored. The id
    // list follows the input order, with -1 for each ignored duplicate.
    @Override
    public Object insert(final List<? extends DatabaseEntriesParticipantCrossRef> entries,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao");
                }
                db.beginTransaction();
                try {
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(entries);
                    db.setTransactionSuccessful();
                    if (_sqlspan != null) {
                        _sqlspan.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    db.endTransaction();
                    if (_sqlspan != null) {
                        _sqlspan.finish();
                    }
                }
            }
        }, $completion);
    }

    // Looks up the link for one unitId; the int argument is widened to long when it is bound.
    @Override
    public Object read(final int unitId,
            final Continuation<? super DatabaseEntriesParticipantCrossRef> $completion) {
        final String _sql = "SELECT * FROM DatabaseEntriesParticipantCrossRef WHERE unitId = ?";
        // The query object comes from Room's shared pool and must be released, which the finally
        // block does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, unitId);
        // Lets cancelling the coroutine interrupt the running SQLite query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a read needs no transaction, so it runs on Room's query dispatcher.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DatabaseEntriesParticipantCrossRef>() {
            @Override
            @NonNull
            public DatabaseEntriesParticipantCrossRef call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao");
                }
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // Column positions are found by name once, before any row is read; a missing
                    // column throws IllegalArgumentException.
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    final DatabaseEntriesParticipantCrossRef _result;
                    // Only the first row becomes an entity. The query has no ORDER BY, so when
                    // several rows share the unitId, SQLite decides which one comes first.
                    if(_cursor.moveToFirst()) {
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        _result = new DatabaseEntriesParticipantCrossRef(_tmpUnitId,_tmpSubject);
                    } else {
                        // When no row matches, the call resolves to null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, so the pooled query
                    // goes back only after its results are no longer read.
                    _cursor.close();
                    if (_sqlspan != null) {
                        _sqlspan.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Reads every link in the table; an empty table yields an empty list.
    @Override
    public Object read(final Continuation<? super List<DatabaseEntriesParticipantCrossRef>> $completion) {
        final String _sql = "SELECT * FROM DatabaseEntriesParticipantCrossRef";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DatabaseEntriesParticipantCrossRef>>() {
            @Override
            @NonNull
            public List<DatabaseEntriesParticipantCrossRef> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.EntriesCrossRefDao");
                }
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    // Sized from the cursor's row count so that adding the rows does not
                    // reallocate.
                    final List<DatabaseEntriesParticipantCrossRef> _result = new ArrayList<DatabaseEntriesParticipantCrossRef>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once.
                    while(_cursor.moveToNext()) {
                        final DatabaseEntriesParticipantCrossRef _item;
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        _item = new DatabaseEntriesParticipantCrossRef(_tmpUnitId,_tmpSubject);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sqlspan != null) {
                        _sqlspan.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Room looks up this method to find the type converters the DAO depends on; none are declared
    // here.
    @NonNull
    @SuppressWarnings("unchecked")
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
