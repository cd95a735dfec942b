/*
 * Persists single-input form sections to the DatabaseSingleInputSection table through Room, with
 * insert, delete and update adapters prepared once in the constructor and reused per call. Each
 * public operation runs inside CoroutinesRoom.execute as a write transaction that binds the model
 * and commits. It marks a child Sentry span OK when the caller already has a span. Rows are keyed
 * by the numeric id alone, and the section type is stored as its enum constant name.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseSingleInputSection;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleInputSectionDao_Impl extends SingleInputSectionDao {
  // Database used by all three adapters and by each transaction below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseSingleInputSection> __insertionAdapterOfDatabaseSingleInputSection;

  private final EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection> __deletionAdapterOfDatabaseSingleInputSection;

  private final EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection> __updateAdapterOfDatabaseSingleInputSection;

  public SingleInputSectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseSingleInputSection = new EntityInsertionAdapter<DatabaseSingleInputSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) yields NULL when the bound id equals 0, so a section whose id is still 0 is
        // written with a NULL id instead of 0, and any other id is stored as given. OR IGNORE
        // skips a conflicting row, in which case the returned id is -1.
        return "INSERT OR IGNORE INTO `DatabaseSingleInputSection` (`parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseSingleInputSection value) {
        // Bind positions 1 to 5 follow the column list above, and id comes last so that it feeds
        // the nullif.
        statement.bindString(1, value.getParentEntryId());
        // A missing next section is stored as NULL rather than as some placeholder string.
        if (value.getNextSectionInputId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNextSectionInputId());
        }
        // submitForm is a nullable Boolean: true binds 1, false binds 0 and null binds NULL, so an
        // unset flag stays distinct from false.
        final Integer _tmp;
        if (value.getSubmitForm() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSubmitForm() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // SectionType has a single mapped constant, so each row written here stores the text
        // "SingleInputSection".
        statement.bindString(4, __InputSection_SectionType_enumToString(value.getSectionType()));
        statement.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfDatabaseSingleInputSection = new EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on id only, so parentEntryId and the other fields of the model play no
        // part in choosing the row.
        return "DELETE FROM `DatabaseSingleInputSection` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseSingleInputSection value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDatabaseSingleInputSection = new EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw, so the enclosing transaction rolls back
        // instead of committing.
        return "UPDATE OR ABORT `DatabaseSingleInputSection` SET `parentEntryId` = ?,`nextSectionInputId` = ?,`submitForm` = ?,`sectionType` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseSingleInputSection value) {
        statement.bindString(1, value.getParentEntryId());
        if (value.getNextSectionInputId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNextSectionInputId());
        }
        final Integer _tmp;
        if (value.getSubmitForm() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSubmitForm() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindString(4, __InputSection_SectionType_enumToString(value.getSectionType()));
        // id is bound both as the new value and as the WHERE key, so an update rewrites every
        // other column but never changes which row it targets.
        statement.bindLong(5, value.getId());
        statement.bindLong(6, value.getId());
      }
    };
  }

  // Resolves to the row id reported for the inserted section, or to -1 when the insert was ignored
  // because of a conflict.
  @Override
  public Object insert(final DatabaseSingleInputSection model, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SingleInputSectionDao")
            : null;
        // A thrown exception reaches finally without setTransactionSuccessful, so the write is
        // rolled back; the span is finished either way but is marked OK only on success.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseSingleInputSection.insertAndReturnId(model);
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
  public Object delete(final DatabaseSingleInputSection model, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SingleInputSectionDao")
            : null;
        __db.beginTransaction();
        try {
          // Resolves to the number of rows removed, 0 when no section has this id.
          final Integer _tmpResult = __deletionAdapterOfDatabaseSingleInputSection.handle(model);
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
  public Object update(final DatabaseSingleInputSection model, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SingleInputSectionDao")
            : null;
        __db.beginTransaction();
        try {
          // Resolves to the number of rows updated, 0 when no section has this id.
          final Integer _tmpResult = __updateAdapterOfDatabaseSingleInputSection.handle(model);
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

  // The whole list is written in one transaction, so an exception on any model discards every row
  // of the batch, while conflicts are skipped rather than thrown.
  @Override
  public Object insert(final List<? extends DatabaseSingleInputSection> modelList,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // Trace the transaction as a child of the current Sentry span, if any.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null
            ? _parentSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.form.SingleInputSectionDao")
            : null;
        __db.beginTransaction();
        try {
          // Ids are returned in list order, one per model, with -1 for each model whose insert was
          // ignored.
          final List<Long> _result = __insertionAdapterOfDatabaseSingleInputSection.insertAndReturnIdsList(modelList);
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

  // Maps each InputSection.SectionType constant to the text stored in the sectionType column.
  private String __InputSection_SectionType_enumToString(
      @NonNull final InputSection.SectionType _value) {
    switch (_value) {
      case SingleInputSection:
      return "SingleInputSection";
      // Any constant other than SingleInputSection throws here, and inside a transaction that
      // aborts the whole write.
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Empty because all columns bind through built-in types and the private enum mapper, so no type
  // converter has to be registered.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
