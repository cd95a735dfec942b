/*
 * Stores date picker form inputs in the DatabaseDatePickerInput table through Kotlin suspend
 * functions. The constructor builds three statement adapters, each binding an entity's getters to
 * numbered placeholders. Insert, delete, update and batch insert run one adapter through
 * CoroutinesRoom.execute inside a database transaction. Each operation opens a Sentry child span
 * when a parent span is active, marks it OK only after the transaction is flagged successful, and
 * finishes it in finally. Rows are matched by the pair id and parentSectionId, and inputType is
 * stored as the enum constant's name.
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

/**
 * Implements the abstract DatePickerInputDao. The adapters are final, set once in the constructor,
 * and reused by every call along with __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatePickerInputDao_Impl extends DatePickerInputDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseInput.DatabaseDatePickerInput> __insertionAdapterOfDatabaseDatePickerInput;

  private final EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseDatePickerInput> __deletionAdapterOfDatabaseDatePickerInput;

  // Its bind fills all ten columns, then the two key placeholders of the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseDatePickerInput> __updateAdapterOfDatabaseDatePickerInput;

  public DatePickerInputDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder indexes 1 to 10 follow the column list in createQuery; changing the order on one
    // side alone would write values into the wrong columns.
    this.__insertionAdapterOfDatabaseDatePickerInput = new EntityInsertionAdapter<DatabaseInput.DatabaseDatePickerInput>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseInput.DatabaseDatePickerInput entity) {
        statement.bindLong(1, entity.getParentSectionId());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getLabel());
        // hintText, required, dateFormat and the three date strings may be null and get SQL NULL;
        // label, id and inputType go straight to bindString.
        if (entity.getHintText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHintText());
        }
        // The nullable Boolean becomes 1 for true, 0 for false, or NULL when unset, so all three
        // states are kept.
        final Integer _tmp;
        if (entity.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getDateFormat() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateFormat());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStartDate());
        }
        if (entity.getMinimumDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMinimumDate());
        }
        if (entity.getMaximumDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMaximumDate());
        }
        // Stores the constant name, so DatePickerInput becomes the text "DatePickerInput".
        statement.bindString(10, __InputType_enumToString(entity.getInputType()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness or key constraint is skipped instead of
        // failing, and the insert reports -1 for it.
        return "INSERT OR IGNORE INTO `DatabaseDatePickerInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfDatabaseDatePickerInput = new EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseDatePickerInput>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseInput.DatabaseDatePickerInput entity) {
        // Order follows the WHERE clause, id before parentSectionId, which is the reverse of the
        // insert column order.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getParentSectionId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseDatePickerInput` WHERE `id` = ? AND `parentSectionId` = ?";
      }
    };
    // Binds the same ten values as the insertion adapter, then the entity's id and parentSectionId
    // again at 11 and 12 to choose the row to overwrite.
    this.__updateAdapterOfDatabaseDatePickerInput = new EntityDeletionOrUpdateAdapter<DatabaseInput.DatabaseDatePickerInput>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseInput.DatabaseDatePickerInput entity) {
        statement.bindLong(1, entity.getParentSectionId());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getLabel());
        if (entity.getHintText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHintText());
        }
        final Integer _tmp;
        if (entity.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getDateFormat() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateFormat());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStartDate());
        }
        if (entity.getMinimumDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMinimumDate());
        }
        if (entity.getMaximumDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMaximumDate());
        }
        statement.bindString(10, __InputType_enumToString(entity.getInputType()));
        // The key comes from the same entity, so the SET writes id and parentSectionId back
        // unchanged; a row is found only if that stored pair already exists.
        statement.bindString(11, entity.getId());
        statement.bindLong(12, entity.getParentSectionId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation raise an exception, so the transaction is never
        // marked successful and endTransaction rolls back.
        return "UPDATE OR ABORT `DatabaseDatePickerInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`dateFormat` = ?,`startDate` = ?,`minimumDate` = ?,`maximumDate` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }
    };
  }

  // Suspends until the row is written, then resumes with the new row id, or -1 when OR IGNORE
  // skipped the row.
  @Override
  public Object insert(final DatabaseInput.DatabaseDatePickerInput input,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      @SuppressWarnings("Unboxing")
      public Long call() throws Exception {
        // With no active Sentry span the database work runs the same way, but nothing is traced.
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.DatePickerInputDao");
        }
        // The write commits only if setTransactionSuccessful is reached; if insertAndReturnId
        // throws, the flag stays unset and endTransaction in finally rolls back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDatabaseDatePickerInput.insertAndReturnId(input);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Runs on both success and failure, so an opened span is always finished; its status
          // stays unset when an exception escapes.
          __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
      }, continuation);
    }

    // Resumes with the number of rows removed, 0 when no row has the entity's id and
    // parentSectionId.
    @Override
    public Object delete(final DatabaseInput.DatabaseDatePickerInput input, final Continuation<? super Integer> continuation
      ) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
         @Override
         @NonNull
         public Integer call() throws Exception {
           ISpan _parentSpan = Sentry.getSpan();
           ISpan _span = null;
           if (_parentSpan != null) {
             _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.DatePickerInputDao");
           }
           // handle returns the affected row count for the one entity, so starting at 0 makes the
           // result exactly that count.
           int _total = 0;
           __db.beginTransaction();
           try {
             _total +=__deletionAdapterOfDatabaseDatePickerInput.handle(input);
             __db.setTransactionSuccessful();
             if (_span != null) {
               _span.setStatus(SpanStatus.OK);
             }
             return _total;
           } finally {
             __db.endTransaction();
            if (_span != null) {
              _span.finish();
           }
         }
       }
     }, continuation);
    }

    // Resumes with the number of rows rewritten; 0 means no stored row matched the key, and
    // nothing is inserted in that case.
    @Override
    public Object update(final DatabaseInput.DatabaseDatePickerInput input, final Continuation<? super Integer> continuation
    ) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
          @Override
          @NonNull
          public Integer call() throws Exception {
            ISpan _parentSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_parentSpan != null) {
              _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.DatePickerInputDao");
            }
            int _total = 0;
            __db.beginTransaction();
            try {
              _total +=__updateAdapterOfDatabaseDatePickerInput.handle(input);
              __db.setTransactionSuccessful();
              if (_span != null) {
                _span.setStatus(SpanStatus.OK);
              }
              return _total;
            } finally {
              __db.endTransaction();
              if (_span != null) {
                _span.finish();
              }
            }
          }
        }, continuation);
      }

    // All elements are inserted in one transaction, so an exception on any element also rolls back
    // the earlier ones. Ids come back in input order, with -1 for each ignored row, and an empty
    // list gives an empty result.
    @Override
    public Object insert(final List<? extends DatabaseInput.DatabaseDatePickerInput> inputs,
        final Continuation<? super List<Long>> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
        @Override
        @NonNull
        public List<Long> call() throws Exception {
          ISpan _parentSpan = Sentry.getSpan();
          ISpan _span = null;
          if (_parentSpan != null) {
            _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.DatePickerInputDao");
          }
          __db.beginTransaction();
          try {
            List<Long> _result = __insertionAdapterOfDatabaseDatePickerInput.insertAndReturnIdsList(inputs);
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

    // Maps each of the four listed constants to its own name. Any other value reaches default and
    // throws IllegalArgumentException during bind, which fails the surrounding transaction.
    private String __InputType_enumToString(
        @NonNull final Input.InputType _value) {
      switch (_value) {
        case SelectInput:
          return "SelectInput";
        case OptionPickerInput:
          return "OptionPickerInput";
        case DatePickerInput:
          return "DatePickerInput";
        case TextInput:
          return "TextInput";
        default:
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
              + _value);
      }
    }

    // Reports no type converters, since every column is bound from strings, longs or the enum
    // mapping above.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
    }
  }
