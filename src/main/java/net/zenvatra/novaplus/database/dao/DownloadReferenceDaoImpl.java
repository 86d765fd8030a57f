/*
 * Stores and queries rows of the DownloadReference table through Room, each row pairing a content
 * id with a profile id and a watched time. The constructor builds one insertion adapter and three
 * reusable SQL statements. The write methods acquire a statement, bind it, run it inside a
 * transaction and release it. Reads instead acquire a pooled RoomSQLiteQuery for each call and
 * release it once the cursor is closed. Each overriding method except observeReferences is a
 * suspend function seen from Java: it takes a Continuation and hands its Callable to
 * CoroutinesRoom.execute, while observeReferences returns a Flow that re-runs its query whenever
 * the table changes.
 */
package net.zenvatra.novaplus.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import net.zenvatra.novaplus.database.model.DownloadReference;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadReferenceDaoImpl implements DownloadReferenceDao {
  public final RoomDatabase db;

  // Uses INSERT OR IGNORE, so a reference that collides with an existing key or unique constraint
  // is skipped without error, and the stored row keeps its old watchedTime.
  public final EntityInsertionAdapter<DownloadReference> insertAdapter;

  // Compiled once and reused by deleteReference; "profileId IS ?" also matches rows whose
  // profileId is NULL when null is bound, but "contentId=?" never matches when a null contentId is
  // bound.
  public final SharedSQLiteStatement deleteAdapter;

  // Parameter order is watchedTime, profileId, contentId, and updateWatchedTime binds in exactly
  // that order.
  public final SharedSQLiteStatement updateWatchedTimeAdapter;

  // Touches only rows with a NULL profileId, so rows already owned by any profile are never
  // reassigned.
  public final SharedSQLiteStatement updateProfileIdAdapter;

  public DownloadReferenceDaoImpl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<DownloadReference>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an entity id of 0 into NULL, which SQLite replaces with a fresh rowid when
        // id is an integer primary key; any other id is inserted as given.
        return "INSERT OR IGNORE INTO `DownloadReference` (`contentId`,`profileId`,`watchedTime`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadReference entity) {
        // String fields may be null and are bound as SQL NULL, while watchedTime and id are
        // primitive ints bound with bindLong.
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        if (entity.profileId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.profileId);
        }
        statement.bindLong(3, entity.watchedTime);
        statement.bindLong(4, entity.id);
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DownloadReference WHERE profileId IS ? AND contentId=?";
        return _query;
      }
    };
    this.updateWatchedTimeAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE DownloadReference SET watchedTime=? WHERE profileId IS ? AND contentId=?";
        return _query;
      }
    };
    this.updateProfileIdAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE DownloadReference SET profileId=? WHERE profileId IS NULL";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a String or int.
    return Collections.emptyList();
  }

  // Resolves to null both when no row matches and when the matched watchedTime is NULL; if several
  // rows match, only the first row SQLite returns is read.
  @Override
  public Object getWatchedTime(final String profileId, final String contentId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT watchedTime FROM DownloadReference WHERE profileId IS ? AND contentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    // The signal lets cancelling the calling coroutine abort the running query; false on the next
    // line means the read is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query object to Room's pool, so it must not be touched after this call;
          // the finally block makes this happen even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateWatchedTime(final String profileId, final String contentId,
      final int watchedTime, final Continuation<? super Unit> $completion) {
    // true asks Room to run the Callable on its transaction executor, because the statement
    // modifies the table.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is reused across calls, so it is bound fresh every time and handed
        // back in the outer finally.
        final SupportSQLiteStatement _stmt = updateWatchedTimeAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, watchedTime);
        _argIndex = 2;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 3;
        if (contentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, contentId);
        }
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the change back; when nothing matches, zero rows change and no error is raised.
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          updateWatchedTimeAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs a single insert in its own transaction; because of OR IGNORE, a duplicate reference
  // completes normally without changing anything.
  @Override
  public Object insertReference(final DownloadReference reference,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertAdapter.insert(reference);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Gives every reference with no profile to the given profile; for example, two NULL-profile rows
  // and a call with "p1" leave both rows owned by "p1". Passing null rewrites NULL as NULL, which
  // changes nothing.
  @Override
  public Object assignOrphanedReferences(final String profileId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateProfileIdAdapter.acquire();
        int _argIndex = 1;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          updateProfileIdAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts how many other profiles hold the same content. Because "!=" is used instead of IS, rows
  // with a NULL profileId are never counted and a null profileId argument yields 0. With rows
  // (c1,p1), (c1,p2) and (c1,NULL), a call for c1 and p1 returns 1.
  @Override
  public Object countReferences(final String contentId, final String profileId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(contentId) FROM DownloadReference WHERE contentId=? AND profileId != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // count() always produces exactly one row, so the result here is a number rather than
          // null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The query object is bound once here and kept for the Flow's lifetime, since the Callable runs
  // again each time the DownloadReference table is invalidated.
  @Override
  public Flow<List<DownloadReference>> observeReferences(final String profileId) {
    final String _sql = "SELECT * FROM DownloadReference WHERE profileId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The table-name array tells Room which invalidations should re-run the query; false means
    // each run happens outside a transaction.
    return CoroutinesRoom.createFlow(db, false, new String[] {"DownloadReference"}, new Callable<List<DownloadReference>>() {
      @Override
      @NonNull
      public List<DownloadReference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed order; a missing column
          // throws instead of silently reading the wrong field.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presizing to the row count avoids regrowing the list while rows are copied.
          final List<DownloadReference> _result = new ArrayList<DownloadReference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadReference _item;
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpWatchedTime;
            _tmpWatchedTime = _cursor.getInt(_cursorIndexOfWatchedTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new DownloadReference(_tmpContentId,_tmpProfileId,_tmpWatchedTime,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query itself must stay alive for the
          // next emission.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes at most the rows matching both ids; a null profileId targets rows with a NULL profile.
  @Override
  public Object deleteReference(final String profileId, final String contentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        int _argIndex = 1;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (contentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, contentId);
        }
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  // Performs the same row mapping as observeReferences but once, releasing the query as soon as
  // the cursor is closed.
  @Override
  public Object findReferences(final String profileId,
      final Continuation<? super List<DownloadReference>> $completion) {
    final String _sql = "SELECT * FROM DownloadReference WHERE profileId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DownloadReference>>() {
      @Override
      @NonNull
      public List<DownloadReference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<DownloadReference> _result = new ArrayList<DownloadReference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadReference _item;
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpWatchedTime;
            _tmpWatchedTime = _cursor.getInt(_cursorIndexOfWatchedTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new DownloadReference(_tmpContentId,_tmpProfileId,_tmpWatchedTime,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
