/*
 * Stores profile activation rows, each a profileId with a pin, and streams the whole table.
 * insertActivation writes through an INSERT OR REPLACE adapter inside a transaction on Room's
 * transaction dispatcher, so re-inserting a row that hits a uniqueness constraint overwrites it.
 * observeActivations returns a Flow that re-reads every row whenever UserProfileActivation changes
 * and releases its query only when the callable is finalized.
 */
package net.zenvatra.novaplus.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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

import net.zenvatra.novaplus.database.model.profiles.UserProfileActivation;

public final class UserProfileActivationDao2 implements ProfileActivationDao {
    public final RoomDatabase database;

    /**
     * Prepared once per DAO and reused for every insertActivation call.
     */
    public final EntityInsertionAdapter<UserProfileActivation> userProfileActivationInsertionAdapter;

    public UserProfileActivationDao2(@NonNull final RoomDatabase db) {
        super();
        this.database = db;
        this.userProfileActivationInsertionAdapter = new EntityInsertionAdapter<UserProfileActivation>(db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserProfileActivation userProfileActivation) {
                if (userProfileActivation.getProfileId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userProfileActivation.getProfileId());
                }
                if (userProfileActivation.getPin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userProfileActivation.getPin());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UserProfileActivation` (`profileId`,`pin`) VALUES (?,?)";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because both columns are plain strings.
        return Collections.emptyList();
    }

    @Override
    public Object insertActivation(final UserProfileActivation userProfileActivation, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                UserProfileActivationDao2.this.database.beginTransaction();
                try {
                    // A conflicting row is replaced rather than raising an error, so this insert
                    // does not abort the transaction on a duplicate.
                    UserProfileActivationDao2.this.userProfileActivationInsertionAdapter.insert(userProfileActivation);
                    UserProfileActivationDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If insert threw, endTransaction runs without the success mark and rolls the
                    // write back.
                    UserProfileActivationDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<UserProfileActivation>> observeActivations() {
        // Acquired once per flow and reused by every emission.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserProfileActivation", 0);
        // Only changes to UserProfileActivation trigger a new emission, and no transaction wraps
        // each read.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"UserProfileActivation"}, new Callable<List<UserProfileActivation>>() {
            @Override
            @NonNull
            public List<UserProfileActivation> call() throws Exception {
                Cursor cursor = DBUtil.query(UserProfileActivationDao2.this.database, query, false, null);
                try {
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int pinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pin");
                    // Sized from the row count; an empty table yields an empty list, not null.
                    ArrayList<UserProfileActivation> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String profileId = cursor.isNull(profileIdIndex) ? null : cursor.getString(profileIdIndex);
                        String pin = cursor.isNull(pinIndex) ? null : cursor.getString(pinIndex);
                        arrayList.add(new UserProfileActivation(profileId, pin));
                    }
                    return arrayList;
                } finally {
                    // The query stays acquired here because the flow reuses it on the next table
                    // change.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the shared query when the callable object is finalized.
                query.release();
            }
        });
    }
}
