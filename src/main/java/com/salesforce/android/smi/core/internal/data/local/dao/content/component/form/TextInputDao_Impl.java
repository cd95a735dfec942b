/*
 * Stores text-input form fields as rows of the DatabaseTextInput table through Room, offering
 * delete, single insert, update and batch insert as coroutine calls. The constructor builds three
 * statement adapters that own the SQL and the binding of entity fields to placeholders, and each
 * public method runs one adapter inside a write transaction. Enum-typed fields are written as
 * their constant names by the private switch converters, which the insert and update binders
 * share. Every operation also opens a Sentry child span when a span is active and finishes it
 * after the transaction ends.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Rows are keyed by the pair of id and parentSectionId, so the same id may exist once per parent
 * section.
 */
public final class TextInputDao_Impl extends TextInputDao {
  /**
   * Database that every adapter is built on and every transaction is opened on.
   */
  private final RoomDatabase db;

  /**
   * Adapter for single and batch inserts; a conflicting key makes SQLite skip the row rather than
   * throw.
   */
  private final EntityInsertionAdapter<DatabaseTextInput> __insertionAdapterOfDatabaseTextInput;

  /**
   * Adapter that binds only the two key columns, so the other fields of the entity passed to
   * delete are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DatabaseTextInput> __deletionAdapterOfDatabaseTextInput;

  /**
   * Adapter that overwrites all twelve columns of the row matched by the entity's own key.
   */
  private final EntityDeletionOrUpdateAdapter<DatabaseTextInput> __updateAdapterOfDatabaseTextInput;

  public TextInputDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDatabaseTextInput = new EntityInsertionAdapter<DatabaseTextInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a duplicate (id, parentSectionId) leave the stored row untouched, and
        // the insert then reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `DatabaseTextInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes must follow the column order in the query above, so adding or moving a
      // column means changing both together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseTextInput entity) {
        // parentSectionId, id and label are bound without a null check, so these fields are
        // treated as always present.
        statement.bindLong(1, entity.getParentSectionId());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getLabel());
        if (entity.getHintText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHintText());
        }
        // SQLite has no boolean type, so required is stored as an integer: true binds 1, false
        // binds 0, and a null Boolean binds NULL and stays distinct from false.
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
        // Each optional enum binds NULL when absent; otherwise its converter writes the constant
        // name, for example Multiline is stored as the text "Multiline".
        if (entity.getTextInputType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __TextInputType_textInputTypeToString(entity.getTextInputType()));
        }
        if (entity.getPlaceholder() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPlaceholder());
        }
        if (entity.getPrefixText() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPrefixText());
        }
        if (entity.getMaximumCharacterCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getMaximumCharacterCount());
        }
        if (entity.getTextContentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, __TextContentType_textContentTypeToString(entity.getTextContentType()));
        }
        if (entity.getKeyboardType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, __TextKeyboardType_textKeyboardTypeToString(entity.getKeyboardType()));
        }
        // inputType has no null branch and its converter takes a non-null value, so every row
        // carries an input type name.
        statement.bindString(12, __InputType_inputTypeToString(entity.getInputType()));
      }
    };
    this.__deletionAdapterOfDatabaseTextInput = new EntityDeletionOrUpdateAdapter<DatabaseTextInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both key columns are matched, so deleting id "q1" under parent section 5 leaves a row
        // "q1" under section 6 alone.
        return "DELETE FROM `DatabaseTextInput` WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseTextInput entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getParentSectionId());
      }
    };
    this.__updateAdapterOfDatabaseTextInput = new EntityDeletionOrUpdateAdapter<DatabaseTextInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw, which stops the enclosing transaction from
        // being marked successful so endTransaction rolls it back.
        return "UPDATE OR ABORT `DatabaseTextInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`textInputType` = ?,`placeholder` = ?,`prefixText` = ?,`maximumCharacterCount` = ?,`textContentType` = ?,`keyboardType` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseTextInput entity) {
        // Indexes 1 to 12 bind the new column values exactly as the insert binder does; 13 and 14
        // bind the WHERE key.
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
        if (entity.getTextInputType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __TextInputType_textInputTypeToString(entity.getTextInputType()));
        }
        if (entity.getPlaceholder() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPlaceholder());
        }
        if (entity.getPrefixText() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPrefixText());
        }
        if (entity.getMaximumCharacterCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getMaximumCharacterCount());
        }
        if (entity.getTextContentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, __TextContentType_textContentTypeToString(entity.getTextContentType()));
        }
        if (entity.getKeyboardType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, __TextKeyboardType_textKeyboardTypeToString(entity.getKeyboardType()));
        }
        statement.bindString(12, __InputType_inputTypeToString(entity.getInputType()));
        // The WHERE key is taken from the same entity as the SET values, so a row is found by its
        // current id and parentSectionId and an update cannot move it to a different key.
        statement.bindString(13, entity.getId());
        statement.bindLong(14, entity.getParentSectionId());
      }
    };
  }

  /**
   * Resolves to the number of rows removed, which is 0 when no row has the entity's key. The
   * Object return and Continuation parameter are Kotlin's suspend-function calling convention.
   */
  @Override
  public Object delete(final DatabaseTextInput message, final Continuation<? super Integer> continuation) {
    // Passing true asks CoroutinesRoom to run the Callable as a transactional write off the
    // caller's thread and deliver its result through the continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
            // When no Sentry span is active the child span stays null and each span call below is
            // skipped.
            final ISpan _sentry_tracer = Sentry.getSpan();
            final ISpan _sentry_rdbSpan = _sentry_tracer != null
                ? _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.TextInputDao") : null;
        db.beginTransaction();
        try {
          final int _result = __deletionAdapterOfDatabaseTextInput.handle(message);
          // Only reached when the adapter did not throw; an exception skips this and the status
          // update, so endTransaction rolls back and the span finishes without an OK status.
          db.setTransactionSuccessful();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.setStatus(SpanStatus.OK);
            }
          return _result;
        } finally {
          // Runs on success and failure alike, closing the transaction before finishing the span
          // so the span covers the commit or rollback.
          db.endTransaction();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.finish();
            }
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the new row id, or -1 when the key already exists and the insert was ignored.
   */
  @Override
  public Object insert(final DatabaseTextInput message, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
            final ISpan _sentry_tracer = Sentry.getSpan();
            final ISpan _sentry_rdbSpan = _sentry_tracer != null
                ? _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.TextInputDao") : null;
        db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseTextInput.insertAndReturnId(message);
          db.setTransactionSuccessful();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.setStatus(SpanStatus.OK);
            }
          return _result;
        } finally {
          db.endTransaction();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.finish();
            }
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the number of rows changed, which is 0 when no row has the entity's key; the
   * entity is not inserted in that case.
   */
  @Override
  public Object update(final DatabaseTextInput message, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
            final ISpan _sentry_tracer = Sentry.getSpan();
            final ISpan _sentry_rdbSpan = _sentry_tracer != null
                ? _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.TextInputDao") : null;
        db.beginTransaction();
        try {
          final int _result = __updateAdapterOfDatabaseTextInput.handle(message);
          db.setTransactionSuccessful();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.setStatus(SpanStatus.OK);
            }
          return _result;
        } finally {
          db.endTransaction();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.finish();
            }
        }
      }
    }, continuation);
  }

  /**
   * Inserts all elements in one transaction and resolves to one id per element in iteration order,
   * with -1 for each element whose key already exists. An exception from any element rolls back
   * the whole batch.
   */
  @Override
  public Object insert(final List<? extends DatabaseTextInput> message,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
            final ISpan _sentry_tracer = Sentry.getSpan();
            final ISpan _sentry_rdbSpan = _sentry_tracer != null
                ? _sentry_tracer.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.TextInputDao") : null;
        db.beginTransaction();
        try {
          // Ignored duplicates do not throw, so a batch mixing new and existing keys commits the
          // new rows and reports -1 for the rest.
          final List<Long> _result = __insertionAdapterOfDatabaseTextInput.insertAndReturnIdsList(message);
          db.setTransactionSuccessful();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.setStatus(SpanStatus.OK);
            }
          return _result;
        } finally {
          db.endTransaction();
            if (_sentry_rdbSpan != null) {
                _sentry_rdbSpan.finish();
            }
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because the enum columns are converted by the private methods below
   * rather than by separate type-converter classes.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Each converter writes the constant's own name, so stored text matches the constant name
   * exactly; a constant with no case here reaches the default branch and throws
   * IllegalArgumentException, which fails the insert or update inside its transaction.
   */
  private String __InputType_inputTypeToString(@NonNull final InputType _value) {
    switch (_value) {
      case SelectInput: return "SelectInput";
      case OptionPickerInput: return "OptionPickerInput";
      case DatePickerInput: return "DatePickerInput";
      case TextInput: return "TextInput";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * URL and EmailAddress also appear in TextKeyboardType below with the same text, and the two are
   * kept apart only by being stored in separate columns.
   */
  private String __TextContentType_textContentTypeToString(
      @NonNull final TextContentType _value) {
    switch (_value) {
      case Name: return "Name";
      case NamePrefix: return "NamePrefix";
      case GivenName: return "GivenName";
      case MiddleName: return "MiddleName";
      case FamilyName: return "FamilyName";
      case NameSuffix: return "NameSuffix";
      case Nickname: return "Nickname";
      case JobTitle: return "JobTitle";
      case OrganizationName: return "OrganizationName";
      case Location: return "Location";
      case FullStreetAddress: return "FullStreetAddress";
      case StreetAddressLine1: return "StreetAddressLine1";
      case StreetAddressLine2: return "StreetAddressLine2";
      case AddressCity: return "AddressCity";
      case AddressState: return "AddressState";
      case AddressCityAndState: return "AddressCityAndState";
      case Sublocality: return "Sublocality";
      case CountryName: return "CountryName";
      case PostalCode: return "PostalCode";
      case TelephoneNumber: return "TelephoneNumber";
      case EmailAddress: return "EmailAddress";
      case URL: return "URL";
      case CreditCardNumber: return "CreditCardNumber";
      case Username: return "Username";
      case Password: return "Password";
      case NewPassword: return "NewPassword";
      case OneTimeCode: return "OneTimeCode";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Values for the textInputType column; null never reaches this method because the binders bind
   * NULL first.
   */
  private String __TextInputType_textInputTypeToString(
      @NonNull final TextInputType _value) {
    switch (_value) {
      case Singleline: return "Singleline";
      case Multiline: return "Multiline";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Values for the keyboardType column; a null keyboard type is bound as NULL before this
   * converter is called.
   */
  private String __TextKeyboardType_textKeyboardTypeToString(
      @NonNull final TextKeyboardType _value) {
    switch (_value) {
      case Default: return "Default";
      case AsciiCapable: return "AsciiCapable";
      case NumbersAndPunctuation: return "NumbersAndPunctuation";
      case URL: return "URL";
      case NumberPad: return "NumberPad";
      case PhonePad: return "PhonePad";
      case NamePhonePad: return "NamePhonePad";
      case EmailAddress: return "EmailAddress";
      case DecimalPad: return "DecimalPad";
      case Twitter: return "Twitter";
      case WebSearch: return "WebSearch";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
