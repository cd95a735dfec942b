/*
 * Stores form-record results in the `DatabaseRecordResult` table of a Room database, and delete
 * and update both find a row by parentEntryId. The constructor builds the insert, delete and
 * update statement adapters once. Each suspend method hands one adapter to CoroutinesRoom.execute,
 * which runs the work in a database transaction. When a Sentry span is active, each call also
 * opens a child span, marks it OK only after the transaction is flagged successful, and finishes
 * it in the finally block.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseRecordResult;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormRecordResultDao_Impl extends FormRecordResultDao {
  private final RoomDatabase __db;

  // Shared by the single and list insert methods, so both follow the same conflict rule.
  private final EntityInsertionAdapter<DatabaseRecordResult> __insertionAdapterOfDatabaseRecordResult;

  private final EntityDeletionOrUpdateAdapter<DatabaseRecordResult> __deletionAdapterOfDatabaseRecordResult;

  private final EntityDeletionOrUpdateAdapter<DatabaseRecordResult> __updateAdapterOfDatabaseRecordResult;

  public FormRecordResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseRecordResult = new EntityInsertionAdapter<DatabaseRecordResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a row whose key already exists is skipped rather than replaced or raised
        // as an error, and Room then reports -1 as the row id.
        return "INSERT OR IGNORE INTO `DatabaseRecordResult` (`parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRecordResult entity) {
        statement.bindString(1, entity.getParentEntryId());
        statement.bindString(2, entity.getRecordReferenceId());
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as 1 for true and 0 for false,
        // and readers must map it back the same way.
        _tmp = entity.isCreated() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // A null message becomes SQL NULL, so the column must accept nulls, while the two ids are
        // always bound with bindString.
        if (entity.getResultMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getResultMessage());
        }
      }
    };
    this.__deletionAdapterOfDatabaseRecordResult = new EntityDeletionOrUpdateAdapter<DatabaseRecordResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on parentEntryId alone, so every other field of the passed object plays no part
        // in the delete.
        return "DELETE FROM `DatabaseRecordResult` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRecordResult entity) {
        statement.bindString(1, entity.getParentEntryId());
      }
    };
    this.__updateAdapterOfDatabaseRecordResult = new EntityDeletionOrUpdateAdapter<DatabaseRecordResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception, so setTransactionSuccessful is
        // skipped and the change is rolled back.
        return "UPDATE OR ABORT `DatabaseRecordResult` SET `parentEntryId` = ?,`recordReferenceId` = ?,`isCreated` = ?,`resultMessage` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRecordResult entity) {
        statement.bindString(1, entity.getParentEntryId());
        statement.bindString(2, entity.getRecordReferenceId());
        final int _tmp;
        _tmp = entity.isCreated() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getResultMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getResultMessage());
        }
        // The WHERE key comes from the same getter as the first SET value, so an update can
        // rewrite the other columns but never moves a row to a new parentEntryId.
        statement.bindString(5, entity.getParentEntryId());
      }
    };
  }

  // Returns the new row id through the continuation, or -1 when a row with the same key made the
  // insert be ignored.
  @Override
  public Object insert(final DatabaseRecordResult obj, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @NonNull
      @Override
      public Long call() {
        ISpan span = Sentry.getSpan();
        // When no span is active, child stays null and every tracing step below is skipped.
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormRecordResultDao") : null;
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfDatabaseRecordResult.insertAndReturnId(obj);
          // Reached only when the insert did not throw; without this flag, endTransaction rolls
          // the work back.
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Runs on success and on failure, so the transaction is always closed and the span
          // always finished; after a failure the span has no OK status.
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final DatabaseRecordResult obj, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormRecordResultDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of affected rows, and _total starts at 0, so a delete that
          // matches no row yields 0.
          _total +=__deletionAdapterOfDatabaseRecordResult.handle(obj);
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, arg1);
  }

  // Returns how many rows changed, for example 1 when a row has this parentEntryId and 0 when none
  // does; a miss creates no row.
  @Override
  public Object update(final DatabaseRecordResult obj, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormRecordResultDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfDatabaseRecordResult.handle(obj);
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, arg1);
  }

  // The whole list shares one transaction, so an exception on any element discards the batch. Ids
  // come back in list order, with -1 for each element the ignore rule skipped.
  @Override
  public Object insert(final List<? extends DatabaseRecordResult> obj,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @NonNull
      @Override
      public List<Long> call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormRecordResultDao") : null;
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDatabaseRecordResult.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, arg1);
  }

  // The empty list shows no type converters are needed, since every column is bound as a plain
  // string or integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
