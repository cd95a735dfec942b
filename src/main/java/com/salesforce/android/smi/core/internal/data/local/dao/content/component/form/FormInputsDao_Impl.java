/*
 * Stores DatabaseFormInputs rows made of a parent entry id, a form title and a message. Insert,
 * delete and update statements are compiled once in the constructor against the shared
 * RoomDatabase, and delete and update select their row by parentEntryId. Each public method runs
 * its adapter through CoroutinesRoom.execute inside a transaction and opens a Sentry child span
 * only when a parent span exists. It returns the new row id or the count of affected rows. Nothing
 * is committed unless the adapter call finishes without throwing, and the batch insert writes its
 * whole list under one transaction.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputs;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormInputsDao_Impl extends FormInputsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseFormInputs> __insertionAdapterOfDatabaseFormInputs;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormInputs> __deletionAdapterOfDatabaseFormInputs;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormInputs> __updateAdapterOfDatabaseFormInputs;

  public FormInputsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert skips a conflicting row instead of failing, and the id returned for that call is then
    // -1.
    this.__insertionAdapterOfDatabaseFormInputs = new EntityInsertionAdapter<DatabaseFormInputs>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseFormInputs` (`parentEntryId`,`formTitle`,`message`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement bin,
          @NonNull final DatabaseFormInputs value) {
        // All three columns are bound with bindString in query order and have no NULL branch,
        // unlike the optional fields of DatabaseInputValue.
        bin.bindString(1, value.getParentEntryId());
        bin.bindString(2, value.getFormTitle());
        bin.bindString(3, value.getMessage());
      }
    };
    this.__deletionAdapterOfDatabaseFormInputs = new EntityDeletionOrUpdateAdapter<DatabaseFormInputs>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // parentEntryId alone selects the row, so the title and message of the passed object play
        // no part in the delete.
        return "DELETE FROM `DatabaseFormInputs` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement bin,
          @NonNull final DatabaseFormInputs value) {
        bin.bindString(1, value.getParentEntryId());
      }
    };
    this.__updateAdapterOfDatabaseFormInputs = new EntityDeletionOrUpdateAdapter<DatabaseFormInputs>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation throws. The update then never marks its
        // transaction successful, and the change is rolled back.
        return "UPDATE OR ABORT `DatabaseFormInputs` SET `parentEntryId` = ?,`formTitle` = ?,`message` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement bin,
          @NonNull final DatabaseFormInputs value) {
        bin.bindString(1, value.getParentEntryId());
        bin.bindString(2, value.getFormTitle());
        bin.bindString(3, value.getMessage());
        // parentEntryId fills both the SET list and the WHERE clause, so this update cannot move a
        // row to a different parent entry. An id with no stored row changes nothing and returns 0.
        bin.bindString(4, value.getParentEntryId());
      }
    };
  }

  @Override
  public Object insert(final DatabaseFormInputs formInputs, final Continuation<? super Long> continuation) {
    // With the true flag, Room runs the callable in a transaction on its own executor and resumes
    // the caller with the result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        // With no active span there is no child span, and the status and finish calls are skipped.
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputsDao");
        } else {
          childSpan = null;
        }
        // If the adapter throws, endTransaction in finally runs without the success mark, so the
        // write is rolled back. The span then finishes with no OK status.
        __db.beginTransaction();
        try {
          // Returns -1 when OR IGNORE skipped the row.
          Long _result = __insertionAdapterOfDatabaseFormInputs.insertAndReturnId(formInputs);
          __db.setTransactionSuccessful();
          if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DatabaseFormInputs formInputs, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputsDao");
        } else {
          childSpan = null;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows removed, which is 0 when no row had that parentEntryId.
          int _total = __deletionAdapterOfDatabaseFormInputs.handle(formInputs);
          __db.setTransactionSuccessful();
          if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseFormInputs formInputs, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputsDao");
        } else {
          childSpan = null;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows changed, which is 0 when the parentEntryId matched nothing.
          int _total = __updateAdapterOfDatabaseFormInputs.handle(formInputs);
          __db.setTransactionSuccessful();
          if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends DatabaseFormInputs> formInputs,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputsDao");
        } else {
          childSpan = null;
        }
        __db.beginTransaction();
        try {
          // Returns one id per list element in input order, with -1 for each skipped element. An
          // exception on any element rolls back the entire list.
          List<Long> _result = __insertionAdapterOfDatabaseFormInputs.insertAndReturnIdsList(formInputs);
          __db.setTransactionSuccessful();
          if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Returns an empty list because every bound column is a plain string bound directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
