/*
 * Stores one user row and its profile links in a Room database and reads them back. Writes go
 * through prepared insert adapters or a shared DELETE statement, each inside a transaction run by
 * CoroutinesRoom.execute. Reads run SELECT * FROM User LIMIT 1 and rebuild a UserEntity, with its
 * nested UserData and SubscriptionLevel, from flattened data_ columns. getUserComplete and
 * observeUserComplete read in two passes over one cursor inside one transaction. The first pass
 * collects user ids into a map, loadProfileLinksForUsers fills that map from ProfileLink, and the
 * second pass builds the UserComplete. The flow variant re-runs that read whenever User or
 * ProfileLink changes.
 */
package net.zenvatra.novaplus.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import kotlinx.coroutines.flow.Flow;

import net.zenvatra.novaplus.database.model.DbProfileLink;
import net.zenvatra.novaplus.database.model.UserComplete;
import net.zenvatra.novaplus.database.model.UserData;
import net.zenvatra.novaplus.database.model.UserEntity;

public final class UserDao2 extends UserDao {
    /**
     * Every query, statement and transaction in this class runs against this one database.
     */
    public final RoomDatabase database;

    /**
     * Uses INSERT OR REPLACE, so a link row that violates a uniqueness constraint replaces the
     * existing row instead of failing.
     */
    public final EntityInsertionAdapter<DbProfileLink> profileLinkInsertionAdapter;

    /**
     * Uses INSERT OR ABORT, so a user row that violates a uniqueness constraint makes insert
     * throw, which leaves the calling transaction unmarked and rolls it back.
     */
    public final EntityInsertionAdapter<UserEntity> userInsertionAdapter;

    /**
     * Compiled once and reused; each use must pair acquire with release, as deleteUsers does.
     */
    public final SharedSQLiteStatement deleteUserStatement;

    public UserDao2(@NonNull final RoomDatabase db) {
        super();
        this.database = db;
        this.userInsertionAdapter = new EntityInsertionAdapter<UserEntity>(db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserEntity userEntity) {
                if (userEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userEntity.getId());
                }
                if (userEntity.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userEntity.getUsername());
                }
                if (userEntity.getCurrentCountry() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, userEntity.getCurrentCountry());
                }
                // A null UserData is stored as NULL in all four data_ columns, positions 4 to 7.
                UserData data = userEntity.getData();
                if (data != null) {
                    if (data.getShownUsername() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, data.getShownUsername());
                    }
                    if (data.getSubscriptionPartnerId() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, data.getSubscriptionPartnerId());
                    }
                    // When the subscription is null, only the two level columns become NULL, while
                    // shownUsername and partner id keep their values.
                    UserData.SubscriptionLevel subscriptionLevel = data.getSubscription();
                    if (subscriptionLevel != null) {
                        if (subscriptionLevel.getType() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, subscriptionLevel.getType());
                        }
                        if (subscriptionLevel.getTitle() == null) {
                            statement.bindNull(7);
                            // The return stops the fall-through bindNull calls below from
                            // overwriting the level values just bound.
                            return;
                        } else {
                            statement.bindString(7, subscriptionLevel.getTitle());
                            return;
                        }
                    }
                    statement.bindNull(6);
                    statement.bindNull(7);
                    return;
                }
                statement.bindNull(4);
                statement.bindNull(5);
                statement.bindNull(6);
                statement.bindNull(7);
            }

            @Override
            @NonNull
            public String createQuery() {
                // The column order here sets the numbering used by bind; reordering one requires
                // reordering the other.
                return "INSERT OR ABORT INTO `User` (`id`,`username`,`currentCountry`,`data_shownUsername`,`data_subscriptionPartnerId`,`data_subscription_level_type`,`data_subscription_level_title`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.profileLinkInsertionAdapter = new EntityInsertionAdapter<DbProfileLink>(db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DbProfileLink dbProfileLink) {
                // Positions 1 to 4 match the title, text, iconType, userId order in createQuery.
                if (dbProfileLink.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dbProfileLink.getTitle());
                }
                if (dbProfileLink.getText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dbProfileLink.getText());
                }
                if (dbProfileLink.getIconType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dbProfileLink.getIconType());
                }
                if (dbProfileLink.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dbProfileLink.getUserId());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ProfileLink` (`title`,`text`,`iconType`,`userId`) VALUES (?,?,?,?)";
            }
        };
        this.deleteUserStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every row of User and names no other table.
                return "DELETE FROM User";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every stored column is a plain string.
        return Collections.emptyList();
    }

    @Override
    public Object deleteUsers(final Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction dispatcher, so the write is
        // serialized with other transactional work.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The outer finally releases the shared statement even when the transaction
                // throws, so later callers can acquire it again.
                SupportSQLiteStatement statement = UserDao2.this.deleteUserStatement.acquire();
                try {
                    UserDao2.this.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        UserDao2.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // If setTransactionSuccessful was not reached, endTransaction rolls the
                        // delete back.
                        UserDao2.this.database.endTransaction();
                    }
                } finally {
                    UserDao2.this.deleteUserStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getUser(final Continuation<? super UserEntity> continuation) {
        // LIMIT 1 means at most the first user row is read, so this DAO treats User as holding one
        // user.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
        // No transaction is requested here, and the cancellation signal lets a cancelled coroutine
        // stop the query.
        return CoroutinesRoom.execute(this.database, false, SupportSQLiteCompat.Api16Impl.createCancellationSignal(), new Callable<UserEntity>() {
            @Override
            @NonNull
            public UserEntity call() throws Exception {
                Cursor cursor = DBUtil.query(UserDao2.this.database, query, false, null);
                try {
                    // Each index lookup throws if the column is missing, so a schema mismatch
                    // fails before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                    int currentCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentCountry");
                    int shownUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_shownUsername");
                    int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscriptionPartnerId");
                    int levelTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscription_level_type");
                    int levelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscription_level_title");
                    UserEntity userEntity = null;
                    // An empty User table leaves userEntity null, which is what the caller
                    // receives.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String username = cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex);
                        String currentCountry = cursor.isNull(currentCountryIndex) ? null : cursor.getString(currentCountryIndex);
                        UserData userData = null;
                        // UserData is rebuilt only when at least one of the four data_ columns is
                        // non-NULL; a user inserted with a UserData whose four fields were all
                        // null reads back with data null.
                        if (!cursor.isNull(shownUsernameIndex) || !cursor.isNull(partnerIdIndex) || !cursor.isNull(levelTypeIndex) || !cursor.isNull(levelTitleIndex)) {
                            String shownUsername = cursor.isNull(shownUsernameIndex) ? null : cursor.getString(shownUsernameIndex);
                            String partnerId = cursor.isNull(partnerIdIndex) ? null : cursor.getString(partnerIdIndex);
                            // A SubscriptionLevel is built when type or title is non-NULL; for
                            // example, type set and title NULL gives a level with a null title.
                            UserData.SubscriptionLevel subscriptionLevel = (cursor.isNull(levelTypeIndex) && cursor.isNull(levelTitleIndex)) ? null : new UserData.SubscriptionLevel(cursor.isNull(levelTypeIndex) ? null : cursor.getString(levelTypeIndex), cursor.isNull(levelTitleIndex) ? null : cursor.getString(levelTitleIndex));
                            userData = new UserData(shownUsername, subscriptionLevel, partnerId);
                        }
                        userEntity = new UserEntity(id, username, currentCountry, userData);
                    }
                    return userEntity;
                } finally {
                    cursor.close();
                    // The query is released after the single run because this callable is not
                    // reused.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserComplete(final Continuation<? super UserComplete> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
        // Runs on the transaction dispatcher because the user row and its links must be read in
        // one consistent transaction.
        return CoroutinesRoom.execute(this.database, true, SupportSQLiteCompat.Api16Impl.createCancellationSignal(), new Callable<UserComplete>() {
            @Override
            @NonNull
            public UserComplete call() throws Exception {
                // The explicit transaction keeps a write between the User read and the ProfileLink
                // read from producing a mismatched result.
                UserDao2.this.database.beginTransaction();
                try {
                    UserComplete userComplete = null;
                    Cursor cursor = DBUtil.query(UserDao2.this.database, query, true, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                        int currentCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentCountry");
                        int shownUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_shownUsername");
                        int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscriptionPartnerId");
                        int levelTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscription_level_type");
                        int levelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscription_level_title");
                        // Maps each user id to the list that loadProfileLinksForUsers fills in
                        // place.
                        HashMap<String, ArrayList<DbProfileLink>> hashMap = new HashMap<>();
                        // The first pass collects distinct non-NULL ids only, so null ids never
                        // reach the IN list.
                        while (cursor.moveToNext()) {
                            String key;
                            if (cursor.isNull(idIndex)) {
                                key = null;
                            } else {
                                key = cursor.getString(idIndex);
                            }
                            if (key != null && !hashMap.containsKey(key)) {
                                hashMap.put(key, new ArrayList<>());
                            }
                        }
                        // Rewinds the cursor after the first pass so it can be read again for the
                        // entity itself.
                        cursor.moveToPosition(-1);
                        // Must run before the second pass so the lists looked up there are already
                        // filled.
                        UserDao2.this.loadProfileLinksForUsers(hashMap);
                        if (cursor.moveToFirst()) {
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String username = cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex);
                            String currentCountry = cursor.isNull(currentCountryIndex) ? null : cursor.getString(currentCountryIndex);
                            UserData userData;
                            // The same null rule as getUser: an all-NULL set of data_ columns
                            // gives a null UserData.
                            if (cursor.isNull(shownUsernameIndex) && cursor.isNull(partnerIdIndex) && cursor.isNull(levelTypeIndex) && cursor.isNull(levelTitleIndex)) {
                                userData = null;
                            } else {
                                String shownUsername = cursor.isNull(shownUsernameIndex) ? null : cursor.getString(shownUsernameIndex);
                                String partnerId = cursor.isNull(partnerIdIndex) ? null : cursor.getString(partnerIdIndex);
                                UserData.SubscriptionLevel subscriptionLevel;
                                if (cursor.isNull(levelTypeIndex) && cursor.isNull(levelTitleIndex)) {
                                    subscriptionLevel = null;
                                } else {
                                    String levelType = cursor.isNull(levelTypeIndex) ? null : cursor.getString(levelTypeIndex);
                                    String levelTitle = cursor.isNull(levelTitleIndex) ? null : cursor.getString(levelTitleIndex);
                                    subscriptionLevel = new UserData.SubscriptionLevel(levelType, levelTitle);
                                }
                                userData = new UserData(shownUsername, subscriptionLevel, partnerId);
                            }
                            UserEntity userEntity = new UserEntity(id, username, currentCountry, userData);
                            String linkKey = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            // A NULL id gets a fresh empty list; a non-NULL id finds the list
                            // created in the first pass, filled or empty.
                            ArrayList<DbProfileLink> profileLinks = linkKey != null ? hashMap.get(linkKey) : new ArrayList<>();
                            userComplete = new UserComplete(userEntity, profileLinks);
                        }
                        // Marked successful only after the result is fully built; an exception
                        // ends the transaction unmarked.
                        UserDao2.this.database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // Null when the User table is empty.
                    return userComplete;
                } finally {
                    UserDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<UserComplete> observeUserComplete() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
        // The flow re-runs the callable whenever either listed table changes, and true puts each
        // run in a transaction.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"ProfileLink", "User"}, new Callable<UserComplete>() {
            @Override
            @Nullable
            public UserComplete call() throws Exception {
                // Uses the same two-pass read as getUserComplete, with the same null and
                // empty-list rules.
                UserDao2.this.database.beginTransaction();
                try {
                    UserComplete userComplete = null;
                    Cursor cursor = DBUtil.query(UserDao2.this.database, query, true, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                        int currentCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentCountry");
                        int shownUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_shownUsername");
                        int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscriptionPartnerId");
                        int levelTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscription_level_type");
                        int levelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_subscription_level_title");
                        HashMap<String, ArrayList<DbProfileLink>> hashMap = new HashMap<>();
                        while (cursor.moveToNext()) {
                            String key;
                            if (cursor.isNull(idIndex)) {
                                key = null;
                            } else {
                                key = cursor.getString(idIndex);
                            }
                            if (key != null && !hashMap.containsKey(key)) {
                                hashMap.put(key, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        UserDao2.this.loadProfileLinksForUsers(hashMap);
                        if (cursor.moveToFirst()) {
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String username = cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex);
                            String currentCountry = cursor.isNull(currentCountryIndex) ? null : cursor.getString(currentCountryIndex);
                            UserData userData;
                            if (cursor.isNull(shownUsernameIndex) && cursor.isNull(partnerIdIndex) && cursor.isNull(levelTypeIndex) && cursor.isNull(levelTitleIndex)) {
                                userData = null;
                            } else {
                                String shownUsername = cursor.isNull(shownUsernameIndex) ? null : cursor.getString(shownUsernameIndex);
                                String partnerId = cursor.isNull(partnerIdIndex) ? null : cursor.getString(partnerIdIndex);
                                UserData.SubscriptionLevel subscriptionLevel;
                                if (cursor.isNull(levelTypeIndex) && cursor.isNull(levelTitleIndex)) {
                                    subscriptionLevel = null;
                                } else {
                                    String levelType = cursor.isNull(levelTypeIndex) ? null : cursor.getString(levelTypeIndex);
                                    String levelTitle = cursor.isNull(levelTitleIndex) ? null : cursor.getString(levelTitleIndex);
                                    subscriptionLevel = new UserData.SubscriptionLevel(levelType, levelTitle);
                                }
                                userData = new UserData(shownUsername, subscriptionLevel, partnerId);
                            }
                            UserEntity userEntity = new UserEntity(id, username, currentCountry, userData);
                            String linkKey = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            ArrayList<DbProfileLink> profileLinks = linkKey != null ? hashMap.get(linkKey) : new ArrayList<>();
                            userComplete = new UserComplete(userEntity, profileLinks);
                        }
                        UserDao2.this.database.setTransactionSuccessful();
                    } finally {
                        // Only the cursor is closed here; the query is kept because every emission
                        // of the flow re-runs it.
                        cursor.close();
                    }
                    return userComplete;
                } finally {
                    UserDao2.this.database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // The shared query is released once, when the callable object itself is finalized.
                query.release();
            }
        });
    }

    @Override
    public String getUserId() {
        // Blocking read of only the id column, for callers outside coroutines.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM User LIMIT 1", 0);
        // Room refuses this blocking call on a thread that holds a suspending transaction, such as
        // the one upsertUserComplete opens.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column 0 is id because it is the only selected column; an empty table or a NULL id
            // both give null.
            String userId = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : cursor.getString(0);
            return userId;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object insertProfileLink(final DbProfileLink dbProfileLink, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                UserDao2.this.database.beginTransaction();
                try {
                    // Replaces an existing link row on conflict, as set by the adapter's INSERT OR
                    // REPLACE.
                    UserDao2.this.profileLinkInsertionAdapter.insert(dbProfileLink);
                    UserDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertUser(final UserEntity userEntity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                UserDao2.this.database.beginTransaction();
                try {
                    // A conflicting user row throws out of call before setTransactionSuccessful,
                    // so nothing is committed.
                    UserDao2.this.userInsertionAdapter.insert(userEntity);
                    UserDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Every call the base upsertUserComplete makes inside the block shares one transaction, so a
     * failure partway rolls back all of its writes.
     */
    @Override
    public Object upsertUserComplete(final UserComplete userComplete, final Continuation<? super Unit> continuation) {
        // Runs the base implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> UserDao2.super.upsertUserComplete(userComplete, transactionContinuation), continuation);
    }

    /**
     * Fills each list in hashMap with the ProfileLink rows whose userId equals its key; the caller
     * creates the keys and empty lists.
     */
    public final void loadProfileLinksForUsers(@NonNull final HashMap<String, ArrayList<DbProfileLink>> hashMap) {
        Set<String> keySet = hashMap.keySet();
        // No keys means no query, and the map stays unchanged.
        if (keySet.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks
        if (hashMap.size() > 999) {
            // RelationUtil passes smaller maps back into this method and merges what they load
            // into hashMap; for example, 1500 keys are split across several calls.
            RelationUtil.recursiveFetchHashMap(hashMap, true, map -> {
                loadProfileLinksForUsers(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `title`,`text`,`iconType`,`userId` FROM `ProfileLink` WHERE `userId` IN (");
        int size = keySet.size();
        // Appends one placeholder per key; three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The argument count equals the number of placeholders just written.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // Bind positions start at 1 and follow the key set's iteration order.
        int index = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // A missing userId column returns -1 instead of throwing, and then every list stays
            // empty.
            int userIdIndex = CursorUtil.getColumnIndex(cursor, "userId");
            if (userIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String linkUserId = null;
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                ArrayList<DbProfileLink> arrayList;
                // Rows whose userId is NULL or not a key in the map are skipped.
                if (userId != null && (arrayList = hashMap.get(userId)) != null) {
                    // Fixed indexes 0 to 3 rely on the explicit title, text, iconType, userId
                    // order of the SELECT.
                    String title = cursor.isNull(0) ? null : cursor.getString(0);
                    String text = cursor.isNull(1) ? null : cursor.getString(1);
                    String iconType = cursor.isNull(2) ? null : cursor.getString(2);
                    if (!cursor.isNull(3)) {
                        linkUserId = cursor.getString(3);
                    }
                    arrayList.add(new DbProfileLink(title, text, iconType, linkUserId));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
