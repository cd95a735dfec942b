/*
 * Persists DatabaseInputValue rows in SQLite through Room. Three statement adapters are built once
 * in the constructor, one each for insert, delete and update, and all of them share the single
 * RoomDatabase passed in. Each public method is a suspend-style call that CoroutinesRoom.execute
 * runs inside a database transaction. It records a Sentry child span when a parent span is active
 * and returns either the adapter's row id or its affected-row count. Enum fields are written as
 * their constant names by two private mapping methods, so the table holds text rather than
 * ordinals.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormInputValueDao_Impl extends FormInputValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseInputValue> __insertionAdapterOfDatabaseInputValue;

  private final EntityDeletionOrUpdateAdapter<DatabaseInputValue> __deletionAdapterOfDatabaseInputValue;

  private final EntityDeletionOrUpdateAdapter<DatabaseInputValue> __updateAdapterOfDatabaseInputValue;

  public FormInputValueDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: a row that hits a conflict is skipped instead of failing, and the id
    // reported for it is then -1.
    this.__insertionAdapterOfDatabaseInputValue = new EntityInsertionAdapter<DatabaseInputValue>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object still carrying the default 0 is
        // inserted with a NULL id rather than a literal 0.
        return "INSERT OR IGNORE INTO `DatabaseInputValue` (`parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement bin,
          @NonNull final DatabaseInputValue value) {
        // Positions 1 to 7 follow the column list in the query text. Reordering either side
        // without the other writes values into the wrong columns.
        bin.bindString(1, value.getParentEntryId());
        // The input type is stored by name; for example, SelectedOptionsInputValue becomes the
        // text "SelectedOptionsInputValue".
        final String _tmp = __InputValueType_enumToString(value.getInputValueType());
        bin.bindString(2, _tmp);
        bin.bindString(3, value.getInputValueId());
        // Label, value type and value may be absent, so each is bound as SQL NULL in that case.
        // The remaining strings are bound directly.
        if (value.getInputValueLabel() == null) {
          bin.bindNull(4);
        } else {
          bin.bindString(4, value.getInputValueLabel());
        }
        if (value.getValueType() == null) {
          bin.bindNull(5);
        } else {
          final String _tmp_1 = __ValueType_enumToString(value.getValueType());
          bin.bindString(5, _tmp_1);
        }
        if (value.getValue() == null) {
          bin.bindNull(6);
        } else {
          bin.bindString(6, value.getValue());
        }
        bin.bindLong(7, value.getId());
      }
    };
    this.__deletionAdapterOfDatabaseInputValue = new EntityDeletionOrUpdateAdapter<DatabaseInputValue>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by id, so the other fields of the passed object do not affect what
        // gets deleted.
        return "DELETE FROM `DatabaseInputValue` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement bin,
          @NonNull final DatabaseInputValue value) {
        bin.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDatabaseInputValue = new EntityDeletionOrUpdateAdapter<DatabaseInputValue>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful
        // in update and rolls the write back.
        return "UPDATE OR ABORT `DatabaseInputValue` SET `parentEntryId` = ?,`inputValueType` = ?,`inputValueId` = ?,`inputValueLabel` = ?,`valueType` = ?,`value` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement bin,
          @NonNull final DatabaseInputValue value) {
        bin.bindString(1, value.getParentEntryId());
        final String _tmp = __InputValueType_enumToString(value.getInputValueType());
        bin.bindString(2, _tmp);
        bin.bindString(3, value.getInputValueId());
        if (value.getInputValueLabel() == null) {
          bin.bindNull(4);
        } else {
          bin.bindString(4, value.getInputValueLabel());
        }
        if (value.getValueType() == null) {
          bin.bindNull(5);
        } else {
          final String _tmp_1 = __ValueType_enumToString(value.getValueType());
          bin.bindString(5, _tmp_1);
        }
        if (value.getValue() == null) {
          bin.bindNull(6);
        } else {
          bin.bindString(6, value.getValue());
        }
        // The id is bound twice. Position 7 rewrites the id column with the same value and
        // position 8 selects the row. An object whose id matches no row changes nothing, and
        // update then returns 0.
        bin.bindLong(7, value.getId());
        bin.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public Object insert(final DatabaseInputValue inputValue, final Continuation<? super Long> continuation) {
    // The true flag makes Room run the callable inside a transaction on its own executor,
    // suspending the caller until the result is ready.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        // Tracing is optional. With no active span there is no child span, and both the status and
        // finish calls are skipped.
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputValueDao");
        } else {
          childSpan = null;
        }
        // The order is begin, run the adapter, mark successful, then end in finally. If the
        // adapter throws, endTransaction runs without the success mark and the write is rolled
        // back. The span then finishes without an OK status.
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when the OR IGNORE clause skipped the row.
          Long _result = __insertionAdapterOfDatabaseInputValue.insertAndReturnId(inputValue);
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
  public Object delete(final DatabaseInputValue inputValue, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputValueDao");
        } else {
          childSpan = null;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows removed, which is 0 when no row had that id.
          int _total = __deletionAdapterOfDatabaseInputValue.handle(inputValue);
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
  public Object update(final DatabaseInputValue inputValue, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputValueDao");
        } else {
          childSpan = null;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows changed, which is 0 when the id matched no row.
          int _total = __updateAdapterOfDatabaseInputValue.handle(inputValue);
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
  public Object insert(final List<? extends DatabaseInputValue> inputValue,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormInputValueDao");
        } else {
          childSpan = null;
        }
        __db.beginTransaction();
        try {
          // Every element is written under one transaction, so an exception on any of them rolls
          // back the whole batch. The list holds one id per element in input order, with -1 for
          // each skipped row.
          List<Long> _result = __insertionAdapterOfDatabaseInputValue.insertAndReturnIdsList(inputValue);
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

  // Maps each constant to its own name. Any constant without a case here throws
  // IllegalArgumentException, so a new InputValueType constant needs a matching case before rows
  // using it can be written.
  private String __InputValueType_enumToString(@NonNull final InputValue.InputValueType _value) {
    switch (_value) {
      case SingleInputValue:
      return "SingleInputValue";
      case SelectedOptionsInputValue:
      return "SelectedOptionsInputValue";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Uses the same scheme for value types; for example, DateTimeValue is stored as "DateTimeValue".
  // Both binders call this only when the value type is non-null.
  private String __ValueType_enumToString(@NonNull final Value.ValueType _value) {
    switch (_value) {
      case TextValue:
      return "TextValue";
      case IntegerValue:
      return "IntegerValue";
      case DoubleValue:
      return "DoubleValue";
      case UrlValue:
      return "UrlValue";
      case DateValue:
      return "DateValue";
      case DateTimeValue:
      return "DateTimeValue";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Returns an empty list because the enum columns are converted by the private mapping methods
  // above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
