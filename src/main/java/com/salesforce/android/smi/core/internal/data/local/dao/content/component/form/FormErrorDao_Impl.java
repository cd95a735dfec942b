/*
 * Stores form errors in the DatabaseFormError table through Kotlin suspend functions. The
 * constructor builds insert, delete and update statement adapters. Each public method runs one
 * adapter inside a database transaction via CoroutinesRoom.execute, wrapped in an optional Sentry
 * child span that is marked OK on success and finished in finally. Rows are located only by
 * parentEntryId, and errorType is stored as its enum constant name through
 * __ErrorType_enumToString.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormError;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Extends the abstract FormErrorDao. The three final adapters are set once in the constructor and
 * shared by every call together with __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FormErrorDao_Impl extends FormErrorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseFormError> __insertionAdapterOfDatabaseFormError;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormError> __deletionAdapterOfDatabaseFormError;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormError> __updateAdapterOfDatabaseFormError;

  public FormErrorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 4 match the column order parentEntryId, errorType, errorMessage,
    // errorCode; only errorCode may be NULL, and the others use bindString.
    this.__insertionAdapterOfDatabaseFormError = new EntityInsertionAdapter<DatabaseFormError>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormError entity) {
        statement.bindString(1, entity.getParentEntryId());
        // Writes the constant name, so ErrorType.FormRequestExpired is stored as
        // "FormRequestExpired".
        statement.bindString(2, __ErrorType_enumToString(entity.getErrorType()));
        statement.bindString(3, entity.getErrorMessage());
        if (entity.getErrorCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getErrorCode());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A row that conflicts with a uniqueness or key constraint is skipped, and the insert
        // reports -1 instead of throwing.
        return "INSERT OR IGNORE INTO `DatabaseFormError` (`parentEntryId`,`errorType`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }
    };
    // Only parentEntryId is bound, so this deletes every row carrying that value, whatever its
    // other fields hold.
    this.__deletionAdapterOfDatabaseFormError = new EntityDeletionOrUpdateAdapter<DatabaseFormError>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormError entity) {
        statement.bindString(1, entity.getParentEntryId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseFormError` WHERE `parentEntryId` = ?";
      }
    };
    // Binds four new values, then parentEntryId again for the WHERE clause; the SET writes the
    // same parentEntryId back, so the key never changes.
    this.__updateAdapterOfDatabaseFormError = new EntityDeletionOrUpdateAdapter<DatabaseFormError>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseFormError entity) {
        statement.bindString(1, entity.getParentEntryId());
        statement.bindString(2, __ErrorType_enumToString(entity.getErrorType()));
        statement.bindString(3, entity.getErrorMessage());
        if (entity.getErrorCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getErrorCode());
        }
        statement.bindString(5, entity.getParentEntryId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Every row sharing the parentEntryId is overwritten with this entity's type, message and
        // code. OR ABORT turns a constraint violation into an exception, so the transaction rolls
        // back.
        return "UPDATE OR ABORT `DatabaseFormError` SET `parentEntryId` = ?,`errorType` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `parentEntryId` = ?";
      }
    };
  }

  // Resumes with the new row id, or -1 when OR IGNORE skipped the row.
  @Override
  public Object insert(final DatabaseFormError formError, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      @SuppressWarnings("Unboxing")
      public Long call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormErrorDao");
        }
        // The write commits only if setTransactionSuccessful is reached; an exception from the
        // adapter skips it, and endTransaction in finally rolls back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDatabaseFormError.insertAndReturnId(formError);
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

  // Resumes with the number of rows deleted. This can exceed 1 when several rows share the
  // parentEntryId, and is 0 when none match.
  @Override
  public Object delete(final DatabaseFormError formError, final Continuation<? super Integer> continuation
  ) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormErrorDao");
        }
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfDatabaseFormError.handle(formError);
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

  // Resumes with the number of rows updated; when none match, nothing is inserted and the result
  // is 0.
  @Override
  public Object update(final DatabaseFormError formError, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormErrorDao");
        }
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfDatabaseFormError.handle(formError);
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

  // All elements go through one transaction, so an exception rolls back every earlier row. Ids
  // come back in input order, with -1 for each ignored row.
  @Override
  public Object insert(final List<? extends DatabaseFormError> formErrors,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.FormErrorDao");
        }
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDatabaseFormError.insertAndReturnIdsList(formErrors);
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

  // Covers the four listed constants by name. Any other value throws IllegalArgumentException
  // during binding, which fails the whole operation.
  private String __ErrorType_enumToString(@NonNull final FormError.ErrorType _value) {
    switch (_value) {
      case InvalidFormResponse:
        return "InvalidFormResponse";
      case FormRequestExpired:
        return "FormRequestExpired";
      case ApiResultErrorCode:
        return "ApiResultErrorCode";
      case InternalServerError:
        return "InternalServerError";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // No type converters are needed because the enum is mapped by the private method above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
