/*
 * Stores and reads offline download records in a Room database: Download rows, plus the Content
 * metadata and DownloadAdditionalData that share each row's content id string. Every write is a
 * suspending call run through CoroutinesRoom.execute inside a transaction. It uses either an
 * upsert adapter (insert, then update on a unique conflict) or a shared prepared statement that is
 * acquired, bound, executed and released each time. Reads query the Download table first and
 * collect the content ids of the returned rows. They then fill two HashMaps with the matching
 * Content and DownloadAdditionalData rows before building DownloadedContent values, and the
 * observing variants return Flows that re-run whenever any of the three tables changes. One
 * Converters instance maps state and time values to and from stored columns in both directions.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
 * Implements the abstract DAO methods of TheoDownloadDao against the Download, Content and
 * DownloadAdditionalData tables. The two multi-step methods, deleteDownloadedContent and
 * insertDownloadedContent, keep the superclass body and are only wrapped in a transaction here.
 */
public final class DownloadDao2 extends TheoDownloadDao {
  /**
   * Database that every adapter and shared statement below is bound to; it also supplies
   * beginTransaction, endTransaction and the query entry point used by each method.
   */
  private final RoomDatabase __db;

  /**
   * Single Converters instance used by all bind and read code in this class. Because it is created
   * here, getRequiredConverters has nothing to report.
   */
  private final Converters __converters = new Converters();

  /**
   * Plain UPDATE adapter for Download, used only by updateDownload. It binds the same columns in
   * the same order as the update half of the Download upsert.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;

  /**
   * Each SharedSQLiteStatement wraps one fixed SQL string. acquire hands out a cached compiled
   * statement, and release must follow in a finally block: otherwise the cache stays taken and
   * every later acquire compiles a new statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExpiration;

  /**
   * Used by updateProgress; besides the progress value, its SQL also overwrites state.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  /**
   * Used by deleteByParentId; its single parameter is the parent id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContentId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsDownloaded;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsError;

  /**
   * Each upsert adapter pairs an INSERT adapter with an UPDATE adapter. upsert tries the insert
   * first and, when that fails on a unique constraint, runs the update keyed by the same id.
   */
  private final EntityUpsertionAdapter<ContentEntity> __upsertAdapterOfContentEntity;

  private final EntityUpsertionAdapter<DownloadEntity> __upsertAdapterOfDownloadEntity;

  private final EntityUpsertionAdapter<DownloadAdditionalData> __upsertAdapterOfDownloadAdditionalData;

  /**
   * Builds every adapter and statement against __db up front. Only the SQL text and binding code
   * are set up here; statements are compiled the first time they are used.
   */
  public DownloadDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        // Positions 1 to 7 follow the SET column order in createQuery, and position 8 fills the
        // WHERE clause. contentId is therefore bound twice, once as the new value and once as the
        // key of the row to change.
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        // State, expiry and playback duration go through __converters. A null converter result is
        // stored as SQL NULL rather than skipped, so an update always overwrites every column.
        final String _tmp = __converters.stateToString(entity.state);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __converters.localDateToLong(entity.expiresAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __converters.instantToLong(entity.offlinePlaybackDuration);
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // progress is a primitive int, so this column is never bound as NULL; it is widened to a
        // long for bindLong.
        statement.bindLong(5, entity.progress);
        if (entity.parentId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.parentId);
        }
        // played is a nullable Boolean stored in three states: true becomes 1, false becomes 0 and
        // null becomes NULL. Readers reverse this with != 0, so any nonzero stored value reads
        // back as true.
        final Integer _tmp_3 = entity.played == null ? null : (entity.played ? 1 : 0);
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

      // UPDATE OR ABORT ends the statement with an error and undoes its changes if a constraint is
      // violated. An update whose contentId has no row changes nothing and raises no error.
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `Download` SET `contentId` = ?,`state` = ?,`expiresAt` = ?,`offlinePlaybackDuration` = ?,`progress` = ?,`parentId` = ?,`played` = ? WHERE `contentId` = ?";
      }
    };
    // Used by updateExpiration: parameter 1 is the converted expiry value and parameter 2 is the
    // content id of the row to change.
    this.__preparedStmtOfUpdateExpiration = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Download SET expiresAt=? WHERE contentId=?";
        return _query;
      }
    };
    // Every call also sets state to IN_PROGRESS, so a row already marked DOWNLOADED or ERROR
    // switches back as soon as a progress value arrives for its content id.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Download SET progress=?, state='IN_PROGRESS' WHERE contentId=?";
        return _query;
      }
    };
    // A null argument matches no rows here, because parentId=NULL is never true in SQL. Rows with
    // no parent can only be reached through the IS NULL query in observeRoots.
    this.__preparedStmtOfDeleteByParentId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Download WHERE parentId=?";
        return _query;
      }
    };
    // Only the Download row is removed by this statement; Content and DownloadAdditionalData rows
    // with the same id are left in place.
    this.__preparedStmtOfDeleteByContentId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Download WHERE contentId=?";
        return _query;
      }
    };
    // Has no WHERE clause, so every Download row goes whatever its parent or state; the Content
    // and DownloadAdditionalData tables are not touched.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Download";
        return _query;
      }
    };
    // Sets progress to 100 together with DOWNLOADED, so a finished row reports full progress even
    // if the last updateProgress call wrote less, for example 97.
    this.__preparedStmtOfMarkAsDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Download SET progress=100, state='DOWNLOADED' WHERE contentId=?";
        return _query;
      }
    };
    // Only state changes here. progress keeps its last value, so a download that failed at 42
    // still shows 42 after markAsError.
    this.__preparedStmtOfMarkAsError = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Download SET state='ERROR' WHERE contentId=?";
        return _query;
      }
    };
    // Insert half of the Content upsert: fifteen parameters in the column order of createQuery.
    // The embedded ageRating is flattened into the age_rating_label and age_rating_icon columns.
    this.__upsertAdapterOfContentEntity = new EntityUpsertionAdapter<ContentEntity>(new EntityInsertionAdapter<ContentEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContentEntity entity) {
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
        // A null ageRating writes NULL into both columns. The reader treats two NULL columns as a
        // null AgeRating2, so an AgeRating2 whose label and icon are both null also reads back as
        // null rather than as an empty object.
        if (entity.ageRating != null) {
          if (entity.ageRating.label == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, entity.ageRating.label);
          }
          if (entity.ageRating.icon == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, entity.ageRating.icon);
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // A plain INSERT with no conflict clause, so a duplicate key raises a constraint error;
        // that error is what makes upsert switch to the update adapter below.
        return "INSERT INTO `Content` (`id`,`type`,`title`,`image`,`releaseDateLabel`,`descriptors`,`distributionMethod`,`genres`,`geoRestrictionType`,`geoRestrictionCountries`,`parentShowTitle`,`seasonTitle`,`plainShowTitle`,`age_rating_label`,`age_rating_icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<ContentEntity>(__db) {
      // Update half of the Content upsert: it binds the same fifteen values in the same order,
      // then the id again at position 16 for the WHERE clause.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContentEntity entity) {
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
        if (entity.ageRating != null) {
          if (entity.ageRating.label == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, entity.ageRating.label);
          }
          if (entity.ageRating.icon == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, entity.ageRating.icon);
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // This value is the WHERE key, and it equals the id bound at position 1. An upsert
        // therefore rewrites the very row whose insert just failed.
        if (entity.id == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.id);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `Content` SET `id` = ?,`type` = ?,`title` = ?,`image` = ?,`releaseDateLabel` = ?,`descriptors` = ?,`distributionMethod` = ?,`genres` = ?,`geoRestrictionType` = ?,`geoRestrictionCountries` = ?,`parentShowTitle` = ?,`seasonTitle` = ?,`plainShowTitle` = ?,`age_rating_label` = ?,`age_rating_icon` = ? WHERE `id` = ?";
      }
    });
    // Download upsert: the insert half binds seven values with no trailing key, and the update
    // half repeats them and adds contentId at position 8.
    this.__upsertAdapterOfDownloadEntity = new EntityUpsertionAdapter<DownloadEntity>(new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        // Converter calls and NULL handling here mirror the update adapter exactly, so a row
        // written by insert and one rewritten by update store identical column values.
        final String _tmp = __converters.stateToString(entity.state);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __converters.localDateToLong(entity.expiresAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __converters.instantToLong(entity.offlinePlaybackDuration);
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
        final Integer _tmp_3 = entity.played == null ? null : (entity.played ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Column order here matches the SELECT * readers only through the column names they look
        // up with getColumnIndexOrThrow, so reordering this list does not break them.
        return "INSERT INTO `Download` (`contentId`,`state`,`expiresAt`,`offlinePlaybackDuration`,`progress`,`parentId`,`played`) VALUES (?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        final String _tmp = __converters.stateToString(entity.state);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __converters.localDateToLong(entity.expiresAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __converters.instantToLong(entity.offlinePlaybackDuration);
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
        final Integer _tmp_3 = entity.played == null ? null : (entity.played ? 1 : 0);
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

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `Download` SET `contentId` = ?,`state` = ?,`expiresAt` = ?,`offlinePlaybackDuration` = ?,`progress` = ?,`parentId` = ?,`played` = ? WHERE `contentId` = ?";
      }
    });
    // DownloadAdditionalData upsert: two embedded objects are flattened into prefixed columns,
    // productPlacement_* at positions 4 to 9 and userTrackTracking_* at positions 10 to 16.
    this.__upsertAdapterOfDownloadAdditionalData = new EntityUpsertionAdapter<DownloadAdditionalData>(new EntityInsertionAdapter<DownloadAdditionalData>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadAdditionalData entity) {
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        // isLive is a primitive boolean, stored as 1 or 0 and never as NULL.
        final int _tmp = entity.isLive ? 1 : 0;
        statement.bindLong(2, _tmp);
        final Long _tmp_1 = __converters.instantToLong(entity.streamLength);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // The five timing fields are primitives bound with bindLong, so a present placement always
        // writes five non-NULL values and only location can be NULL. A null placement writes NULL
        // into all six columns.
        if (entity.productPlacement != null) {
          statement.bindLong(4, entity.productPlacement.startShowDelay);
          statement.bindLong(5, entity.productPlacement.midrollShowDelay);
          statement.bindLong(6, entity.productPlacement.endShowOffset);
          statement.bindLong(7, entity.productPlacement.displayTime);
          statement.bindLong(8, entity.productPlacement.minShowInterval);
          if (entity.productPlacement.location == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, entity.productPlacement.location);
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
        // Every userTrackTracking field is nullable and bound on its own. If the object is present
        // but all seven fields are null, the stored row matches a null object and reads back as
        // null.
        if (entity.userTrackTracking != null) {
          if (entity.userTrackTracking.product == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, entity.userTrackTracking.product);
          }
          if (entity.userTrackTracking.productId == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, entity.userTrackTracking.productId);
          }
          if (entity.userTrackTracking.mediaId == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, entity.userTrackTracking.mediaId);
          }
          if (entity.userTrackTracking.partner == null) {
            statement.bindNull(13);
          } else {
            // partner is a nullable Integer; a non-null value is unboxed and bound as a long, and
            // a null value is stored as NULL.
            statement.bindLong(13, entity.userTrackTracking.partner);
          }
          // The three Boolean flags use the same three-state mapping as played: true becomes 1,
          // false becomes 0 and null becomes NULL.
          final Integer _tmp_2 = entity.userTrackTracking.streamingInAdvance == null ? null : (entity.userTrackTracking.streamingInAdvance ? 1 : 0);
          if (_tmp_2 == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmp_2);
          }
          final Integer _tmp_3 = entity.userTrackTracking.isTvod == null ? null : (entity.userTrackTracking.isTvod ? 1 : 0);
          if (_tmp_3 == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmp_3);
          }
          final Integer _tmp_4 = entity.userTrackTracking.isTrial == null ? null : (entity.userTrackTracking.isTrial ? 1 : 0);
          if (_tmp_4 == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmp_4);
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Sixteen placeholders, one for each bind position above. Adding a column means adding
        // both a placeholder and a bind call, and shifting every later position.
        return "INSERT INTO `DownloadAdditionalData` (`contentId`,`isLive`,`streamLength`,`productPlacement_startShowDelay`,`productPlacement_midrollShowDelay`,`productPlacement_endShowOffset`,`productPlacement_displayTime`,`productPlacement_minShowInterval`,`productPlacement_location`,`userTrackTracking_product`,`userTrackTracking_productId`,`userTrackTracking_mediaId`,`userTrackTracking_partner`,`userTrackTracking_streamingInAdvance`,`userTrackTracking_isTvod`,`userTrackTracking_isTrial`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DownloadAdditionalData>(__db) {
      // Update half: the same sixteen bindings as the insert, then contentId again at position 17
      // for the WHERE clause.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadAdditionalData entity) {
        if (entity.contentId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.contentId);
        }
        final int _tmp = entity.isLive ? 1 : 0;
        statement.bindLong(2, _tmp);
        final Long _tmp_1 = __converters.instantToLong(entity.streamLength);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.productPlacement != null) {
          statement.bindLong(4, entity.productPlacement.startShowDelay);
          statement.bindLong(5, entity.productPlacement.midrollShowDelay);
          statement.bindLong(6, entity.productPlacement.endShowOffset);
          statement.bindLong(7, entity.productPlacement.displayTime);
          statement.bindLong(8, entity.productPlacement.minShowInterval);
          if (entity.productPlacement.location == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, entity.productPlacement.location);
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
        if (entity.userTrackTracking != null) {
          if (entity.userTrackTracking.product == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, entity.userTrackTracking.product);
          }
          if (entity.userTrackTracking.productId == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, entity.userTrackTracking.productId);
          }
          if (entity.userTrackTracking.mediaId == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, entity.userTrackTracking.mediaId);
          }
          if (entity.userTrackTracking.partner == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, entity.userTrackTracking.partner);
          }
          final Integer _tmp_2 = entity.userTrackTracking.streamingInAdvance == null ? null : (entity.userTrackTracking.streamingInAdvance ? 1 : 0);
          if (_tmp_2 == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmp_2);
          }
          final Integer _tmp_3 = entity.userTrackTracking.isTvod == null ? null : (entity.userTrackTracking.isTvod ? 1 : 0);
          if (_tmp_3 == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmp_3);
          }
          final Integer _tmp_4 = entity.userTrackTracking.isTrial == null ? null : (entity.userTrackTracking.isTrial ? 1 : 0);
          if (_tmp_4 == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmp_4);
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
        if (entity.contentId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.contentId);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `DownloadAdditionalData` SET `contentId` = ?,`isLive` = ?,`streamLength` = ?,`productPlacement_startShowDelay` = ?,`productPlacement_midrollShowDelay` = ?,`productPlacement_endShowOffset` = ?,`productPlacement_displayTime` = ?,`productPlacement_minShowInterval` = ?,`productPlacement_location` = ?,`userTrackTracking_product` = ?,`userTrackTracking_productId` = ?,`userTrackTracking_mediaId` = ?,`userTrackTracking_partner` = ?,`userTrackTracking_streamingInAdvance` = ?,`userTrackTracking_isTvod` = ?,`userTrackTracking_isTrial` = ? WHERE `contentId` = ?";
      }
    });
  }

  /**
   * Upserts one DownloadAdditionalData row in its own transaction. The true flag runs the callable
   * on Room's transaction path, and the suspending caller resumes with Unit after endTransaction
   * has run.
   */
  @Override
  public Object insertAdditionalData(final DownloadAdditionalData additionalData,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if upsert returns normally. If it throws,
        // endTransaction in the finally block rolls the work back and the exception reaches the
        // caller's coroutine.
        __db.beginTransaction();
        try {
          __upsertAdapterOfDownloadAdditionalData.upsert(additionalData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Fills the values of _map in place, where each key is a Content id. On return, each key with a
   * Content row maps to a new ContentEntity, and keys without a row keep the null placed there by
   * the caller.
   */
  private void __fetchRelationshipContentAsnetCmeNovaplusDatabaseModelContentEntity(
      @NonNull final HashMap<String, ContentEntity> _map) {
    final java.util.Set<String> __mapKeySet = _map.keySet();
    // An empty key set would build an IN () clause, so the method returns before creating any
    // query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in smaller batches.
    if (_map.size() > 999) {
      // The recursive path calls this same method on sub-maps small enough for one query and
      // copies their values back into _map. For example, 1500 keys end up in more than one SELECT
      // instead of a single SELECT with 1500 placeholders.
      RelationUtil.recursiveFetchHashMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipContentAsnetCmeNovaplusDatabaseModelContentEntity(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT lists columns in a fixed order, and the hard-coded indexes 0 to 14 below depend
    // on it; adding or reordering a column here means renumbering them.
    _stringBuilder.append("SELECT `id`,`type`,`title`,`image`,`releaseDateLabel`,`descriptors`,`distributionMethod`,`genres`,`geoRestrictionType`,`geoRestrictionCountries`,`parentShowTitle`,`seasonTitle`,`plainShowTitle`,`age_rating_label`,`age_rating_icon` FROM `Content` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key, so three keys give IN (?,?,?), and _argCount equals that count so every
    // placeholder is bound in the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the set's iteration order starting at index 1. That order does not matter,
    // because result rows are matched back by key rather than by position.
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which matches nothing in IN; every caller in this class skips
      // null ids before putting keys into the map.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block on every path, including the early return when the
    // key column is missing.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the id column is missing from the result, the method returns with every value still
      // null, so callers see no Content for any of their rows.
      if (_itemKeyIndex == -1) {
        return;
      }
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
        // Rows whose id was not requested are skipped. A matching row replaces the null
        // placeholder with a full ContentEntity.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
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
          // AgeRating2 is null only when both of its columns are NULL. One non-NULL column is
          // enough to build an AgeRating2, with the other field left null.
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
            _tmpAgeRating = new AgeRating2(_tmpLabel, _tmpIcon);
          }
          // Constructor arguments follow ContentEntity's own parameter order, with ageRating
          // second, not the column order of the SELECT.
          final ContentEntity _item_1 = new ContentEntity(_tmpId,_tmpAgeRating,_tmpType,_tmpTitle,_tmpImage,_tmpReleaseDateLabel,_tmpDescriptors,_tmpDistributionMethod,_tmpGenres,_tmpGeoRestrictionType,_tmpGeoRestrictionCountries,_tmpParentShowTitle,_tmpSeasonTitle,_tmpPlainShowTitle);
          // Writes back under a key already in the map, so the caller's key set does not change;
          // if two rows shared an id, the later row's entity would remain.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same fill-in-place pattern as the Content helper, but keyed by contentId. Each matched row
   * becomes a DownloadAdditionalData with its two embedded objects rebuilt from the prefixed
   * columns.
   */
  private void __fetchRelationshipDownloadAdditionalDataAsnetCmeNovaplusDatabaseModelDownloadAdditionalData(
      @NonNull final HashMap<String, DownloadAdditionalData> _map) {
    final java.util.Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in smaller batches.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchHashMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDownloadAdditionalDataAsnetCmeNovaplusDatabaseModelDownloadAdditionalData(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the indexes 0 to 15 assigned below. The prefixed names come from
    // flattening productPlacement and userTrackTracking, and must match the upsert adapter's
    // column list.
    _stringBuilder.append("SELECT `contentId`,`isLive`,`streamLength`,`productPlacement_startShowDelay`,`productPlacement_midrollShowDelay`,`productPlacement_endShowOffset`,`productPlacement_displayTime`,`productPlacement_minShowInterval`,`productPlacement_location`,`userTrackTracking_product`,`userTrackTracking_productId`,`userTrackTracking_mediaId`,`userTrackTracking_partner`,`userTrackTracking_streamingInAdvance`,`userTrackTracking_isTvod`,`userTrackTracking_isTrial` FROM `DownloadAdditionalData` WHERE `contentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
      // A missing key column leaves every value null, so each DownloadedContent built by the
      // caller gets no additional data.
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
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final String _tmpContentId;
          if (_cursor.isNull(_cursorIndexOfContentId)) {
            _tmpContentId = null;
          } else {
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
          }
          final boolean _tmpIsLive;
          final int _tmp;
          // isLive is read with getInt and any nonzero value becomes true, matching the 1 or 0
          // written by the upsert adapter.
          _tmp = _cursor.getInt(_cursorIndexOfIsLive);
          _tmpIsLive = _tmp != 0;
          final org.threeten.bp.Duration _tmpStreamLength;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStreamLength)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfStreamLength);
          }
          // streamLength round-trips through __converters: instantToLong when writing and
          // longToInstant when reading, with a NULL column passed in as a null Long.
          _tmpStreamLength = __converters.longToInstant(_tmp_1);
          final ProductPlacement2 _tmpProductPlacement;
          // A null ProductPlacement2 requires all six columns to be NULL. Since a stored placement
          // always has non-NULL timing values, a null written by the adapter reads back as null
          // and a written placement reads back as an object.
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
          // UserTrackTracking2 follows the same rule across its seven columns: all NULL gives
          // null, and otherwise the object is built with a null field for each NULL column.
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
              // partner stays a boxed Integer so that a NULL column comes back as null rather than
              // 0.
              _tmpPartner = _cursor.getInt(_cursorIndexOfUserTrackTrackingPartner);
            }
            // Each flag is first read as a nullable Integer and then turned into a Boolean, so
            // NULL, 0 and 1 give null, false and true.
            final Boolean _tmpStreamingInAdvance;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserTrackTrackingStreamingInAdvance)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfUserTrackTrackingStreamingInAdvance);
            }
            if (_tmp_3 == null) {
              _tmpStreamingInAdvance = null;
            } else {
              _tmpStreamingInAdvance = _tmp_3 != 0;
            }
            final Boolean _tmpIsTvod;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUserTrackTrackingIsTvod)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfUserTrackTrackingIsTvod);
            }
            if (_tmp_4 == null) {
              _tmpIsTvod = null;
            } else {
              _tmpIsTvod = _tmp_4 != 0;
            }
            final Boolean _tmpIsTrial;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUserTrackTrackingIsTrial)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfUserTrackTrackingIsTrial);
            }
            if (_tmp_5 == null) {
              _tmpIsTrial = null;
            } else {
              _tmpIsTrial = _tmp_5 != 0;
            }
            _tmpUserTrackTracking = new UserTrackTracking2(_tmpProduct,_tmpProductId,_tmpMediaId,_tmpPartner,_tmpStreamingInAdvance,_tmpIsTvod,_tmpIsTrial);
          }
          // Argument order follows the DownloadAdditionalData constructor: the two embedded
          // objects come before isLive and streamLength.
          final DownloadAdditionalData _item_1 = new DownloadAdditionalData(_tmpContentId,_tmpProductPlacement,_tmpUserTrackTracking,_tmpIsLive,_tmpStreamLength);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Overwrites every column of the Download row whose contentId equals download.contentId. A
   * download with no stored row changes nothing, whereas insertDownload would create one.
   */
  @Override
  public Object updateDownload(final DownloadEntity download,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE; the changed-row count it produces is
          // discarded, so the caller learns nothing about whether a row matched.
          __updateAdapterOfDownloadEntity.handle(download);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets only expiresAt on the row for contentId. If the converter returns null for the given
   * value, the column is cleared to NULL.
   */
  @Override
  public Object updateExpiration(final String contentId, final org.threeten.bp.Instant expiresAt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // block releases it even when the update or the transaction calls throw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpiration.acquire();
        final Long _tmp = __converters.localDateToLong(expiresAt);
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
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed, but the value is dropped; an
            // unknown contentId finishes quietly with nothing updated.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateExpiration.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes progress exactly as given, with no range check, so values such as 250 or -1 are stored
   * unchanged; the same statement sets state to IN_PROGRESS.
   */
  @Override
  public Object updateProgress(final String contentId, final int progress,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        // progress is bound as a long at position 1 and contentId at position 2, matching the
        // order of the ? marks in the shared SQL.
        _stmt.bindLong(1, progress);
        if (contentId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, contentId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every Download row whose parentId equals the argument in one statement. The query
   * tests parentId only, so the row whose contentId is parentId is not targeted by it.
   */
  @Override
  public Object deleteByParentId(final String parentId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentId.acquire();
        if (parentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, parentId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByParentId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes the Download rows with this contentId. Rows that name it as their parentId are not
   * removed by this call, and neither are its Content or additional data rows.
   */
  @Override
  public Object deleteByContentId(final String contentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContentId.acquire();
        if (contentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, contentId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByContentId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears the whole Download table in one transaction; an empty table simply results in zero rows
   * changed.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // This statement has no parameters, so it goes straight from acquire to execution.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Marks the row for contentId as DOWNLOADED with progress 100; a null or unknown contentId
   * updates no row.
   */
  @Override
  public Object markAsDownloaded(final String contentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsDownloaded.acquire();
        if (contentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, contentId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAsDownloaded.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets state to ERROR for contentId and leaves progress and every other column unchanged.
   */
  @Override
  public Object markAsError(final String contentId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsError.acquire();
        if (contentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, contentId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAsError.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Despite the name, this is an upsert: an existing Content row with the same id is updated in
   * place instead of causing a constraint error.
   */
  @Override
  public Object insertContent(final ContentEntity content,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The insert attempt and any fallback update both run inside this one transaction, so a
          // failure in either leaves the table as it was.
          __upsertAdapterOfContentEntity.upsert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Also an upsert: calling it twice for one contentId leaves a single row holding the second
   * call's values.
   */
  @Override
  public Object insertDownload(final DownloadEntity download,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertAdapterOfDownloadEntity.upsert(download);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the inherited deleteDownloadedContent inside withTransaction. All database work it does
   * through this DAO then commits together, or rolls back together if it throws.
   */
  @Override
  public Object deleteDownloadedContent(final String contentId,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DownloadDao2.super.deleteDownloadedContent(contentId, __cont), $completion);
  }

  /**
   * Runs the inherited insertDownloadedContent for an item and its parent inside one
   * withTransaction, so a partial insert is rolled back if any step throws.
   */
  @Override
  public Object insertDownloadedContent(final DownloadedContent dbDownloadedContent,
      final DownloadedContent parentDbDownloadedContent,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DownloadDao2.super.insertDownloadedContent(dbDownloadedContent, parentDbDownloadedContent, __cont), $completion);
  }

  /**
   * Emits a fresh list of the children of parentId each time any of the three watched tables
   * changes. A null parentId matches nothing, so that Flow emits empty lists.
   */
  @Override
  public Flow<List<DownloadedContent>> observeChildren(final String parentId) {
    final String _sql = "SELECT * FROM Download WHERE parentId=?";
    // The query object is created once per Flow and reused on every re-run, which is why it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    // false means the query does not run in a transaction. The table array sets what re-runs the
    // callable, so a change to Content alone also produces a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Content", "DownloadAdditionalData", "Download"}, new Callable<List<DownloadedContent>>() {
      @Override
      @NonNull
      public List<DownloadedContent> call() throws Exception {
        // The true argument allows DBUtil to return an in-memory copy of the cursor; this method
        // walks the cursor twice, once for keys and once for results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // getColumnIndexOrThrow fails with an exception if the result lacks one of these
          // columns, rather than reading from a wrong index.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final HashMap<String, ContentEntity> _collectionContent = new HashMap<String, ContentEntity>();
          final HashMap<String, DownloadAdditionalData> _collectionAdditionalData = new HashMap<String, DownloadAdditionalData>();
          // The first pass collects each non-null contentId as a key with a null value. Both maps
          // get the same keys, because Content and additional data are both looked up by the
          // download's contentId.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey != null) {
              _collectionContent.put(_tmpKey, null);
            }
            final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey_1 != null) {
              _collectionAdditionalData.put(_tmpKey_1, null);
            }
          }
          // Moves back to before the first row so the second loop starts again at row 0.
          _cursor.moveToPosition(-1);
          // After these two calls, each map value is either the matching row or still null when no
          // such row exists.
          __fetchRelationshipContentAsnetCmeNovaplusDatabaseModelContentEntity(_collectionContent);
          __fetchRelationshipDownloadAdditionalDataAsnetCmeNovaplusDatabaseModelDownloadAdditionalData(_collectionAdditionalData);
          // The result keeps the cursor's row order and holds one DownloadedContent per Download
          // row.
          final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpContentId = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final String _tmp = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
            // State, expiry and duration are decoded with the inverse converters of those used
            // when the row was written.
            final DownloadEntity.State _tmpState = __converters.stringToState(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpiresAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresAt));
            final org.threeten.bp.Instant _tmpExpiresAt = __converters.longToLocalDate(_tmp_1);
            final Long _tmp_2 = _cursor.isNull(_cursorIndexOfOfflinePlaybackDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOfflinePlaybackDuration));
            final org.threeten.bp.Duration _tmpOfflinePlaybackDuration = __converters.longToInstant(_tmp_2);
            final int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfPlayed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayed));
            final Boolean _tmpPlayed = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3 != 0);
            final DownloadEntity _tmpDownload = new DownloadEntity(_tmpContentId,_tmpState,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
            final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            // A download with no Content row gets null content here rather than being dropped from
            // the list.
            final ContentEntity _tmpContent = _tmpKey_2 != null ? _collectionContent.get(_tmpKey_2) : null;
            final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final DownloadAdditionalData _tmpAdditionalData = _tmpKey_3 != null ? _collectionAdditionalData.get(_tmpKey_3) : null;
            _result.add(new DownloadedContent(_tmpDownload, _tmpContent, _tmpAdditionalData));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query must stay bound for every re-emission, so it is released only when the
      // garbage collector finalizes this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot form of the child query that returns bare DownloadEntity rows. It skips the Content
   * and additional-data lookups, so a single cursor pass is enough.
   */
  @Override
  public Object findChildren(final String parentId,
      final Continuation<? super List<DownloadEntity>> $completion) {
    final String _sql = "SELECT * FROM Download WHERE parentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    // The cancellation signal lets a cancelled coroutine stop the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpContentId = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final String _tmp = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
            final DownloadEntity.State _tmpState = __converters.stringToState(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpiresAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresAt));
            final org.threeten.bp.Instant _tmpExpiresAt = __converters.longToLocalDate(_tmp_1);
            final Long _tmp_2 = _cursor.isNull(_cursorIndexOfOfflinePlaybackDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOfflinePlaybackDuration));
            final org.threeten.bp.Duration _tmpOfflinePlaybackDuration = __converters.longToInstant(_tmp_2);
            final int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfPlayed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayed));
            final Boolean _tmpPlayed = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3 != 0);
            _result.add(new DownloadEntity(_tmpContentId,_tmpState,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed));
          }
          return _result;
        } finally {
          // Here the query is released right after use because it runs only once, unlike in the
          // Flow-returning methods.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * count(contentId) counts only non-NULL contentIds. For example, three children where one has a
   * NULL contentId give 2, and a parent with no children gives 0.
   */
  @Override
  public Object countChildren(final String parentId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(contentId) FROM Download WHERE parentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An aggregate query returns one row; the value is boxed into an Integer, and the null
          // branch applies only if that row is missing or NULL.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the first matching row with its Content and additional data, or null if no Download
   * row has this contentId; a null argument always yields null.
   */
  @Override
  public Object findByContentId(final String contentId,
      final Continuation<? super DownloadedContent> $completion) {
    final String _sql = "SELECT * FROM Download WHERE contentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (contentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadedContent>() {
      @Override
      @Nullable
      public DownloadedContent call() throws Exception {
        // The cursor is walked twice here, first to collect keys and then to build the result, so
        // the copy-allowing flag is set.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final HashMap<String, ContentEntity> _collectionContent = new HashMap<String, ContentEntity>();
          final HashMap<String, DownloadAdditionalData> _collectionAdditionalData = new HashMap<String, DownloadAdditionalData>();
          // Every row is walked to collect keys, even though only the first row becomes the
          // result.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey != null) {
              _collectionContent.put(_tmpKey, null);
            }
            final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey_1 != null) {
              _collectionAdditionalData.put(_tmpKey_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipContentAsnetCmeNovaplusDatabaseModelContentEntity(_collectionContent);
          __fetchRelationshipDownloadAdditionalDataAsnetCmeNovaplusDatabaseModelDownloadAdditionalData(_collectionAdditionalData);
          final DownloadedContent _result;
          // After the rewind, moveToFirst selects row 0; any further rows are ignored, and an
          // empty cursor gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpContentId = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final String _tmp = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
            final DownloadEntity.State _tmpState = __converters.stringToState(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpiresAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresAt));
            final org.threeten.bp.Instant _tmpExpiresAt = __converters.longToLocalDate(_tmp_1);
            final Long _tmp_2 = _cursor.isNull(_cursorIndexOfOfflinePlaybackDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOfflinePlaybackDuration));
            final org.threeten.bp.Duration _tmpOfflinePlaybackDuration = __converters.longToInstant(_tmp_2);
            final int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfPlayed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayed));
            final Boolean _tmpPlayed = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3 != 0);
            final DownloadEntity _tmpDownload = new DownloadEntity(_tmpContentId,_tmpState,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
            final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final ContentEntity _tmpContent = _tmpKey_2 != null ? _collectionContent.get(_tmpKey_2) : null;
            final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final DownloadAdditionalData _tmpAdditionalData = _tmpKey_3 != null ? _collectionAdditionalData.get(_tmpKey_3) : null;
            _result = new DownloadedContent(_tmpDownload, _tmpContent, _tmpAdditionalData);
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

  /**
   * Returns the contentId of every Download row that no other row names as its parent. For
   * example, with root S, children E1 and E2 under S, and root M with no children, the result is
   * E1, E2 and M, in no guaranteed order.
   */
  @Override
  public Object findLeafContentIds(final Continuation<? super List<String>> $completion) {
    // The subquery counts rows whose parentId equals the outer row's contentId, aliased id; a row
    // is kept only when that count is 0.
    final String _sql = "SELECT contentId as id FROM Download WHERE (SELECT count(*) FROM Download WHERE parentId=id)=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL contentId is added as null rather than skipped, so the list can contain null
            // entries.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Flow form of findByContentId: it emits null while no row exists and a new value after each
   * change to any of the three tables, including changes to other ids.
   */
  @Override
  public Flow<DownloadedContent> observeByContentId(final String contentId) {
    final String _sql = "SELECT * FROM Download WHERE contentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (contentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contentId);
    }
    // Watches the same three tables as observeChildren, so an additional-data change for this id
    // also triggers a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Content", "DownloadAdditionalData", "Download"}, new Callable<DownloadedContent>() {
      @Override
      @Nullable
      public DownloadedContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final HashMap<String, ContentEntity> _collectionContent = new HashMap<String, ContentEntity>();
          final HashMap<String, DownloadAdditionalData> _collectionAdditionalData = new HashMap<String, DownloadAdditionalData>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey != null) {
              _collectionContent.put(_tmpKey, null);
            }
            final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey_1 != null) {
              _collectionAdditionalData.put(_tmpKey_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipContentAsnetCmeNovaplusDatabaseModelContentEntity(_collectionContent);
          __fetchRelationshipDownloadAdditionalDataAsnetCmeNovaplusDatabaseModelDownloadAdditionalData(_collectionAdditionalData);
          final DownloadedContent _result;
          // Only row 0 is used; if the contentId is absent, the emitted value is null rather than
          // the Flow ending.
          if (_cursor.moveToFirst()) {
            final String _tmpContentId = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final String _tmp = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
            final DownloadEntity.State _tmpState = __converters.stringToState(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpiresAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresAt));
            final org.threeten.bp.Instant _tmpExpiresAt = __converters.longToLocalDate(_tmp_1);
            final Long _tmp_2 = _cursor.isNull(_cursorIndexOfOfflinePlaybackDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOfflinePlaybackDuration));
            final org.threeten.bp.Duration _tmpOfflinePlaybackDuration = __converters.longToInstant(_tmp_2);
            final int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfPlayed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayed));
            final Boolean _tmpPlayed = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3 != 0);
            final DownloadEntity _tmpDownload = new DownloadEntity(_tmpContentId,_tmpState,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
            final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final ContentEntity _tmpContent = _tmpKey_2 != null ? _collectionContent.get(_tmpKey_2) : null;
            final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final DownloadAdditionalData _tmpAdditionalData = _tmpKey_3 != null ? _collectionAdditionalData.get(_tmpKey_3) : null;
            _result = new DownloadedContent(_tmpDownload, _tmpContent, _tmpAdditionalData);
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

  /**
   * Counts Download rows with a non-NULL contentId across every parent and root; an empty table
   * gives 0.
   */
  @Override
  public Object countAll(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(contentId) FROM Download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up the child's parentId with a subquery, then loads that row. If the child has no
   * parent, contentId=NULL matches nothing and the result is null; the result is also null when
   * the child or parent row does not exist.
   */
  @Override
  public Object findParentByContentId(final String contentId,
      final Continuation<? super DownloadedContent> $completion) {
    // Only the inner SELECT uses the bound parameter; the outer WHERE compares against its single
    // result, so the query needs one placeholder.
    final String _sql = "SELECT * FROM Download WHERE contentId=(SELECT parentId FROM Download WHERE contentId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (contentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadedContent>() {
      @Override
      @Nullable
      public DownloadedContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final HashMap<String, ContentEntity> _collectionContent = new HashMap<String, ContentEntity>();
          final HashMap<String, DownloadAdditionalData> _collectionAdditionalData = new HashMap<String, DownloadAdditionalData>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey != null) {
              _collectionContent.put(_tmpKey, null);
            }
            final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey_1 != null) {
              _collectionAdditionalData.put(_tmpKey_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipContentAsnetCmeNovaplusDatabaseModelContentEntity(_collectionContent);
          __fetchRelationshipDownloadAdditionalDataAsnetCmeNovaplusDatabaseModelDownloadAdditionalData(_collectionAdditionalData);
          final DownloadedContent _result;
          if (_cursor.moveToFirst()) {
            final String _tmpContentId = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final String _tmp = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
            final DownloadEntity.State _tmpState = __converters.stringToState(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpiresAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresAt));
            final org.threeten.bp.Instant _tmpExpiresAt = __converters.longToLocalDate(_tmp_1);
            final Long _tmp_2 = _cursor.isNull(_cursorIndexOfOfflinePlaybackDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOfflinePlaybackDuration));
            final org.threeten.bp.Duration _tmpOfflinePlaybackDuration = __converters.longToInstant(_tmp_2);
            final int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfPlayed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayed));
            final Boolean _tmpPlayed = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3 != 0);
            final DownloadEntity _tmpDownload = new DownloadEntity(_tmpContentId,_tmpState,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
            final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final ContentEntity _tmpContent = _tmpKey_2 != null ? _collectionContent.get(_tmpKey_2) : null;
            final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final DownloadAdditionalData _tmpAdditionalData = _tmpKey_3 != null ? _collectionAdditionalData.get(_tmpKey_3) : null;
            _result = new DownloadedContent(_tmpDownload, _tmpContent, _tmpAdditionalData);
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

  /**
   * Emits every Download row that has no parent. It uses IS NULL because parentId=? with a null
   * argument would match no rows.
   */
  @Override
  public Flow<List<DownloadedContent>> observeRoots() {
    final String _sql = "SELECT * FROM Download WHERE parentId IS NULL";
    // This query has no parameters, and like the other Flow queries it is released in finalize
    // because every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any change to Content, DownloadAdditionalData or Download re-runs this callable and emits a
    // fresh list of roots.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Content", "DownloadAdditionalData", "Download"}, new Callable<List<DownloadedContent>>() {
      @Override
      @NonNull
      public List<DownloadedContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfOfflinePlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePlaybackDuration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final HashMap<String, ContentEntity> _collectionContent = new HashMap<String, ContentEntity>();
          final HashMap<String, DownloadAdditionalData> _collectionAdditionalData = new HashMap<String, DownloadAdditionalData>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey != null) {
              _collectionContent.put(_tmpKey, null);
            }
            final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            if (_tmpKey_1 != null) {
              _collectionAdditionalData.put(_tmpKey_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipContentAsnetCmeNovaplusDatabaseModelContentEntity(_collectionContent);
          __fetchRelationshipDownloadAdditionalDataAsnetCmeNovaplusDatabaseModelDownloadAdditionalData(_collectionAdditionalData);
          // List capacity is set from the row count, and each root appears once in cursor order,
          // paired with its Content and additional data or with nulls.
          final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpContentId = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final String _tmp = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
            final DownloadEntity.State _tmpState = __converters.stringToState(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpiresAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresAt));
            final org.threeten.bp.Instant _tmpExpiresAt = __converters.longToLocalDate(_tmp_1);
            final Long _tmp_2 = _cursor.isNull(_cursorIndexOfOfflinePlaybackDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOfflinePlaybackDuration));
            final org.threeten.bp.Duration _tmpOfflinePlaybackDuration = __converters.longToInstant(_tmp_2);
            final int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfPlayed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayed));
            final Boolean _tmpPlayed = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3 != 0);
            final DownloadEntity _tmpDownload = new DownloadEntity(_tmpContentId,_tmpState,_tmpExpiresAt,_tmpOfflinePlaybackDuration,_tmpProgress,_tmpParentId,_tmpPlayed);
            final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final ContentEntity _tmpContent = _tmpKey_2 != null ? _collectionContent.get(_tmpKey_2) : null;
            final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
            final DownloadAdditionalData _tmpAdditionalData = _tmpKey_3 != null ? _collectionAdditionalData.get(_tmpKey_3) : null;
            _result.add(new DownloadedContent(_tmpDownload, _tmpContent, _tmpAdditionalData));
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

  /**
   * Reports no converters for the database builder to supply, since the Converters used here is
   * constructed by this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
