/*
 * Stores and reads download records in the Download table and joins each one with the Content and
 * DownloadAdditionalData rows that share its content id. Writes use prebuilt SQL statements and
 * insert/update adapters, and each write runs on Room's coroutine executor inside its own
 * transaction; the two tree operations instead run DownloadDao's static implementations inside one
 * withTransaction block. One-shot reads bind a pooled RoomSQLiteQuery, map each cursor row to a
 * DownloadEntity through the shared Converters instance, and release the query in a finally block.
 * Relation reads walk the cursor twice: the first pass collects content ids, fillContent and
 * fillAdditionalData batch-load the matching rows, and the second pass builds DownloadedContent
 * objects. The observe methods return Flows that run their query again whenever any of the three
 * tables changes.
 */
package net.zenvatra.novaplus.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.RelationUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import net.zenvatra.novaplus.database.converter.Converters;
import net.zenvatra.novaplus.database.model.AgeRating2;
import net.zenvatra.novaplus.database.model.ContentEntity;
import net.zenvatra.novaplus.database.model.DownloadAdditionalData;
import net.zenvatra.novaplus.database.model.DownloadEntity;
import net.zenvatra.novaplus.database.model.DownloadedContent;
import net.zenvatra.novaplus.database.model.ProductPlacement2;
import net.zenvatra.novaplus.database.model.UserTrackTracking2;

/**
 * Each method that takes a Continuation implements a Kotlin suspend function of DownloadDao. Its
 * Object return value is either the finished result or the coroutine suspension marker, which
 * CoroutinesRoom and RoomDatabaseKt hand back to the caller. The observe methods are not
 * suspending and return cold Flows instead.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl extends DownloadDao {
  // The database is the target of every statement, pooled query and transaction in this class.
  // Explicit beginTransaction/endTransaction pairs and withTransaction blocks all open their
  // transactions on this object.
  public final RoomDatabase database;

  // One Converters instance is shared by every bind and every read below. It turns the download
  // state into a String and back. It also turns expiresAt, offlinePlaybackDuration and
  // streamLength into Long columns and back. When a converter returns null, the column is bound or
  // read as SQL NULL.
  public final Converters converter = new Converters(0);

  // Only updateDownload uses this adapter. It rewrites every column of an existing Download row,
  // matched on contentId, and never inserts a row.
  public final EntityDeletionOrUpdateAdapter<DownloadEntity> downloadUpdateAdapter;

  // Each SharedSQLiteStatement compiles its SQL once and lends the compiled statement to one
  // caller at a time between acquire and release. For that reason, every method below releases it
  // in a finally block, even when the update throws. This statement is used only by
  // markDownloaded.
  public final SharedSQLiteStatement markDownloadedStatement;

  // Used only by updateProgress. Slot 1 is the progress value and slot 2 is the content id.
  public final SharedSQLiteStatement updateProgressStatement;

  // Used only by deleteByParentId. Its single slot is the parent id to match.
  public final SharedSQLiteStatement deleteByParentStatement;

  // Used only by deleteByContentId. Its single slot is the content id of the row to remove.
  public final SharedSQLiteStatement deleteByContentIdStatement;

  // Used only by deleteAll. It has no parameters, so nothing is bound before it runs.
  public final SharedSQLiteStatement deleteAllStatement;

  // Used only by updateExpiresAt. Slot 1 is the converted timestamp and slot 2 is the content id.
  public final SharedSQLiteStatement updateExpiresAtStatement;

  // This adapter inserts a ContentEntity. When the insert hits a uniqueness conflict on the key,
  // it falls back to the paired UPDATE on id. upsertContent is its only caller.
  public final EntityUpsertionAdapter<ContentEntity> contentUpsertAdapter;

  // This adapter works the same way for DownloadEntity, keyed on contentId. upsertDownload is its
  // only caller.
  public final EntityUpsertionAdapter<DownloadEntity> downloadUpsertAdapter;

  // The constructor only builds adapters and statements around the given database; no SQL runs
  // until one of them is used. The anonymous bind methods read the converter field, which field
  // initialisation has already set before this constructor body runs.
  public DownloadDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    // The update adapter binds eight slots. Slots 1 to 7 are the SET values in the column order of
    // the query, and slot 8 is the contentId in the WHERE clause.
    this.downloadUpdateAdapter = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadEntity entity) {
        // A null field has to go through bindNull rather than bindString. The same null-or-value
        // pattern repeats for every nullable column in this file.
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        // The state is stored as the string that the converter produces. If the converter returns
        // null, the column is stored as NULL rather than any default state.
        final String _tmp = converter.downloadStateToString(entity.state);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = converter.timestampToLong(entity.expiresAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = converter.durationToLong(entity.offlinePlaybackDuration);
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // progress is a primitive int, so it is always bound as a number and has no null branch.
        statement.bindLong(5, entity.progress);
        if (entity.parentId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.parentId);
        }
        // The nullable Boolean played is stored with three states: null becomes NULL, true becomes
        // 1 and false becomes 0. The read paths reverse this, so any nonzero value reads back as
        // true.
        final Integer _tmp_3;
        if (entity.played == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.played ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        // The WHERE key is the same contentId that slot 1 writes. An update can therefore rewrite
        // a row but cannot move it to another key. If no row has that contentId, no row changes
        // and nothing is inserted.
        if (entity.contentId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.contentId);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT means that a constraint violation cancels just this statement, undoes its
        // changes and throws. The surrounding transaction in updateDownload then ends without
        // being marked successful.
        return "UPDATE OR ABORT `Download` SET `contentId` = ?,`state` = ?,`expiresAt` = ?,`offlinePlaybackDuration` = ?,`progress` = ?,`parentId` = ?,`played` = ? WHERE `contentId` = ?";
      }
    };
    this.markDownloadedStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The state literal is written directly instead of going through the converter. It is read
        // back through stringToDownloadState like any other stored state. Progress is forced to
        // 100 whatever value it held before.
        final String _query = "UPDATE Download SET progress=100, state='DOWNLOADED' WHERE contentId=?";
        return _query;
      }
    };
    this.updateProgressStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every call forces state to 'IN_PROGRESS'. For example, updateProgress(id, 100) stores
        // progress 100 but still leaves state as 'IN_PROGRESS'; only markDownloaded sets
        // 'DOWNLOADED'.
        final String _query = "UPDATE Download SET progress=?, state='IN_PROGRESS' WHERE contentId=?";
        return _query;
      }
    };
    this.deleteByParentStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This removes only the rows whose parentId equals the argument, which are the direct
        // children. The parent row itself and any deeper rows are left alone. When parentId is
        // null, `parentId=NULL` is never true in SQL, so nothing is deleted.
        final String _query = "DELETE FROM Download WHERE parentId=?";
        return _query;
      }
    };
    this.deleteByContentIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This removes at most the single row with this contentId. Rows that name it as their
        // parentId are not touched by this statement. A null argument matches no row.
        final String _query = "DELETE FROM Download WHERE contentId=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This empties only the Download table. Content and DownloadAdditionalData rows are left
        // in place.
        final String _query = "DELETE FROM Download";
        return _query;
      }
    };
    this.updateExpiresAtStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only expiresAt changes; state, progress and the other columns keep their stored values.
        final String _query = "UPDATE Download SET expiresAt=? WHERE contentId=?";
        return _query;
      }
    };
    // The insert half of the Content upsert uses a plain INSERT. A row whose id already exists
    // therefore fails with a constraint error, and the upsertion adapter catches that to run the
    // UPDATE defined below.
    this.contentUpsertAdapter = new EntityUpsertionAdapter<ContentEntity>(new EntityInsertionAdapter<ContentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The fifteen columns list the flat ContentEntity fields first. The last two,
        // age_rating_label and age_rating_icon, hold the two fields of the embedded AgeRating2.
        return "INSERT INTO `Content` (`id`,`type`,`title`,`image`,`releaseDateLabel`,`descriptors`,`distributionMethod`,`genres`,`geoRestrictionType`,`geoRestrictionCountries`,`parentShowTitle`,`seasonTitle`,`plainShowTitle`,`age_rating_label`,`age_rating_icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ContentEntity entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.type == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.type);
        }
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        if (entity.image == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.image);
        }
        if (entity.releaseDateLabel == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.releaseDateLabel);
        }
        if (entity.descriptors == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.descriptors);
        }
        if (entity.distributionMethod == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.distributionMethod);
        }
        if (entity.genres == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.genres);
        }
        if (entity.geoRestrictionType == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.geoRestrictionType);
        }
        if (entity.geoRestrictionCountries == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.geoRestrictionCountries);
        }
        if (entity.parentShowTitle == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.parentShowTitle);
        }
        if (entity.seasonTitle == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.seasonTitle);
        }
        if (entity.plainShowTitle == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.plainShowTitle);
        }
        // A missing ageRating writes NULL into both rating columns. When fillContent reads the row
        // back, it builds no AgeRating2 if both columns are NULL. So an AgeRating2 whose label and
        // icon are both null is read back as a null ageRating.
        final AgeRating2 _tmpAgeRating = entity.ageRating;
        if (_tmpAgeRating != null) {
          if (_tmpAgeRating.label == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAgeRating.label);
          }
          if (_tmpAgeRating.icon == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAgeRating.icon);
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<ContentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The update has sixteen slots. Slots 1 to 15 match the insert's column order, and slot 16
        // repeats the id for the WHERE clause.
        return "UPDATE `Content` SET `id` = ?,`type` = ?,`title` = ?,`image` = ?,`releaseDateLabel` = ?,`descriptors` = ?,`distributionMethod` = ?,`genres` = ?,`geoRestrictionType` = ?,`geoRestrictionCountries` = ?,`parentShowTitle` = ?,`seasonTitle` = ?,`plainShowTitle` = ?,`age_rating_label` = ?,`age_rating_icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ContentEntity entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.type == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.type);
        }
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        if (entity.image == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.image);
        }
        if (entity.releaseDateLabel == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.releaseDateLabel);
        }
        if (entity.descriptors == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.descriptors);
        }
        if (entity.distributionMethod == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.distributionMethod);
        }
        if (entity.genres == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.genres);
        }
        if (entity.geoRestrictionType == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.geoRestrictionType);
        }
        if (entity.geoRestrictionCountries == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.geoRestrictionCountries);
        }
        if (entity.parentShowTitle == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.parentShowTitle);
        }
        if (entity.seasonTitle == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.seasonTitle);
        }
        if (entity.plainShowTitle == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.plainShowTitle);
        }
        final AgeRating2 _tmpAgeRating = entity.ageRating;
        if (_tmpAgeRating != null) {
          if (_tmpAgeRating.label == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAgeRating.label);
          }
          if (_tmpAgeRating.icon == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAgeRating.icon);
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // The key is bound a second time for the WHERE clause, so the update applies to the row
        // that has the entity's own id.
        if (entity.id == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.id);
        }
      }
    });
    // The Download upsert pairs a seven-column INSERT with an UPDATE matched on contentId. Its
    // bind methods encode every field the same way as the update adapter above.
    this.downloadUpsertAdapter = new EntityUpsertionAdapter<DownloadEntity>(new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here must stay in step with slots 1 to 7 in the bind method below and
        // with the constructor order used by the read paths.
        return "INSERT INTO `Download` (`contentId`,`state`,`expiresAt`,`offlinePlaybackDuration`,`progress`,`parentId`,`played`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadEntity entity) {
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        final String _tmp = converter.downloadStateToString(entity.state);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = converter.timestampToLong(entity.expiresAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = converter.durationToLong(entity.offlinePlaybackDuration);
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindLong(5, entity.progress);
        if (entity.parentId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.parentId);
        }
        final Integer _tmp_3;
        if (entity.played == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.played ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A plain UPDATE with no conflict clause uses SQLite's default ABORT behaviour. It
        // therefore acts like the OR ABORT statement in downloadUpdateAdapter.
        return "UPDATE `Download` SET `contentId` = ?,`state` = ?,`expiresAt` = ?,`offlinePlaybackDuration` = ?,`progress` = ?,`parentId` = ?,`played` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadEntity entity) {
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        final String _tmp = converter.downloadStateToString(entity.state);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = converter.timestampToLong(entity.expiresAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = converter.durationToLong(entity.offlinePlaybackDuration);
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindLong(5, entity.progress);
        if (entity.parentId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.parentId);
        }
        final Integer _tmp_3;
        if (entity.played == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.played ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        if (entity.contentId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.contentId);
        }
      }
    });
  }

  // CoroutinesRoom.execute with true runs the callable on Room's transaction executor. Inside it,
  // the callable opens its own transaction, so the delete commits only when executeUpdateDelete
  // returns normally.
  @Override
  public Object deleteByParentId(final String parentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquiring the statement reserves the shared compiled statement for this call until
        // release.
        final SupportSQLiteStatement _stmt = deleteByParentStatement.acquire();
        if (parentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, parentId);
        }
        // The inner finally ends the transaction before the outer finally returns the statement.
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. The count of deleted rows is not used.
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByParentStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same structure as deleteByParentId, but it deletes the single row keyed by contentId. Its
  // children stay in the table.
  @Override
  public Object deleteByContentId(final String contentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByContentIdStatement.acquire();
        if (contentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, contentId);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByContentIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // withTransaction keeps one transaction open while the suspending base logic runs. Any database
  // calls that logic makes through this DAO join that transaction, so a failure anywhere rolls
  // back the whole call. The lambda passes this instance so the base logic reaches these concrete
  // queries.
  @Override
  public Object deleteTreeByContentId(final String contentId,
      final Continuation<? super Unit> $completion) {
    // Runs the base implementation inside a single database transaction.
    return RoomDatabaseKt.withTransaction(database,
        (continuation) -> DownloadDao.deleteTreeByContentIdImpl(this, contentId, continuation),
        $completion);
  }

  // This uses the same acquire, transaction and release sequence as the other delete methods, with
  // no bound arguments.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // count() with no GROUP BY always returns exactly one row, so the result is 0 rather than null
  // when no child exists. A null parentId matches nothing and also gives 0. count(contentId) skips
  // rows whose contentId is NULL.
  @Override
  public Object countByParentId(final String parentId, final Continuation<? super Integer> $completion) {
    // The pooled query is acquired with one argument slot and bound before the callable runs. It
    // is released in the callable's finally block once the count has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(contentId) FROM Download WHERE parentId=?", 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    // The signal lets CoroutinesRoom cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The false flag asks DBUtil.query for the plain cursor, because this cursor is read in
        // one pass. A null signal is passed here.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // The method returns every row whose parentId equals the argument, as DownloadEntity objects in
  // cursor order. When nothing matches, including when parentId is null, the result is an empty
  // list rather than null.
  @Override
  public Object getByParentId(final String parentId,
      final Continuation<? super List<DownloadEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Download WHERE parentId=?", 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    final CancellationSignal _cancellationSignal = androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // With SELECT *, the position of each column is looked up by name. getColumnIndexOrThrow
          // fails fast if the table lacks a column that DownloadEntity needs.
          final int _cursorIndexOfContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          // The cursor's row count is used only as the list's starting capacity.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final DownloadEntity.DownloadState _tmp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfState);
            }
            // A NULL state column reaches the converter as null. The converter alone decides what
            // state, if any, results.
            _tmp = converter.stringToDownloadState(_tmp_1);
            final org.threeten.bp.g _tmpExpiresAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = converter.longToTimestamp(_tmp_2);
            final org.threeten.bp.f _tmpOfflinePlaybackDuration;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfflinePlaybackDuration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfflinePlaybackDuration);
            }
            _tmpOfflinePlaybackDuration = converter.longToDuration(_tmp_3);
            final int _tmpProgress;
            // progress is read without a null check. This matches the primitive int that is always
            // bound when the row is written.
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpPlayed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPlayed);
            }
            // A NULL played column becomes a null Boolean. Any other integer becomes true when it
            // is nonzero, so the value 2 also reads as true.
            _tmpPlayed = _tmp_4 == null ? null : _tmp_4 != 0;
            _item = new DownloadEntity(_tmpContentId,_tmp,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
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

  // The method builds a DownloadEntity from the first matching row only. It returns null when no
  // row has this contentId or when contentId is null.
  @Override
  public Object getByContentId(final String contentId,
      final Continuation<? super DownloadEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Download WHERE contentId=?", 1);
    if (contentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contentId);
    }
    final CancellationSignal _cancellationSignal = androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DownloadEntity>() {
      @Override
      @Nullable
      public DownloadEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final DownloadEntity _result;
          // moveToFirst returns false on an empty cursor, which is how the null result is chosen.
          if (_cursor.moveToFirst()) {
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final DownloadEntity.DownloadState _tmp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfState);
            }
            _tmp = converter.stringToDownloadState(_tmp_1);
            final org.threeten.bp.g _tmpExpiresAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = converter.longToTimestamp(_tmp_2);
            final org.threeten.bp.f _tmpOfflinePlaybackDuration;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfflinePlaybackDuration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfflinePlaybackDuration);
            }
            _tmpOfflinePlaybackDuration = converter.longToDuration(_tmp_3);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpPlayed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPlayed);
            }
            _tmpPlayed = _tmp_4 == null ? null : _tmp_4 != 0;
            _result = new DownloadEntity(_tmpContentId,_tmp,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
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

  // As in countByParentId, the single aggregate row means an empty table gives 0. Rows with a NULL
  // contentId are not counted.
  @Override
  public Object countAll(final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(contentId) FROM Download", 0);
    final CancellationSignal _cancellationSignal = androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // The method returns the contentId of each row for which the nested count subquery yields zero.
  // It returns plain ids rather than entities.
  @Override
  public Object getIdsWithoutChildren(final Continuation<? super List<String>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT contentId as id FROM Download WHERE (SELECT count(*) FROM Download WHERE parentId=id)=0", 0);
    final CancellationSignal _cancellationSignal = androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // A row with a NULL contentId adds a null element to the list; it is not skipped.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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

  // The inner SELECT finds the parentId of the given row, and the outer SELECT loads the row with
  // that id. For example, if row E has parentId S, the result is S joined with its content. If E
  // has no parent or does not exist, the subquery yields NULL, `contentId=NULL` matches nothing,
  // and the method returns null.
  @Override
  public Object getParentDownloadedContent(final String contentId,
      final Continuation<? super DownloadedContent> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Download WHERE contentId=(SELECT parentId FROM Download WHERE contentId=?)", 1);
    if (contentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contentId);
    }
    final CancellationSignal _cancellationSignal = androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DownloadedContent>() {
      @Override
      @Nullable
      public DownloadedContent call() throws Exception {
        // The third argument is true here, while the single-pass reads pass false. This cursor is
        // walked once to collect keys and again to build the result.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
        try {
          final int _cursorIndexOfContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          // Both maps are keyed by the Download row's contentId. Each starts with a null value as
          // a placeholder for the fill methods to replace.
          final HashMap<String, ContentEntity> _collectionItem = new HashMap<String, ContentEntity>();
          final HashMap<String, DownloadAdditionalData> _collectionItem_1 = new HashMap<String, DownloadAdditionalData>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            }
            // Null ids are skipped. The containsKey check means a repeated id is fetched once,
            // however many rows carry it.
            if (_tmpKey != null) {
              if (!_collectionItem.containsKey(_tmpKey)) {
                _collectionItem.put(_tmpKey, null);
              }
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_tmpKey_1 != null) {
              if (!_collectionItem_1.containsKey(_tmpKey_1)) {
                _collectionItem_1.put(_tmpKey_1, null);
              }
            }
          }
          // This puts the cursor back before its first row so the second pass sees every row
          // again.
          _cursor.moveToPosition(-1);
          // After these calls, each key maps to its Content or DownloadAdditionalData row. A key
          // with no matching row keeps its null placeholder.
          fillContent(_collectionItem);
          fillAdditionalData(_collectionItem_1);
          final DownloadedContent _result;
          // Only the first row becomes the result. An empty cursor, meaning no parent, gives null.
          if (_cursor.moveToFirst()) {
            final DownloadEntity _tmpDownload;
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final DownloadEntity.DownloadState _tmp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfState);
            }
            _tmp = converter.stringToDownloadState(_tmp_1);
            final org.threeten.bp.g _tmpExpiresAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = converter.longToTimestamp(_tmp_2);
            final org.threeten.bp.f _tmpOfflinePlaybackDuration;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfflinePlaybackDuration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfflinePlaybackDuration);
            }
            _tmpOfflinePlaybackDuration = converter.longToDuration(_tmp_3);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpPlayed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPlayed);
            }
            _tmpPlayed = _tmp_4 == null ? null : _tmp_4 != 0;
            _tmpDownload = new DownloadEntity(_tmpContentId,_tmp,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
            final ContentEntity _tmpContent_1;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_tmpKey_2 != null) {
              // The lookup can yield null when no Content row exists for this id.
              // DownloadedContent is then built with a null content.
              _tmpContent_1 = _collectionItem.get(_tmpKey_2);
            } else {
              _tmpContent_1 = null;
            }
            final DownloadAdditionalData _tmpAdditionalData_1;
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_tmpKey_3 != null) {
              _tmpAdditionalData_1 = _collectionItem_1.get(_tmpKey_3);
            } else {
              _tmpAdditionalData_1 = null;
            }
            // The DownloadedContent combines the row with whatever the two fill passes found for
            // its contentId.
            _result = new DownloadedContent(_tmpDownload,_tmpContent_1,_tmpAdditionalData_1);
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

  // The base upsertTree logic runs inside one withTransaction block. Every write it makes through
  // this DAO therefore commits together or rolls back together.
  @Override
  public Object upsertTree(final DownloadedContent dbDownloadedContent,
      final DownloadedContent parentDbDownloadedContent,
      final Continuation<? super Unit> $completion) {
    // Runs the base implementation inside a single database transaction.
    return RoomDatabaseKt.withTransaction(database,
        (continuation) -> DownloadDao.upsertTreeImpl(this, dbDownloadedContent, parentDbDownloadedContent, continuation),
        $completion);
  }

  // The method sets progress to 100 and state to 'DOWNLOADED' for one row. A content id with no
  // row changes nothing and raises no error.
  @Override
  public Object markDownloaded(final String contentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = markDownloadedStatement.acquire();
        if (contentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, contentId);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          markDownloadedStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // downloadUpdateAdapter.handle binds the entity and runs the UPDATE matched on its contentId.
  // The number of changed rows is not used, so updating a missing row silently does nothing.
  // upsertDownload is the path that also inserts.
  @Override
  public Object updateDownload(final DownloadEntity download,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          downloadUpdateAdapter.handle(download);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // The progress value is bound as given, with no range check, so values above 100 or below 0 are
  // stored unchanged.
  @Override
  public Object updateProgress(final String contentId, final int progress,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
        // The bind order follows the SQL: progress fills slot 1 and contentId fills slot 2.
        _stmt.bindLong(1, progress);
        if (contentId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, contentId);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateProgressStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // expiresAt goes through the same converter that the entity adapters use. When the converter
  // returns null, the column is cleared to NULL instead of keeping its old value.
  @Override
  public Object updateExpiresAt(final String contentId, final org.threeten.bp.g expiresAt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateExpiresAtStatement.acquire();
        final Long _tmp = converter.timestampToLong(expiresAt);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        if (contentId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, contentId);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateExpiresAtStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // The upsert inserts a new Content row or updates the existing row with the same id. It runs in
  // its own transaction on Room's transaction executor.
  @Override
  public Object upsertContent(final ContentEntity content,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // On an id that already exists, the failed insert leaves no partial row, and the update
          // then rewrites all fifteen columns from the entity.
          contentUpsertAdapter.upsert(content);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // The method inserts the download row, or rewrites it in full when a row with its contentId
  // already exists.
  @Override
  public Object upsertDownload(final DownloadEntity download,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          downloadUpsertAdapter.upsert(download);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // The query is acquired and bound once, when the Flow is created. Every later emission runs that
  // same bound query again.
  @Override
  public Flow<List<DownloadedContent>> observeByParentId(final String parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Download WHERE parentId=?", 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    // The table array names every table the result reads. A change to Content or
    // DownloadAdditionalData alone therefore produces a new list, even when Download has not
    // changed.
    return CoroutinesRoom.createFlow(database, true, new String[] {"Content","DownloadAdditionalData","Download"}, new Callable<List<DownloadedContent>>() {
      @Override
      @NonNull
      public List<DownloadedContent> call() throws Exception {
        // The Download rows and the two related lookups are read inside one transaction. Each
        // emitted list then reflects a single consistent database state.
        database.beginTransaction();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpiresAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
            final int _cursorIndexOfOfflinePlaybackDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfPlayed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "played");
            final HashMap<String, ContentEntity> _collectionItem = new HashMap<String, ContentEntity>();
            final HashMap<String, DownloadAdditionalData> _collectionItem_1 = new HashMap<String, DownloadAdditionalData>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey != null) {
                if (!_collectionItem.containsKey(_tmpKey)) {
                  _collectionItem.put(_tmpKey, null);
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionItem_1.containsKey(_tmpKey_1)) {
                  _collectionItem_1.put(_tmpKey_1, null);
                }
              }
            }
            _cursor.moveToPosition(-1);
            fillContent(_collectionItem);
            fillAdditionalData(_collectionItem_1);
            final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadedContent _item;
              final DownloadEntity _tmpDownload;
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final DownloadEntity.DownloadState _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfState);
              }
              _tmp = converter.stringToDownloadState(_tmp_1);
              final org.threeten.bp.g _tmpExpiresAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresAt);
              }
              _tmpExpiresAt = converter.longToTimestamp(_tmp_2);
              final org.threeten.bp.f _tmpOfflinePlaybackDuration;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfOfflinePlaybackDuration)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfOfflinePlaybackDuration);
              }
              _tmpOfflinePlaybackDuration = converter.longToDuration(_tmp_3);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final Boolean _tmpPlayed;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPlayed)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfPlayed);
              }
              _tmpPlayed = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpDownload = new DownloadEntity(_tmpContentId,_tmp,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
              final ContentEntity _tmpContent_1;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey_2 != null) {
                _tmpContent_1 = _collectionItem.get(_tmpKey_2);
              } else {
                _tmpContent_1 = null;
              }
              final DownloadAdditionalData _tmpAdditionalData_1;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey_3 != null) {
                _tmpAdditionalData_1 = _collectionItem_1.get(_tmpKey_3);
              } else {
                _tmpAdditionalData_1 = null;
              }
              _item = new DownloadedContent(_tmpDownload,_tmpContent_1,_tmpAdditionalData_1);
              _result.add(_item);
            }
            // Marking the read-only transaction successful lets endTransaction finish it normally
            // rather than as a rollback. The result is returned after that.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The pooled query is reused for every re-run of the Flow. It goes back to the pool only
      // when this callable is finalised, not after each emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // This Flow emits the DownloadedContent for one contentId, or null while no such row exists.
  // Unlike the two list-returning observers, its callable opens no explicit transaction around the
  // row read and the two fill calls.
  @Override
  public Flow<DownloadedContent> observeByContentId(final String contentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Download WHERE contentId=?", 1);
    if (contentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contentId);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"Content","DownloadAdditionalData","Download"}, new Callable<DownloadedContent>() {
      @Override
      @Nullable
      public DownloadedContent call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
        try {
          final int _cursorIndexOfContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final HashMap<String, ContentEntity> _collectionItem = new HashMap<String, ContentEntity>();
          final HashMap<String, DownloadAdditionalData> _collectionItem_1 = new HashMap<String, DownloadAdditionalData>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_tmpKey != null) {
              if (!_collectionItem.containsKey(_tmpKey)) {
                _collectionItem.put(_tmpKey, null);
              }
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_tmpKey_1 != null) {
              if (!_collectionItem_1.containsKey(_tmpKey_1)) {
                _collectionItem_1.put(_tmpKey_1, null);
              }
            }
          }
          _cursor.moveToPosition(-1);
          fillContent(_collectionItem);
          fillAdditionalData(_collectionItem_1);
          final DownloadedContent _result;
          if (_cursor.moveToFirst()) {
            final DownloadEntity _tmpDownload;
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final DownloadEntity.DownloadState _tmp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfState);
            }
            _tmp = converter.stringToDownloadState(_tmp_1);
            final org.threeten.bp.g _tmpExpiresAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = converter.longToTimestamp(_tmp_2);
            final org.threeten.bp.f _tmpOfflinePlaybackDuration;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfflinePlaybackDuration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfflinePlaybackDuration);
            }
            _tmpOfflinePlaybackDuration = converter.longToDuration(_tmp_3);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpPlayed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPlayed);
            }
            _tmpPlayed = _tmp_4 == null ? null : _tmp_4 != 0;
            _tmpDownload = new DownloadEntity(_tmpContentId,_tmp,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
            final ContentEntity _tmpContent_1;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_tmpKey_2 != null) {
              _tmpContent_1 = _collectionItem.get(_tmpKey_2);
            } else {
              _tmpContent_1 = null;
            }
            final DownloadAdditionalData _tmpAdditionalData_1;
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_tmpKey_3 != null) {
              _tmpAdditionalData_1 = _collectionItem_1.get(_tmpKey_3);
            } else {
              _tmpAdditionalData_1 = null;
            }
            _result = new DownloadedContent(_tmpDownload,_tmpContent_1,_tmpAdditionalData_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // IS NULL is used because `parentId = NULL` never matches. The result is the rows that have no
  // parent, each joined with its content and additional data.
  @Override
  public Flow<List<DownloadedContent>> observeRoots() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Download WHERE parentId IS NULL", 0);
    return CoroutinesRoom.createFlow(database, true, new String[] {"Content","DownloadAdditionalData","Download"}, new Callable<List<DownloadedContent>>() {
      @Override
      @NonNull
      public List<DownloadedContent> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpiresAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
            final int _cursorIndexOfOfflinePlaybackDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfPlayed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "played");
            final HashMap<String, ContentEntity> _collectionItem = new HashMap<String, ContentEntity>();
            final HashMap<String, DownloadAdditionalData> _collectionItem_1 = new HashMap<String, DownloadAdditionalData>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey != null) {
                if (!_collectionItem.containsKey(_tmpKey)) {
                  _collectionItem.put(_tmpKey, null);
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionItem_1.containsKey(_tmpKey_1)) {
                  _collectionItem_1.put(_tmpKey_1, null);
                }
              }
            }
            _cursor.moveToPosition(-1);
            fillContent(_collectionItem);
            fillAdditionalData(_collectionItem_1);
            final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadedContent _item;
              final DownloadEntity _tmpDownload;
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final DownloadEntity.DownloadState _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfState);
              }
              _tmp = converter.stringToDownloadState(_tmp_1);
              final org.threeten.bp.g _tmpExpiresAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresAt);
              }
              _tmpExpiresAt = converter.longToTimestamp(_tmp_2);
              final org.threeten.bp.f _tmpOfflinePlaybackDuration;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfOfflinePlaybackDuration)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfOfflinePlaybackDuration);
              }
              _tmpOfflinePlaybackDuration = converter.longToDuration(_tmp_3);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final Boolean _tmpPlayed;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPlayed)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfPlayed);
              }
              _tmpPlayed = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpDownload = new DownloadEntity(_tmpContentId,_tmp,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
              final ContentEntity _tmpContent_1;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey_2 != null) {
                _tmpContent_1 = _collectionItem.get(_tmpKey_2);
              } else {
                _tmpContent_1 = null;
              }
              final DownloadAdditionalData _tmpAdditionalData_1;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfContentId);
              }
              if (_tmpKey_3 != null) {
                _tmpAdditionalData_1 = _collectionItem_1.get(_tmpKey_3);
              } else {
                _tmpAdditionalData_1 = null;
              }
              _item = new DownloadedContent(_tmpDownload,_tmpContent_1,_tmpAdditionalData_1);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The method replaces each placeholder value in _map with the Content row whose id equals the
  // key. It changes the map in place and returns nothing. Keys without a matching row keep a null
  // value, and an empty map returns before any query runs.
  public final void fillContent(@NonNull final HashMap<String, ContentEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size() > 999) {
      // recursiveFetchHashMap splits the keys into smaller maps, calls fillContent on each one,
      // and merges the filled values back into _map. Each resulting IN list then stays within
      // SQLite's default limit of 999 bound parameters.
      RelationUtil.recursiveFetchHashMap(_map, false, (__map) -> {
        fillContent(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The columns are named explicitly, not with *, so their positions are fixed for the constant
    // indices used below.
    _stringBuilder.append("SELECT `id`,`type`,`title`,`image`,`releaseDateLabel`,`descriptors`,`distributionMethod`,`genres`,`geoRestrictionType`,`geoRestrictionCountries`,`parentShowTitle`,`seasonTitle`,`plainShowTitle`,`age_rating_label`,`age_rating_icon` FROM `Content` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one ? per key. With three keys, for example, the SQL ends in IN
    // (?,?,?) and the query is acquired with three slots.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Parameter indexes in SQLite start at 1. The keys are bound in the key set's iteration order.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This query is read once, so the plain cursor is enough. Unlike the calling queries, it uses
    // no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      // If the id column is missing from the result, the method returns at once and leaves every
      // value null. The finally block still closes the cursor.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These constant indices must mirror the SELECT list above. Reordering that list without
      // changing them would read the wrong column into each field.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfImage = 3;
      final int _cursorIndexOfReleaseDateLabel = 4;
      final int _cursorIndexOfDescriptors = 5;
      final int _cursorIndexOfDistributionMethod = 6;
      final int _cursorIndexOfGenres = 7;
      final int _cursorIndexOfGeoRestrictionType = 8;
      final int _cursorIndexOfGeoRestrictionCountries = 9;
      final int _cursorIndexOfParentShowTitle = 10;
      final int _cursorIndexOfSeasonTitle = 11;
      final int _cursorIndexOfPlainShowTitle = 12;
      final int _cursorIndexOfAgeRatingLabel = 13;
      final int _cursorIndexOfAgeRatingIcon = 14;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // The containsKey check skips any row whose id was not requested, so only requested keys
          // receive a value.
          if (_map.containsKey(_tmpKey)) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpReleaseDateLabel;
            if (_cursor.isNull(_cursorIndexOfReleaseDateLabel)) {
              _tmpReleaseDateLabel = null;
            } else {
              _tmpReleaseDateLabel = _cursor.getString(_cursorIndexOfReleaseDateLabel);
            }
            final String _tmpDescriptors;
            if (_cursor.isNull(_cursorIndexOfDescriptors)) {
              _tmpDescriptors = null;
            } else {
              _tmpDescriptors = _cursor.getString(_cursorIndexOfDescriptors);
            }
            final String _tmpDistributionMethod;
            if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
              _tmpDistributionMethod = null;
            } else {
              _tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpGeoRestrictionType;
            if (_cursor.isNull(_cursorIndexOfGeoRestrictionType)) {
              _tmpGeoRestrictionType = null;
            } else {
              _tmpGeoRestrictionType = _cursor.getString(_cursorIndexOfGeoRestrictionType);
            }
            final String _tmpGeoRestrictionCountries;
            if (_cursor.isNull(_cursorIndexOfGeoRestrictionCountries)) {
              _tmpGeoRestrictionCountries = null;
            } else {
              _tmpGeoRestrictionCountries = _cursor.getString(_cursorIndexOfGeoRestrictionCountries);
            }
            final String _tmpParentShowTitle;
            if (_cursor.isNull(_cursorIndexOfParentShowTitle)) {
              _tmpParentShowTitle = null;
            } else {
              _tmpParentShowTitle = _cursor.getString(_cursorIndexOfParentShowTitle);
            }
            final String _tmpSeasonTitle;
            if (_cursor.isNull(_cursorIndexOfSeasonTitle)) {
              _tmpSeasonTitle = null;
            } else {
              _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle);
            }
            final String _tmpPlainShowTitle;
            if (_cursor.isNull(_cursorIndexOfPlainShowTitle)) {
              _tmpPlainShowTitle = null;
            } else {
              _tmpPlainShowTitle = _cursor.getString(_cursorIndexOfPlainShowTitle);
            }
            final AgeRating2 _tmpAgeRating;
            // An AgeRating2 is built only when at least one of its two columns is not NULL. A
            // rating with only a label, for example, keeps a null icon.
            if (_cursor.isNull(_cursorIndexOfAgeRatingLabel) && _cursor.isNull(_cursorIndexOfAgeRatingIcon)) {
              _tmpAgeRating = null;
            } else {
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfAgeRatingLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfAgeRatingLabel);
              }
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfAgeRatingIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfAgeRatingIcon);
              }
              _tmpAgeRating = new AgeRating2(_tmpLabel,_tmpIcon);
            }
            // The constructor takes ageRating second, not last as in the column order. Any change
            // to this argument list must follow the ContentEntity constructor, not the SELECT
            // order.
            final ContentEntity _item_1 = new ContentEntity(_tmpId,_tmpAgeRating,_tmpType,_tmpTitle,_tmpImage,_tmpReleaseDateLabel,_tmpDescriptors,_tmpDistributionMethod,_tmpGenres,_tmpGeoRestrictionType,_tmpGeoRestrictionCountries,_tmpParentShowTitle,_tmpSeasonTitle,_tmpPlainShowTitle);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // This fills the DownloadAdditionalData placeholders in the same way fillContent does. It keys
  // them on contentId and uses the same empty-map early return and the same 999-key chunking.
  public final void fillAdditionalData(@NonNull final HashMap<String, DownloadAdditionalData> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchHashMap(_map, false, (__map) -> {
        fillAdditionalData(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The sixteen columns are the three flat fields followed by two embedded groups, whose column
    // names carry the productPlacement_ and userTrackTracking_ prefixes.
    _stringBuilder.append("SELECT `contentId`,`isLive`,`streamLength`,`productPlacement_startShowDelay`,`productPlacement_midrollShowDelay`,`productPlacement_endShowOffset`,`productPlacement_displayTime`,`productPlacement_minShowInterval`,`productPlacement_location`,`userTrackTracking_product`,`userTrackTracking_productId`,`userTrackTracking_mediaId`,`userTrackTracking_partner`,`userTrackTracking_streamingInAdvance`,`userTrackTracking_isTvod`,`userTrackTracking_isTrial` FROM `DownloadAdditionalData` WHERE `contentId` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "contentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfContentId = 0;
      final int _cursorIndexOfIsLive = 1;
      final int _cursorIndexOfStreamLength = 2;
      final int _cursorIndexOfProductPlacementStartShowDelay = 3;
      final int _cursorIndexOfProductPlacementMidrollShowDelay = 4;
      final int _cursorIndexOfProductPlacementEndShowOffset = 5;
      final int _cursorIndexOfProductPlacementDisplayTime = 6;
      final int _cursorIndexOfProductPlacementMinShowInterval = 7;
      final int _cursorIndexOfProductPlacementLocation = 8;
      final int _cursorIndexOfUserTrackTrackingProduct = 9;
      final int _cursorIndexOfUserTrackTrackingProductId = 10;
      final int _cursorIndexOfUserTrackTrackingMediaId = 11;
      final int _cursorIndexOfUserTrackTrackingPartner = 12;
      final int _cursorIndexOfUserTrackTrackingStreamingInAdvance = 13;
      final int _cursorIndexOfUserTrackTrackingIsTvod = 14;
      final int _cursorIndexOfUserTrackTrackingIsTrial = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final DownloadAdditionalData _item_1;
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final boolean _tmpIsLive;
            final int _tmp;
            // isLive is read without a null check and becomes true for any nonzero value.
            _tmp = _cursor.getInt(_cursorIndexOfIsLive);
            _tmpIsLive = _tmp != 0;
            final org.threeten.bp.f _tmpStreamLength;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStreamLength)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStreamLength);
            }
            // A NULL streamLength is passed to the converter as null, and the converter's result
            // is stored unchanged.
            _tmpStreamLength = converter.longToDuration(_tmp_1);
            final ProductPlacement2 _tmpProductPlacement;
            // A ProductPlacement2 is built unless all six of its columns are NULL. Once it is
            // built, the five int fields are read with getInt without null checks, and only
            // location keeps a null.
            if (_cursor.isNull(_cursorIndexOfProductPlacementStartShowDelay) && _cursor.isNull(_cursorIndexOfProductPlacementMidrollShowDelay) && _cursor.isNull(_cursorIndexOfProductPlacementEndShowOffset) && _cursor.isNull(_cursorIndexOfProductPlacementDisplayTime) && _cursor.isNull(_cursorIndexOfProductPlacementMinShowInterval) && _cursor.isNull(_cursorIndexOfProductPlacementLocation)) {
              _tmpProductPlacement = null;
            } else {
              final int _tmpStartShowDelay;
              _tmpStartShowDelay = _cursor.getInt(_cursorIndexOfProductPlacementStartShowDelay);
              final int _tmpMidrollShowDelay;
              _tmpMidrollShowDelay = _cursor.getInt(_cursorIndexOfProductPlacementMidrollShowDelay);
              final int _tmpEndShowOffset;
              _tmpEndShowOffset = _cursor.getInt(_cursorIndexOfProductPlacementEndShowOffset);
              final int _tmpDisplayTime;
              _tmpDisplayTime = _cursor.getInt(_cursorIndexOfProductPlacementDisplayTime);
              final int _tmpMinShowInterval;
              _tmpMinShowInterval = _cursor.getInt(_cursorIndexOfProductPlacementMinShowInterval);
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfProductPlacementLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfProductPlacementLocation);
              }
              _tmpProductPlacement = new ProductPlacement2(_tmpStartShowDelay,_tmpMidrollShowDelay,_tmpEndShowOffset,_tmpDisplayTime,_tmpMinShowInterval,_tmpLocation);
            }
            final UserTrackTracking2 _tmpUserTrackTracking;
            // A UserTrackTracking2 is built unless all seven of its columns are NULL. Inside it,
            // partner stays a nullable Integer and the three flags use the same null, zero or
            // nonzero rule as played.
            if (_cursor.isNull(_cursorIndexOfUserTrackTrackingProduct) && _cursor.isNull(_cursorIndexOfUserTrackTrackingProductId) && _cursor.isNull(_cursorIndexOfUserTrackTrackingMediaId) && _cursor.isNull(_cursorIndexOfUserTrackTrackingPartner) && _cursor.isNull(_cursorIndexOfUserTrackTrackingStreamingInAdvance) && _cursor.isNull(_cursorIndexOfUserTrackTrackingIsTvod) && _cursor.isNull(_cursorIndexOfUserTrackTrackingIsTrial)) {
              _tmpUserTrackTracking = null;
            } else {
              final String _tmpProduct;
              if (_cursor.isNull(_cursorIndexOfUserTrackTrackingProduct)) {
                _tmpProduct = null;
              } else {
                _tmpProduct = _cursor.getString(_cursorIndexOfUserTrackTrackingProduct);
              }
              final String _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfUserTrackTrackingProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getString(_cursorIndexOfUserTrackTrackingProductId);
              }
              final String _tmpMediaId;
              if (_cursor.isNull(_cursorIndexOfUserTrackTrackingMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _cursor.getString(_cursorIndexOfUserTrackTrackingMediaId);
              }
              final Integer _tmpPartner;
              if (_cursor.isNull(_cursorIndexOfUserTrackTrackingPartner)) {
                _tmpPartner = null;
              } else {
                _tmpPartner = _cursor.getInt(_cursorIndexOfUserTrackTrackingPartner);
              }
              final Boolean _tmpStreamingInAdvance;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUserTrackTrackingStreamingInAdvance)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfUserTrackTrackingStreamingInAdvance);
              }
              _tmpStreamingInAdvance = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpIsTvod;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUserTrackTrackingIsTvod)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserTrackTrackingIsTvod);
              }
              _tmpIsTvod = _tmp_3 == null ? null : _tmp_3 != 0;
              final Boolean _tmpIsTrial;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUserTrackTrackingIsTrial)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfUserTrackTrackingIsTrial);
              }
              _tmpIsTrial = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpUserTrackTracking = new UserTrackTracking2(_tmpProduct,_tmpProductId,_tmpMediaId,_tmpPartner,_tmpStreamingInAdvance,_tmpIsTvod,_tmpIsTrial);
            }
            // The constructor order puts the two embedded objects before isLive and streamLength,
            // which differs from the SELECT order.
            _item_1 = new DownloadAdditionalData(_tmpContentId,_tmpProductPlacement,_tmpUserTrackTracking,_tmpIsLive,_tmpStreamLength);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The empty list means the database builder does not have to supply any converter for this DAO,
  // because it creates its own Converters instance in a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
