/*
 * Stores form responses in the `DatabaseFormResponse` table of a Room database, and delete and
 * update both find a row by parentEntryId. The constructor builds the insert, delete and update
 * statement adapters once. Each suspend method runs one adapter inside a transaction through
 * CoroutinesRoom.execute, wrapped in a Sentry child span when a parent span is active. The
 * resultType enum is written as text through a private switch, so the insert and update paths
 * store the same spellings.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponse;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormResponseDao_Impl extends FormResponseDao {
  private final RoomDatabase __db;

  // Used by both the single and the list insert, so both skip existing keys in the same way.
  private final EntityInsertionAdapter<DatabaseFormResponse> __insertionAdapterOfDatabaseFormResponse;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormResponse> __deletionAdapterOfDatabaseFormResponse;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormResponse> __updateAdapterOfDatabaseFormResponse;

  public FormResponseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseFormResponse = new EntityInsertionAdapter<DatabaseFormResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row whose key already exists instead of replacing it, and Room reports
        // -1 as the id of a skipped row.
        return "INSERT OR IGNORE INTO `DatabaseFormResponse` (`parentEntryId`,`resultType`,`formTitle`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormResponse entity) {
        statement.bindString(1, entity.getParentEntryId());
        final String _tmp;
        // The stored value is the fixed string returned by the switch below, not the ordinal, so
        // reordering the enum constants leaves existing rows readable.
        _tmp = __FormResultType_enumToString(entity.getResultType());
        statement.bindString(2, _tmp);
        // A missing title is stored as SQL NULL, while parentEntryId and the result type are
        // always bound as strings.
        if (entity.getFormTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormTitle());
        }
      }
    };
    this.__deletionAdapterOfDatabaseFormResponse = new EntityDeletionOrUpdateAdapter<DatabaseFormResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by parentEntryId only, and the other fields of the passed object are ignored.
        return "DELETE FROM `DatabaseFormResponse` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormResponse entity) {
        statement.bindString(1, entity.getParentEntryId());
      }
    };
    this.__updateAdapterOfDatabaseFormResponse = new EntityDeletionOrUpdateAdapter<DatabaseFormResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw, so the transaction is never flagged
        // successful and is rolled back.
        return "UPDATE OR ABORT `DatabaseFormResponse` SET `parentEntryId` = ?,`resultType` = ?,`formTitle` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormResponse entity) {
        statement.bindString(1, entity.getParentEntryId());
        final String _tmp;
        _tmp = __FormResultType_enumToString(entity.getResultType());
        statement.bindString(2, _tmp);
        if (entity.getFormTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormTitle());
        }
        // The WHERE key is read from the same getter as the first SET value, so the update can
        // rewrite resultType and formTitle but never changes the row's parentEntryId.
        statement.bindString(4, entity.getParentEntryId());
      }
    };
  }

  // Returns the new row id through the continuation, or -1 when an existing row with the same key
  // caused the insert to be ignored.
  @Override
  public Object insert(final DatabaseFormResponse obj, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @NonNull
      @Override
      public Long call() {
        ISpan span = Sentry.getSpan();
        // child stays null when there is no active span, and then no tracing is done.
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormResponseDao") : null;
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfDatabaseFormResponse.insertAndReturnId(obj);
          // Reached only when the insert did not throw; without this flag, endTransaction discards
          // the insert.
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Runs on every exit path, so the transaction is closed and the span finished even when
          // a statement throws; in that case the span keeps no OK status.
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final DatabaseFormResponse obj, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormResponseDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle reports the affected-row count, and _total starts at 0, so deleting an absent
          // parentEntryId returns 0.
          _total +=__deletionAdapterOfDatabaseFormResponse.handle(obj);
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

  // Returns the number of rows changed, for example 1 when a row has this parentEntryId and 0 when
  // none does; a miss never creates a row.
  @Override
  public Object update(final DatabaseFormResponse obj, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormResponseDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfDatabaseFormResponse.handle(obj);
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

  // All elements share one transaction, so an exception on any element discards the whole batch.
  // The returned ids follow list order, with -1 for each element skipped by the ignore rule.
  @Override
  public Object insert(final List<? extends DatabaseFormResponse> obj,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @NonNull
      @Override
      public List<Long> call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormResponseDao") : null;
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDatabaseFormResponse.insertAndReturnIdsList(obj);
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

  // Maps each of the three FormResultType constants to a string equal to its name. Any value not
  // matched by a case throws IllegalArgumentException, so a constant added to the enum needs its
  // own case here before such rows can be written.
  private String __FormResultType_enumToString(@NonNull final FormResult.FormResultType _value) {
    switch (_value) {
      case FormRecordsResult: return "FormRecordsResult";
      case FormErrorResult: return "FormErrorResult";
      case FormInputsResponse: return "FormInputsResponse";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The empty list means this DAO needs no registered type converters, since the enum is turned
  // into text by the private switch.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
