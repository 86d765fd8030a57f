/*
 * Reads and writes profiles and their fields with Room's adapters. Writes pass through write,
 * which runs the work in one transaction on Room's coroutine path. Reads pass through
 * querySummaries, which loads profiles ordered by orderIndex and then their UserProfileField rows
 * in a second query within the same transaction. bindProfile, readProfile and PROFILE_COLUMNS
 * share one order of seventeen columns, so all three change together.
 */
package net.zenvatra.novaplus.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.database.model.profiles.ProfileOrder
import net.zenvatra.novaplus.database.model.profiles.ProfileSummary
import net.zenvatra.novaplus.database.model.profiles.UserProfile
import java.util.concurrent.Callable

/**
 * The Room implementation of [UserProfilesDao]: profiles with their fields, in their order.
 */
class UserProfileDaoImpl(private val database: RoomDatabase) : UserProfilesDao {

    /**
     * Tries the insert first and falls back to the update when the id already exists.
     */
    private val profileUpsertAdapter = EntityUpsertionAdapter(
        object : EntityInsertionAdapter<UserProfile>(database) {
            // Seventeen placeholders, one for each name in PROFILE_COLUMNS, bound by bindProfile
            // in the same order.
            override fun createQuery() = "INSERT INTO `UserProfile` ($PROFILE_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: UserProfile) = bindProfile(statement, entity)
        },
        object : EntityDeletionOrUpdateAdapter<UserProfile>(database) {
            // Turns the column list into "`id` = ?,`isMain` = ?,…" with seventeen assignments,
            // which leaves the WHERE placeholder as the eighteenth.
            override fun createQuery() =
                "UPDATE `UserProfile` SET ${PROFILE_COLUMNS.split(",").joinToString(",") { "$it = ?" }} WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: UserProfile) {
                bindProfile(statement, entity)
                // Fills the WHERE placeholder after the seventeen SET values.
                statement.bindString(18, entity.id)
            }
        },
    )

    private val fieldInsertionAdapter = object : EntityInsertionAdapter<ProfileOrder>(database) {
        // A row with an existing (profileId, type) replaces the old one.
        override fun createQuery() = "INSERT OR REPLACE INTO `UserProfileField` (`profileId`,`type`,`hint`,`isReadOnly`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ProfileOrder) {
            statement.bindString(1, entity.profileId)
            statement.bindString(2, entity.type)
            statement.bindNullable(3, entity.hint)
            // Null becomes SQL NULL; true and false become 1 and 0.
            entity.isReadOnly?.let { statement.bindLong(4, if (it) 1 else 0) } ?: statement.bindNull(4)
        }
    }

    /**
     * Compiled once and shared; execute acquires and releases it around each use.
     */
    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM UserProfile"
    }

    private val deleteByIdStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM UserProfile WHERE id=?"
    }

    override fun getAll(): List<ProfileSummary> = querySummaries()

    /**
     * Re-runs querySummaries inside a transaction whenever UserProfile or UserProfileField
     * changes.
     */
    override fun observeProfiles(): Flow<List<ProfileSummary>> =
        CoroutinesRoom.createFlow(database, true, arrayOf("UserProfileField", "UserProfile"), Callable { querySummaries() })

    override suspend fun insertProfiles(profiles: List<UserProfile>) = write { profileUpsertAdapter.upsert(profiles) }

    override suspend fun insertProfileOrders(profiles: List<ProfileOrder>) = write { fieldInsertionAdapter.insert(profiles) }

    override suspend fun deleteAllProfiles() = write { execute(deleteAllStatement) {} }

    override suspend fun deleteProfile(id: String) = write { execute(deleteByIdStatement) { bindString(1, id) } }

    /**
     * Whatever the interface's default body does runs in one transaction, so all its steps commit
     * or roll back together.
     */
    override suspend fun replaceProfiles(profiles: List<UserProfile>) {
        database.withTransaction { super.replaceProfiles(profiles) }
    }

    /**
     * Fills each profile id's list with its fields.
     */
    fun loadFields(fieldsByProfile: HashMap<String, ArrayList<ProfileOrder>>) {
        // With no profiles there is nothing to look up, so no query runs.
        if (fieldsByProfile.isEmpty()) return
        val ids = fieldsByProfile.keys.toList()
        // One placeholder per id. Three ids give "IN (?,?,?)", acquired with three arguments.
        val query = RoomSQLiteQuery.acquire(
            "SELECT `profileId`,`type`,`hint`,`isReadOnly` FROM `UserProfileField` WHERE `profileId` IN (${ids.joinToString(",") { "?" }})",
            ids.size,
        )
        // SQLite parameters start at 1.
        ids.forEachIndexed { index, id -> query.bindString(index + 1, id) }
        query(database, query, false, null).use { cursor ->
            while (cursor.moveToNext()) {
                val field = ProfileOrder(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.stringOrNull(2),
                    if (cursor.isNull(3)) null else cursor.getInt(3) != 0,
                )
                // Only requested ids come back, so each row finds its list.
                fieldsByProfile[field.profileId]?.add(field)
            }
        }
        query.release()
    }

    private fun querySummaries(): List<ProfileSummary> {
        // No arguments; the order follows orderIndex.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM UserProfile ORDER BY orderIndex", 0)
        // One transaction, so the profiles and their fields come from the same state of the
        // database.
        return database.runInTransaction<List<ProfileSummary>> {
            query(database, query, false, null).use { cursor ->
                val profiles = ArrayList<UserProfile>(cursor.count)
                while (cursor.moveToNext()) profiles += readProfile(cursor)
                val fields = HashMap<String, ArrayList<ProfileOrder>>()
                // Every profile gets a list, even an empty one, so getValue below never throws.
                profiles.forEach { fields[it.id] = ArrayList() }
                loadFields(fields)
                profiles.map { ProfileSummary(it, fields.getValue(it.id)) }
            }.also { query.release() }
        }
    }

    /**
     * Looks up columns by name, so the order of SELECT * does not matter.
     */
    private fun readProfile(cursor: Cursor): UserProfile {
        fun string(name: String) = cursor.getString(getColumnIndexOrThrow(cursor, name))
        fun stringOrNull(name: String) = cursor.stringOrNull(getColumnIndexOrThrow(cursor, name))
        fun boolean(name: String) = cursor.getInt(getColumnIndexOrThrow(cursor, name)) != 0
        // A null id gives a null avatar, and the url is then never read.
        fun avatar(prefix: String) = stringOrNull("${prefix}id")?.let { UserProfile.Avatar(it, string("${prefix}url")) }
        val canBeDeleted = getColumnIndexOrThrow(cursor, "settings_canBeDeleted")
        val settings = UserProfile.Settings(
            if (cursor.isNull(canBeDeleted)) null else cursor.getInt(canBeDeleted) != 0,
            avatar("settings_default_avatar_"),
            avatar("settings_default_kids_avatar_"),
        )
        // settings comes back null when all three parts are null. A profile saved with
        // Settings(null, null, null) therefore reads back with settings = null.
        return UserProfile(
            id = string("id"),
            isMain = boolean("isMain"),
            name = string("name"),
            isChild = boolean("isChild"),
            parentalControl = stringOrNull("parentalControl"),
            protection = string("protection"),
            gender = stringOrNull("gender"),
            birthYear = stringOrNull("birthYear"),
            userId = string("userId"),
            orderIndex = cursor.getInt(getColumnIndexOrThrow(cursor, "orderIndex")),
            avatar = UserProfile.Avatar(string("avatar_id"), string("avatar_url")),
            settings = settings.takeUnless { it.canBeDeleted == null && it.defaultAvatar == null && it.defaultKidsAvatar == null },
        )
    }

    /**
     * Positions 1–17 follow PROFILE_COLUMNS. The insert and the update both rely on this order.
     */
    private fun bindProfile(statement: SupportSQLiteStatement, profile: UserProfile) = with(statement) {
        bindString(1, profile.id)
        bindLong(2, if (profile.isMain) 1 else 0)
        bindString(3, profile.name)
        bindLong(4, if (profile.isChild) 1 else 0)
        bindNullable(5, profile.parentalControl)
        bindString(6, profile.protection)
        bindNullable(7, profile.gender)
        bindNullable(8, profile.birthYear)
        bindString(9, profile.userId)
        bindLong(10, profile.orderIndex.toLong())
        bindString(11, profile.avatar.id)
        bindString(12, profile.avatar.url)
        // A null settings or a null canBeDeleted both store NULL.
        profile.settings?.canBeDeleted?.let { bindLong(13, if (it) 1 else 0) } ?: bindNull(13)
        bindNullable(14, profile.settings?.defaultAvatar?.id)
        bindNullable(15, profile.settings?.defaultAvatar?.url)
        bindNullable(16, profile.settings?.defaultKidsAvatar?.id)
        bindNullable(17, profile.settings?.defaultKidsAvatar?.url)
    }

    /**
     * Runs the block in a transaction through Room's coroutine execution for writes.
     */
    private suspend fun write(block: () -> Unit) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(block) })
    }

    /**
     * The statement is released in finally, so it goes back to its owner even when the update
     * throws.
     */
    private fun execute(statement: SharedSQLiteStatement, bind: SupportSQLiteStatement.() -> Unit) {
        val acquired = statement.acquire()
        try {
            acquired.bind()
            acquired.executeUpdateDelete()
        } finally {
            statement.release(acquired)
        }
    }

    private fun SupportSQLiteStatement.bindNullable(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindString(index, value)
    }

    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    private companion object {
        const val PROFILE_COLUMNS = "`id`,`isMain`,`name`,`isChild`,`parentalControl`,`protection`,`gender`,`birthYear`," +
            "`userId`,`orderIndex`,`avatar_id`,`avatar_url`,`settings_canBeDeleted`,`settings_default_avatar_id`," +
            "`settings_default_avatar_url`,`settings_default_kids_avatar_id`,`settings_default_kids_avatar_url`"
    }
}
