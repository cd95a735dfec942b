/*
 * Stores and loads routing-result records in the DatabaseRoutingResult table through Room. The
 * insert, batch-insert, delete and update methods each suspend the caller and run one prebuilt
 * adapter statement inside its own transaction. The read method is a blocking single-row SELECT.
 * The two enum fields are stored as text through private switch converters, and the optional
 * EstimatedWaitTime is spread across two nullable columns. Every operation opens a Sentry child
 * span, but only when a parent span is current.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingResult;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Concrete RoutingResultDao whose three adapters are built once in the constructor and reused by
 * every write call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoutingResultDao_Impl extends RoutingResultDao {
  // Shared by all adapters and queries; every transaction and cursor in this class goes through
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseRoutingResult> __insertionAdapterOfDatabaseRoutingResult;

  private final EntityDeletionOrUpdateAdapter<DatabaseRoutingResult> __deletionAdapterOfDatabaseRoutingResult;

  private final EntityDeletionOrUpdateAdapter<DatabaseRoutingResult> __updateAdapterOfDatabaseRoutingResult;

  public RoutingResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind indices must follow the column order in createQuery exactly, or values land in the
    // wrong columns.
    this.__insertionAdapterOfDatabaseRoutingResult = new EntityInsertionAdapter<DatabaseRoutingResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a row that breaks a table constraint, such as a duplicate key, get
        // skipped silently instead of raising an error.
        return "INSERT OR IGNORE INTO `DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRoutingResult entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getRecordId());
        final String _tmp;
        // Enum values are written as text; the converter throws IllegalArgumentException for any
        // constant it does not list.
        _tmp = __RoutingFailureType_toFailureTypeString(entity.getFailureType());
        statement.bindString(3, _tmp);
        final String _tmp_1;
        _tmp_1 = __RoutingType_toRoutingTypeString(entity.getRoutingType());
        statement.bindString(4, _tmp_1);
        statement.bindString(5, entity.getFailureReason());
        statement.bindString(6, entity.getParentEntryId());
        // A null EstimatedWaitTime writes NULL to both columns; otherwise each part is written on
        // its own and may still be NULL. For example, (true, 120) binds 1 and 120, while (null,
        // 45) binds NULL and 45.
        final EstimatedWaitTime _tmpEstimatedWaitTime = entity.getEstimatedWaitTime();
        if (_tmpEstimatedWaitTime != null) {
          final Integer _tmp_2;
          // The Boolean is tri-state: null stays NULL, and true or false become 1 or 0.
          if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmp_2);
          }
          if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
      }
    };
    // Deletion matches on id only, so the entity's other fields do not affect which row is
    // removed.
    this.__deletionAdapterOfDatabaseRoutingResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseRoutingResult` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRoutingResult entity) {
        statement.bindString(1, entity.getId());
      }
    };
    // Rewrites every column of the row whose id matches the entity's id.
    this.__updateAdapterOfDatabaseRoutingResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint conflict into an exception, which then reaches the caller's
        // transaction and rolls it back.
        return "UPDATE OR ABORT `DatabaseRoutingResult` SET `id` = ?,`recordId` = ?,`failureType` = ?,`routingType` = ?,`failureReason` = ?,`parentEntryId` = ?,`isEWTRequested` = ?,`estimatedWaitTimeInSeconds` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DatabaseRoutingResult entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getRecordId());
        final String _tmp;
        _tmp = __RoutingFailureType_toFailureTypeString(entity.getFailureType());
        statement.bindString(3, _tmp);
        final String _tmp_1;
        _tmp_1 = __RoutingType_toRoutingTypeString(entity.getRoutingType());
        statement.bindString(4, _tmp_1);
        statement.bindString(5, entity.getFailureReason());
        statement.bindString(6, entity.getParentEntryId());
        final EstimatedWaitTime _tmpEstimatedWaitTime = entity.getEstimatedWaitTime();
        if (_tmpEstimatedWaitTime != null) {
          final Integer _tmp_2;
          if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmp_2);
          }
          if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // The WHERE id gets the same value as parameter 1, so this path can never move a row to a
        // different id.
        statement.bindString(9, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final DatabaseRoutingResult entry, final Continuation<? super Long> continuation) {
    // With inTransaction set to true, the callable runs on Room's transaction executor while the
    // coroutine suspends; the Object return matches the Kotlin suspend signature.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The span status is set to OK only after success and is finished in finally, so a failed
        // write closes its span without an OK status.
        final ISpan parentSpan_ = Sentry.getSpan();
        final ISpan span_ = parentSpan_ != null ? parentSpan_.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao") : null;
        // setTransactionSuccessful must run before endTransaction, or the write is rolled back
        // when endTransaction runs.
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfDatabaseRoutingResult.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          if (span_ != null) {
            span_.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (span_ != null) {
            span_.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends DatabaseRoutingResult> entries,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan parentSpan_ = Sentry.getSpan();
        final ISpan span_ = parentSpan_ != null ? parentSpan_.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao") : null;
        __db.beginTransaction();
        try {
          // Returns one id per entry, in input order, with -1 for each skipped row; the whole
          // batch shares one transaction, so an exception undoes all of it.
          final List<Long> _result = __insertionAdapterOfDatabaseRoutingResult.insertAndReturnIdsList(entries);
          __db.setTransactionSuccessful();
          if (span_ != null) {
            span_.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (span_ != null) {
            span_.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DatabaseRoutingResult entry, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan parentSpan_ = Sentry.getSpan();
        final ISpan span_ = parentSpan_ != null ? parentSpan_.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows affected: 0 when no row has that id.
          _total += __deletionAdapterOfDatabaseRoutingResult.handle(entry);
          __db.setTransactionSuccessful();
          if (span_ != null) {
            span_.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (span_ != null) {
            span_.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseRoutingResult entry, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan parentSpan_ = Sentry.getSpan();
        final ISpan span_ = parentSpan_ != null ? parentSpan_.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          // 0 means no row matched the entity's id and nothing changed.
          _total += __updateAdapterOfDatabaseRoutingResult.handle(entry);
          __db.setTransactionSuccessful();
          if (span_ != null) {
            span_.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (span_ != null) {
            span_.finish();
          }
        }
      }
    }, continuation);
  }

  // Blocking and not suspending. It runs no explicit transaction, and its span never gets an OK
  // status.
  @Override
  public DatabaseRoutingResult read(final String id) {
    final ISpan parentSpan_ = Sentry.getSpan();
    final ISpan span_ = parentSpan_ != null ? parentSpan_.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.RoutingResultDao") : null;
    final String _sql = "SELECT * FROM DatabaseRoutingResult WHERE id = ?";
    // The pooled statement is acquired with one argument slot and must be released, which happens
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Room check that rejects this blocking query when it would conflict with an open suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final int _cursorIndexOfFailureType = CursorUtil.getColumnIndexOrThrow(_cursor, "failureType");
      final int _cursorIndexOfRoutingType = CursorUtil.getColumnIndexOrThrow(_cursor, "routingType");
      final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
      final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntryId");
      final int _cursorIndexOfIsEWTRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isEWTRequested");
      final int _cursorIndexOfEstimatedWaitTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedWaitTimeInSeconds");
      final DatabaseRoutingResult _result;
      // Only the first row is used; an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpRecordId;
        _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        final RoutingFailureType _tmpFailureType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFailureType);
        _tmpFailureType = __RoutingFailureType_stringToFailureType(_tmp);
        final RoutingType _tmpRoutingType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRoutingType);
        _tmpRoutingType = __RoutingType_stringToRoutingType(_tmp_1);
        final String _tmpFailureReason;
        _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
        final String _tmpParentEntryId;
        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
        final EstimatedWaitTime _tmpEstimatedWaitTime;
        // The wait-time object is null only when both columns are NULL. Writing
        // EstimatedWaitTime(null, null) stores two NULLs, so it reads back as a null object rather
        // than an empty one.
        if (_cursor.isNull(_cursorIndexOfIsEWTRequested) && _cursor.isNull(_cursorIndexOfEstimatedWaitTimeInSeconds)) {
          _tmpEstimatedWaitTime = null;
        } else {
          final Boolean _tmpIsEWTRequested;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsEWTRequested)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEWTRequested);
          }
          // Any nonzero value reads as true; 0 reads as false. A row with isEWTRequested 0 and
          // NULL seconds becomes EstimatedWaitTime(false, null).
          _tmpIsEWTRequested = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmpEstimatedWaitTimeInSeconds;
          if (_cursor.isNull(_cursorIndexOfEstimatedWaitTimeInSeconds)) {
            _tmpEstimatedWaitTimeInSeconds = null;
          } else {
            _tmpEstimatedWaitTimeInSeconds = _cursor.getInt(_cursorIndexOfEstimatedWaitTimeInSeconds);
          }
          _tmpEstimatedWaitTime = new EstimatedWaitTime(_tmpIsEWTRequested, _tmpEstimatedWaitTimeInSeconds);
        }
        // The constructor takes the wait time before parentEntryId, which is not the column order.
        _result = new DatabaseRoutingResult(_tmpId,_tmpRecordId,_tmpFailureType,_tmpRoutingType,_tmpFailureReason,_tmpEstimatedWaitTime,_tmpParentEntryId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on success and on exceptions: the cursor is closed, the span finished, and
      // the statement returned to the pool.
      _cursor.close();
      if (span_ != null) {
        span_.finish();
      }
      _statement.release();
    }
  }

  // Stores each constant as its exact name. This mapping must stay the inverse of the
  // string-to-enum converter, so a new constant needs a case in both.
  private String __RoutingFailureType_toFailureTypeString(@NonNull final RoutingFailureType value) {
    switch (value) {
      case None: {
        return "None";
      }
      case Unknown: {
        return "Unknown";
      }
      case SubmissionError: {
        return "SubmissionError";
      }
      case RoutingError: {
        return "RoutingError";
      }
      case Cancelled: {
        return "Cancelled";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  // Same scheme as the failure-type converter, for the two routing types.
  private String __RoutingType_toRoutingTypeString(@NonNull final RoutingType value) {
    switch (value) {
      case Initial: {
        return "Initial";
      }
      case Transfer: {
        return "Transfer";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  // Any stored text outside these five names throws IllegalArgumentException, which makes the
  // whole read call fail instead of returning null.
  private RoutingFailureType __RoutingFailureType_stringToFailureType(@NonNull final String value) {
    switch (value) {
      case "None": {
        return RoutingFailureType.None;
      }
      case "Unknown": {
        return RoutingFailureType.Unknown;
      }
      case "SubmissionError": {
        return RoutingFailureType.SubmissionError;
      }
      case "RoutingError": {
        return RoutingFailureType.RoutingError;
      }
      case "Cancelled": {
        return RoutingFailureType.Cancelled;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Text other than "Initial" or "Transfer" throws, which aborts the read.
  private RoutingType __RoutingType_stringToRoutingType(@NonNull final String value) {
    switch (value) {
      case "Initial": {
        return RoutingType.Initial;
      }
      case "Transfer": {
        return RoutingType.Transfer;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Returns an empty list, so this DAO depends on no type-converter classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
