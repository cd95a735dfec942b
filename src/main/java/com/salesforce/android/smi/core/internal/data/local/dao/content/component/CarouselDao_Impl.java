/*
 * Writes DatabaseCarousel rows, whose only column is parentEntryId, through a RoomDatabase. Three
 * adapters built in the constructor bind that single value into insert, delete and update
 * statements, and each public method runs one adapter inside a write transaction through
 * CoroutinesRoom.execute. Each call opens a child tracing span under the current Sentry span when
 * one exists. It marks the span OK only after the transaction is marked successful, and finishes
 * it after the transaction ends. No read query is defined here.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarousel;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarouselDao_Impl extends CarouselDao {
  private final RoomDatabase __db;

  // Serves both insert overloads.
  private final EntityInsertionAdapter<DatabaseCarousel> __insertionAdapterOfDatabaseCarousel;

  private final EntityDeletionOrUpdateAdapter<DatabaseCarousel> __deletionAdapterOfDatabaseCarousel;

  private final EntityDeletionOrUpdateAdapter<DatabaseCarousel> __updateAdapterOfDatabaseCarousel;

  public CarouselDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseCarousel = new EntityInsertionAdapter<DatabaseCarousel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Because parentEntryId is the only column, inserting for an entry that already has a
        // carousel row is skipped without error and the existing row stays.
        return "INSERT OR IGNORE INTO `DatabaseCarousel` (`parentEntryId`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseCarousel value) {
        statement.bindString(1, value.getParentEntryId());
      }
    };
    this.__deletionAdapterOfDatabaseCarousel = new EntityDeletionOrUpdateAdapter<DatabaseCarousel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Removes the carousel of one entry; deletes 0 rows when that entry has none.
        return "DELETE FROM `DatabaseCarousel` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseCarousel value) {
        statement.bindString(1, value.getParentEntryId());
      }
    };
    this.__updateAdapterOfDatabaseCarousel = new EntityDeletionOrUpdateAdapter<DatabaseCarousel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The only column is both the value set and the key matched.
        return "UPDATE OR ABORT `DatabaseCarousel` SET `parentEntryId` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseCarousel value) {
        // Both slots take the same parentEntryId, so the stored value stays unchanged; the count
        // that handle returns is 1 when a carousel row for that entry exists and 0 otherwise.
        statement.bindString(1, value.getParentEntryId());
        statement.bindString(2, value.getParentEntryId());
      }
    };
  }

  @Override
  public Object delete(final DatabaseCarousel entity, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        // Without an active span, dbOp is null and all tracing in this call is skipped.
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.CarouselDao") : null;
        __db.beginTransaction();
        try {
          // Number of rows removed, 0 or 1 for a given parentEntryId.
          int _total = __deletionAdapterOfDatabaseCarousel.handle(entity);
          // If handle throws, this line is skipped and endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          // dbOp.finish() runs only after endTransaction, and only when Sentry.getSpan() returned non-null.
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final DatabaseCarousel entity, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.CarouselDao") : null;
        __db.beginTransaction();
        try {
          // rowid of the new row; Room reports -1 when OR IGNORE skipped an existing
          // parentEntryId.
          long _result = __insertionAdapterOfDatabaseCarousel.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final DatabaseCarousel entity, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.CarouselDao") : null;
        __db.beginTransaction();
        try {
          // Any conflict raised by OR ABORT propagates from here and the transaction rolls back.
          int _total = __updateAdapterOfDatabaseCarousel.handle(entity);
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final List<? extends DatabaseCarousel> entities,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        final ISpan dbOp = iSpan != null ? iSpan.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.content.component.CarouselDao") : null;
        __db.beginTransaction();
        try {
          // One transaction covers the whole list, so a failure partway rolls back every earlier
          // insert; ids come back in input order.
          List<Long> _result = __insertionAdapterOfDatabaseCarousel.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (dbOp != null) {
            dbOp.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (dbOp != null) { dbOp.finish(); }
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are required, since the single column is bound and stored as a string.
    return Collections.emptyList();
  }
}
