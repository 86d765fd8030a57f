/*
 * Persists HeartbeatProduct rows and their HeartbeatData samples through Room, and reads them back
 * as Heartbeat objects that join a product with its samples. The product and sample writes use
 * four entity adapters built in the constructor, each running in a transaction inside
 * CoroutinesRoom.execute, while insertHeartbeat runs the inherited HeartbeatDao logic under
 * RoomDatabaseKt.withTransaction. getAllHeartbeats reads every product and collects the product
 * ids into a map. It then fills that map from HeartbeatData with one IN query, or in chunks
 * through HeartbeatDataLoader when there are more than 999 ids, and finally pairs each product
 * with its list.
 */
package net.zenvatra.novaplus.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteCompat;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.zenvatra.novaplus.database.model.Heartbeat;
import net.zenvatra.novaplus.database.model.HeartbeatData;
import net.zenvatra.novaplus.database.model.HeartbeatProduct;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartbeatDaoImpl extends HeartbeatDao {
  public final RoomDatabase db;

  // INSERT OR IGNORE keeps an existing row with the same key unchanged, which is what lets
  // upsertProducts insert first and update afterwards.
  public final EntityInsertionAdapter<HeartbeatProduct> productInsertAdapter;

  // INSERT OR ABORT throws on a constraint violation; because callers run it inside a transaction,
  // the whole batch is then rolled back.
  public final EntityInsertionAdapter<HeartbeatData> heartbeatDataInsertAdapter;

  // Matches on productId alone, so the tracking and attempts values of the passed entity have no
  // effect on which row is deleted.
  public final EntityDeletionOrUpdateAdapter<HeartbeatProduct> deleteProductAdapter;

  // productId is bound to both the SET and the WHERE clause, so this statement never changes a
  // row's key and only rewrites tracking and attempts.
  public final EntityDeletionOrUpdateAdapter<HeartbeatProduct> updateProductAdapter;

  public HeartbeatDaoImpl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.productInsertAdapter = new EntityInsertionAdapter<HeartbeatProduct>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `HeartbeatProduct` (`productId`,`tracking`,`attempts`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartbeatProduct entity) {
        if (entity.productId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.productId);
        }
        if (entity.tracking == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.tracking);
        }
        statement.bindLong(3, entity.attempts);
      }
    };
    this.heartbeatDataInsertAdapter = new EntityInsertionAdapter<HeartbeatData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is sent as NULL so SQLite can assign a rowid when id is an integer primary
        // key; position is a nullable Integer and may be stored as NULL.
        return "INSERT OR ABORT INTO `HeartbeatData` (`id`,`viewed`,`position`,`productId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartbeatData entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.viewed);
        if (entity.position == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.position);
        }
        if (entity.productId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.productId);
        }
      }
    };
    this.deleteProductAdapter = new EntityDeletionOrUpdateAdapter<HeartbeatProduct>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `HeartbeatProduct` WHERE `productId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartbeatProduct entity) {
        if (entity.productId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.productId);
        }
      }
    };
    this.updateProductAdapter = new EntityDeletionOrUpdateAdapter<HeartbeatProduct>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `HeartbeatProduct` SET `productId` = ?,`tracking` = ?,`attempts` = ? WHERE `productId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartbeatProduct entity) {
        if (entity.productId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.productId);
        }
        if (entity.tracking == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.tracking);
        }
        statement.bindLong(3, entity.attempts);
        if (entity.productId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.productId);
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertProduct(final HeartbeatProduct heartbeat,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          productInsertAdapter.insert(heartbeat);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // handleMultiple runs the delete once per product within the single transaction; products that
  // have no row simply affect nothing.
  @Override
  public Object deleteProducts(final List<HeartbeatProduct> heartbeats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          deleteProductAdapter.handleMultiple(heartbeats);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // All samples are inserted in one transaction, so if any insert aborts, the samples inserted
  // earlier from the same list are undone too.
  @Override
  public Object insertSamples(final List<HeartbeatData> data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          heartbeatDataInsertAdapter.insert(data);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // A product without a row is inserted first; then every product's row is updated.
  @Override
  public Object upsertProducts(final List<HeartbeatProduct> products,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The order matters: an existing product is skipped by the insert and then receives its
          // new tracking and attempts from the update, while a new product is inserted and then
          // rewritten with the same values.
          productInsertAdapter.insert(products);
          updateProductAdapter.handleMultiple(products);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllHeartbeats(final Continuation<? super List<Heartbeat>> $completion) {
    final String _sql = "SELECT * FROM HeartbeatProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets cancelling the coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = SupportSQLiteCompat.Api16Impl.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Heartbeat>>() {
      @Override
      @NonNull
      public List<Heartbeat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
          final HashMap<String, ArrayList<HeartbeatData>> _collectionHeartbeatData = new HashMap<String, ArrayList<HeartbeatData>>();
          // The first pass only registers each distinct non-null productId with an empty list, so
          // all sample rows can be fetched in one go.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_tmpKey != null) {
              if (!_collectionHeartbeatData.containsKey(_tmpKey)) {
                _collectionHeartbeatData.put(_tmpKey, new ArrayList<HeartbeatData>());
              }
            }
          }
          // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
          _cursor.moveToPosition(-1);
          // Fills the lists in the map in place, so the second pass reads samples that are already
          // loaded.
          __fetchRelationshipHeartbeatDataAsnetCmeNovaplusDatabaseModelHeartbeatData(_collectionHeartbeatData);
          final List<Heartbeat> _result = new ArrayList<Heartbeat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Heartbeat _item;
            final HeartbeatProduct _tmpProduct;
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpTracking;
            if (_cursor.isNull(_cursorIndexOfTracking)) {
              _tmpTracking = null;
            } else {
              _tmpTracking = _cursor.getString(_cursorIndexOfTracking);
            }
            final int _tmpAttempts;
            _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
            _tmpProduct = new HeartbeatProduct(_tmpProductId,_tmpTracking,_tmpAttempts);
            final ArrayList<HeartbeatData> _tmpDataCollection;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfProductId);
            }
            // A product with a NULL id gets its own empty list; products sharing an id would share
            // the same list object.
            if (_tmpKey_1 != null) {
              _tmpDataCollection = _collectionHeartbeatData.get(_tmpKey_1);
            } else {
              _tmpDataCollection = new ArrayList<HeartbeatData>();
            }
            // Each Heartbeat pairs the freshly built product with the sample list prepared for its
            // id in the map.
            _item = new Heartbeat(_tmpProduct,_tmpDataCollection);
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

  @Override
  public Object insertHeartbeat(final Heartbeat heartbeats,
      final Continuation<? super Unit> $completion) {
    // Runs the base implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(db, (continuation) -> HeartbeatDaoImpl.super.insertHeartbeat(heartbeats, continuation), $completion);
  }

  public final void __fetchRelationshipHeartbeatDataAsnetCmeNovaplusDatabaseModelHeartbeatData(
      @NonNull final HashMap<String, ArrayList<HeartbeatData>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to load for an empty key set, which also avoids building an empty "IN ()" clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches to stay within SQLite's bind variable limit
    if (_map.size() > 999) {
      // RelationUtil splits the map and passes each smaller map back into this method through
      // HeartbeatDataLoader.
      RelationUtil.recursiveFetchHashMap(_map, true, new HeartbeatDataLoader(this));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`viewed`,`position`,`productId` FROM `HeartbeatData` WHERE `productId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key; for keys {"a","b"} the SQL ends in "IN (?,?)" and binds "a" at
    // index 1 and "b" at index 2.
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
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // Returning when productId is absent leaves every list empty instead of failing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<HeartbeatData> _tmpRelation = _map.get(_tmpKey);
          // Sample rows whose productId is not a key in the map are skipped.
          if (_tmpRelation != null) {
            final HeartbeatData _item_1;
            final long _tmpId;
            // Positions 0 to 3 follow the explicit column order of the SELECT: id, viewed,
            // position, productId.
            _tmpId = _cursor.getLong(0);
            final int _tmpViewed;
            _tmpViewed = _cursor.getInt(1);
            final Integer _tmpPosition;
            if (_cursor.isNull(2)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(2);
            }
            final String _tmpProductId;
            if (_cursor.isNull(3)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(3);
            }
            _item_1 = new HeartbeatData(_tmpId,_tmpViewed,_tmpPosition,_tmpProductId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
