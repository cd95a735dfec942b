/*
 * Loads every row of the DatabaseActiveParticipant view into a list, blocking the calling thread.
 * When a Sentry span is active, the query is timed under a child span.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseActiveParticipant;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActiveParticipantDao_Impl extends ActiveParticipantDao {
  private final RoomDatabase __db;

  public ActiveParticipantDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<DatabaseActiveParticipant> read() {
    final ISpan _scope = Sentry.getSpan();
    final ISpan _schedulerSpan = _scope != null ? _scope.startChild("db.sql.room", "com.salesforce.android.smi.core.internal.data.local.dao.ActiveParticipantDao") : null;
    final String _sql = "SELECT `conversationId`, `subject`, `entryId` FROM (SELECT * FROM DatabaseActiveParticipant)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if called inside a suspending Room transaction, because this read blocks the
    // thread instead of suspending.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count, and no rows gives an empty list rather than null.
      final List<DatabaseActiveParticipant> _result = new ArrayList<DatabaseActiveParticipant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DatabaseActiveParticipant _item;
        final UUID _tmpConversationId;
        // Columns are read by position (0, 1, 2), matching the SELECT order; conversationId is
        // stored as a UUID byte blob.
        _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(1);
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(2);
        _item = new DatabaseActiveParticipant(_tmpConversationId,_tmpSubject,_tmpEntryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor, ends the span and returns the statement to Room's
      // pool, even when mapping a row throws.
      _cursor.close();
      if (_schedulerSpan != null) {
        _schedulerSpan.finish();
      }
      _statement.release();
    }
  }
}
