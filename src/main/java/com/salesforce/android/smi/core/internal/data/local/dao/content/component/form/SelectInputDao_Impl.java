/*
 * Persists select-type form inputs to the DatabaseSelectInput table through Room. One insertion,
 * one deletion and one update adapter are built once in the constructor and reused by every call.
 * Each public operation runs inside CoroutinesRoom.execute as a write transaction: it binds the
 * model's fields to a prepared statement, commits, and marks a child Sentry span OK when the
 * caller already has a span. Rows are identified by the pair of id and parentSectionId, and the
 * input type is stored as its enum constant name.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectInputDao_Impl extends SelectInputDao {
  // Database shared by the three adapters and used to open and close each transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseInput.DatabaseSelectInput> __insertionAdapterOfDatabaseSelectInput;

  private final EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseSelectInput> __deletionAdapterOfDatabaseSelectInput;

  private final EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseSelectInput> __updateAdapterOfDatabaseSelectInput;

  // All adapters are created here against the same database, so their statements can be reused
  // across calls, and the methods below only choose which adapter to run.
  public SelectInputDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseSelectInput = new EntityInsertionAdapter<DatabaseInput.DatabaseSelectInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that conflicts with an existing one instead of replacing it or
        // failing, and insertAndReturnId then yields -1 for it instead of a row id.
        return "INSERT OR IGNORE INTO `DatabaseSelectInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseInput.DatabaseSelectInput value) {
        // Parameter positions must match the column order in the query above, 1 through 8.
        statement.bindLong(1, value.getParentSectionId());
        statement.bindString(2, value.getId());
        statement.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHintText());
        }
        // required is a nullable Boolean, so it is stored as 1, 0 or NULL; for example, true binds
        // 1 and an unset value binds NULL, which keeps "unknown" distinct from false.
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // multipleSelection is a primitive flag with no null case, so it always binds 1 or 0.
        final int _tmp_1;
        _tmp_1 = value.getMultipleSelection() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (value.getSelectedOptionIndex() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getSelectedOptionIndex());
        }
        // The enum is stored as its constant name, so DatePickerInput becomes the text
        // "DatePickerInput"; an unmapped value throws before the statement runs.
        statement.bindString(8, __Input_InputType_enumToString(value.getInputType()));
      }
    };
    this.__deletionAdapterOfDatabaseSelectInput = new EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseSelectInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both key columns must match, so a model with the right id but a different
        // parentSectionId deletes nothing and handle returns 0.
        return "DELETE FROM `DatabaseSelectInput` WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseInput.DatabaseSelectInput value) {
        statement.bindString(1, value.getId());
        statement.bindLong(2, value.getParentSectionId());
      }
    };
    this.__updateAdapterOfDatabaseSelectInput = new EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseSelectInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves the transaction unmarked so
        // that it rolls back.
        return "UPDATE OR ABORT `DatabaseSelectInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`multipleSelection` = ?,`selectedOptionIndex` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseInput.DatabaseSelectInput value) {
        statement.bindLong(1, value.getParentSectionId());
        statement.bindString(2, value.getId());
        statement.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHintText());
        }
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.getMultipleSelection() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (value.getSelectedOptionIndex() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getSelectedOptionIndex());
        }
        statement.bindString(8, __Input_InputType_enumToString(value.getInputType()));
        // Parameters 9 and 10 locate the row by the model's own id and parentSectionId, which are
        // also written back in positions 1 and 2, so this update never moves a row to a new key.
        statement.bindString(9, value.getId());
        statement.bindLong(10, value.getParentSectionId());
      }
    };
  }

  // Suspends until the insert commits and resolves to the new row id, or to -1 when a conflict
  // made the insert be ignored.
  @Override
  public Object insert(final DatabaseInput.DatabaseSelectInput model,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SelectInputDao")
            : null;
        // The transaction ends in finally, so a failed bind or statement still rolls back and the
        // span still closes, just without the OK status that is set only on success.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseSelectInput.insertAndReturnId(model);
          // Reached only after the adapter returns normally; an exception skips this line, and
          // endTransaction then discards the write.
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DatabaseInput.DatabaseSelectInput model,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SelectInputDao")
            : null;
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, which is 0 when no row matches both key
          // columns.
          final Integer _tmpResult = __deletionAdapterOfDatabaseSelectInput.handle(model);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _tmpResult;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseInput.DatabaseSelectInput model,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SelectInputDao")
            : null;
        __db.beginTransaction();
        try {
          // Resolves to the number of rows changed, 0 when no row has this id and parentSectionId.
          final Integer _tmpResult = __updateAdapterOfDatabaseSelectInput.handle(model);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _tmpResult;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // All inserts share one transaction, so if any statement throws, none of the rows are kept;
  // ignored conflicts do not throw and do not undo the others.
  @Override
  public Object insert(final List<? extends DatabaseInput.DatabaseSelectInput> modelList,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SelectInputDao")
            : null;
        __db.beginTransaction();
        try {
          // Ids come back in the list's order, one per model, with -1 in each position whose row
          // was ignored.
          final List<Long> _result = __insertionAdapterOfDatabaseSelectInput.insertAndReturnIdsList(modelList);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // Maps each Input.InputType constant to the text stored in the inputType column.
  private String __Input_InputType_enumToString(@NonNull final Input.InputType _value) {
    switch (_value) {
      case SelectInput:
      return "SelectInput";
      case OptionPickerInput:
      return "OptionPickerInput";
      case DatePickerInput:
      return "DatePickerInput";
      case TextInput:
      return "TextInput";
      // Any constant not listed above lands here, and the exception thrown inside a transaction
      // aborts the whole write.
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Empty because every column here is bound with built-in types and the private enum mapper, so
  // no external type converter has to be registered.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
