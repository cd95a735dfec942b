/*
 * Writes links between a numeric parentSectionId and a string parentId in the
 * DatabaseFormOptionItemCrossRef table through Room. It offers single and batch insert, delete and
 * update, but no reads. Three statement adapters built in the constructor hold the SQL and the
 * parameter binding, and each suspend method runs one of them inside its own transaction on Room's
 * transaction dispatcher. The span opened before the transaction is marked OK once the transaction
 * is flagged successful, and it is finished after the transaction ends.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemCrossRef;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

// Every database call is traced as a child of the active Sentry span, if there is one.
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class FormOptionItemCrossRefDao_Impl extends FormOptionItemCrossRefDao {
    // Shared by all three adapters and by every transaction opened below.
    private final RoomDatabase db;

    // One insertion adapter serves both the single insert and the list insert.
    private final EntityInsertionAdapter<DatabaseFormOptionItemCrossRef> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemCrossRef> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemCrossRef> updateAdapter;

    public FormOptionItemCrossRefDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<DatabaseFormOptionItemCrossRef>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR IGNORE skips a pair that is already stored instead of failing, so repeated
                // inserts are harmless.
                return "INSERT OR IGNORE INTO `DatabaseFormOptionItemCrossRef` (`parentSectionId`,`parentId`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DatabaseFormOptionItemCrossRef entity) {
                // Binding order matches the column list: parentSectionId at 1, parentId at 2.
                statement.bindLong(1, entity.getParentSectionId());
                statement.bindString(2, entity.getParentId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemCrossRef>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Both columns must match for the delete to take effect.
                return "DELETE FROM `DatabaseFormOptionItemCrossRef` WHERE `parentSectionId` = ? AND `parentId` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DatabaseFormOptionItemCrossRef entity) {
                statement.bindLong(1, entity.getParentSectionId());
                statement.bindString(2, entity.getParentId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemCrossRef>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT throws on a constraint failure, which ends the enclosing transaction
                // without a commit.
                return "UPDATE OR ABORT `DatabaseFormOptionItemCrossRef` SET `parentSectionId` = ?,`parentId` = ? WHERE `parentSectionId` = ? AND `parentId` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DatabaseFormOptionItemCrossRef entity) {
                // SET and WHERE both take the entity's own values, so a found row is rewritten
                // unchanged. The result only reports whether it exists (1) or not (0).
                statement.bindLong(1, entity.getParentSectionId());
                statement.bindString(2, entity.getParentId());
                statement.bindLong(3, entity.getParentSectionId());
                statement.bindString(4, entity.getParentId());
            }
        };
    }

    // Resolves to the inserted rowid, or -1 if the pair was already present and IGNORE skipped it.
    @Override
    public Object insert(final DatabaseFormOptionItemCrossRef entry,
            final Continuation<? super Long> $completion) {
        // The true flag hands the callable to Room's transaction dispatcher, the thread the
        // transaction below is bound to.
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // Without an active span no child is created, and the write runs untraced.
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemCrossRefDao");
                }
                db.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(entry);
                    // Must come before endTransaction for the write to commit. An exception thrown
                    // by the adapter skips it, so the change is rolled back.
                    db.setTransactionSuccessful();
                    if (_sqlspan != null) {
                        _sqlspan.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    // The finally block ends the transaction and finishes the span whether or not
                    // the write succeeded.
                    db.endTransaction();
                    if (_sqlspan != null) {
                        _sqlspan.finish();
                    }
                }
            }
        }, $completion);
    }

    // Resolves to the number of rows deleted, which is 0 when the pair is not stored.
    @Override
    public Object delete(final DatabaseFormOptionItemCrossRef entry,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemCrossRefDao");
                }
                db.beginTransaction();
                try {
                    final int _result = deletionAdapter.handle(entry);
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

    @Override
    public Object update(final DatabaseFormOptionItemCrossRef entry,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemCrossRefDao");
                }
                db.beginTransaction();
                try {
                    final int _result = updateAdapter.handle(entry);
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

    // The whole list is inserted in one transaction, so an error on any entry discards all of
    // them. The returned ids line up with the input, with -1 for each skipped duplicate.
    @Override
    public Object insert(final List<? extends DatabaseFormOptionItemCrossRef> entries,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sqlspan = null;
                if (_sentry_tracer != null) {
                    _sqlspan = _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.crossReference.FormOptionItemCrossRefDao");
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

    // Room calls this to learn which type converters the DAO needs; the list is empty.
    @NonNull
    @SuppressWarnings("unchecked")
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
