/*
 * Implements the Room database by hand. DAOs are built on first request and cached.
 * createOpenHelper supplies a delegate that creates every table from SCHEMA on a fresh install and
 * switches on foreign keys each time the database opens. TABLES drives dropping, clearing and the
 * invalidation tracker, so a new table has to be added there as well as to SCHEMA. The one
 * automatic migration, 7 to 8, comes from getAutoMigrations.
 */
package net.zenvatra.novaplus.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import net.zenvatra.novaplus.database.dao.DownloadDao2
import net.zenvatra.novaplus.database.dao.DownloadReferenceDao
import net.zenvatra.novaplus.database.dao.DownloadReferenceDaoImpl
import net.zenvatra.novaplus.database.dao.HeartbeatDao
import net.zenvatra.novaplus.database.dao.HeartbeatDaoImpl
import net.zenvatra.novaplus.database.dao.ProfileActivationDao
import net.zenvatra.novaplus.database.dao.TheoDownloadDao
import net.zenvatra.novaplus.database.dao.UserDao
import net.zenvatra.novaplus.database.dao.UserDao2
import net.zenvatra.novaplus.database.dao.UserProfileActivationDao2
import net.zenvatra.novaplus.database.dao.UserProfileDaoImpl
import net.zenvatra.novaplus.database.dao.UserProfilesDao

/**
 * What Room's annotation processor would generate for [AppDatabase]: the schema of a new install,
 * the tables to watch and the DAO implementations.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {

    /**
     * lazy defaults to synchronized initialisation, so concurrent callers all get one UserDao2.
     */
    private val userDao by lazy { UserDao2(this) }
    private val userProfilesDao by lazy { UserProfileDaoImpl(this) }
    private val profileActivationDao by lazy { UserProfileActivationDao2(this) }
    private val heartbeatDao by lazy { HeartbeatDaoImpl(this) }
    private val downloadDao by lazy { DownloadDao2(this) }
    private val downloadReferenceDao by lazy { DownloadReferenceDaoImpl(this) }

    override fun userDao(): UserDao = userDao

    override fun userProfilesDao(): UserProfilesDao = userProfilesDao

    override fun profileActivationDao(): ProfileActivationDao = profileActivationDao

    override fun heartbeatDao(): HeartbeatDao = heartbeatDao

    override fun downloadDao(): TheoDownloadDao = downloadDao

    override fun downloadReferenceDao(): DownloadReferenceDao = downloadReferenceDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Carries VERSION, so Room compares the file's stored version with it to decide between
        // create, migrate and plain open.
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Runs every statement in list order. Each uses IF NOT EXISTS, so a table that
                // already exists is left as it is.
                SCHEMA.forEach(db::execSQL)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops each table named in TABLES; tables missing from that array survive.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            // Reports every schema as valid, so nothing compares the tables with the entity
            // classes after a create or migration. SCHEMA, the migrations and the entities have to
            // be kept in step by hand.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        // The same hash is given as both the expected and the legacy identity.
        val callback = RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Empty shadow-table and view maps; watches every name in TABLES. Flows such as
     * UserProfileDaoImpl.observeProfiles re-run only for tables listed here.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() {
        // The connection is fetched before the transaction begins.
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Defers foreign key checks until commit, so the order of TABLES cannot fail a delete
            // partway, for example removing UserProfile rows while UserProfileField rows still
            // point at them.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            // Ends the transaction in every case. If setTransactionSuccessful was not reached,
            // every delete is rolled back.
            endTransaction()
        }
    }

    /**
     * Ignores the spec map and builds Migration7To8 directly.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        listOf(Migration7To8())

    private companion object {
        // A file holding a different stored hash is refused by RoomOpenHelper when opened.
        const val IDENTITY_HASH = "nova-16"

        // Eleven tables. ProfileOrder entities are stored under UserProfileField, not under a
        // table of their own name.
        val TABLES = arrayOf(
            "User", "ProfileLink", "Download", "Content", "DownloadAdditionalData", "DownloadReference",
            "HeartbeatProduct", "HeartbeatData", "UserProfile", "UserProfileField", "UserProfileActivation",
        )

        // Cascades: deleting a Download row removes its Content, DownloadAdditionalData and
        // DownloadReference rows, and deleting a UserProfile row removes its DownloadReference,
        // UserProfileField and UserProfileActivation rows. The UserProfileActivation key is
        // checked only at commit. SQLite treats NULLs as distinct in a unique index, so two
        // DownloadReference rows with the same contentId and a null profileId can both exist.
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `username` TEXT NOT NULL, `currentCountry` TEXT, `data_shownUsername` TEXT, `data_subscriptionPartnerId` TEXT, `data_subscription_level_type` TEXT, `data_subscription_level_title` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ProfileLink` (`title` TEXT NOT NULL, `text` TEXT, `iconType` TEXT, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`, `title`), FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `Download` (`contentId` TEXT NOT NULL, `state` TEXT NOT NULL, `expiresAt` INTEGER, `offlinePlaybackDuration` INTEGER, `progress` INTEGER NOT NULL, `parentId` TEXT, `played` INTEGER, PRIMARY KEY(`contentId`))",
            "CREATE TABLE IF NOT EXISTS `Content` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT, `releaseDateLabel` TEXT, `descriptors` TEXT, `distributionMethod` TEXT NOT NULL, `genres` TEXT NOT NULL, `geoRestrictionType` TEXT, `geoRestrictionCountries` TEXT, `parentShowTitle` TEXT, `seasonTitle` TEXT, `plainShowTitle` TEXT, `age_rating_label` TEXT, `age_rating_icon` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Download`(`contentId`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `DownloadAdditionalData` (`contentId` TEXT NOT NULL, `isLive` INTEGER NOT NULL, `streamLength` INTEGER, `productPlacement_startShowDelay` INTEGER, `productPlacement_midrollShowDelay` INTEGER, `productPlacement_endShowOffset` INTEGER, `productPlacement_displayTime` INTEGER, `productPlacement_minShowInterval` INTEGER, `productPlacement_location` TEXT, `userTrackTracking_product` TEXT, `userTrackTracking_productId` TEXT, `userTrackTracking_mediaId` TEXT, `userTrackTracking_partner` INTEGER, `userTrackTracking_streamingInAdvance` INTEGER, `userTrackTracking_isTvod` INTEGER, `userTrackTracking_isTrial` INTEGER, PRIMARY KEY(`contentId`), FOREIGN KEY(`contentId`) REFERENCES `Download`(`contentId`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `DownloadReference` (`contentId` TEXT NOT NULL, `profileId` TEXT, `watchedTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`contentId`) REFERENCES `Download`(`contentId`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`profileId`) REFERENCES `UserProfile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadReference_contentId_profileId` ON `DownloadReference` (`contentId`, `profileId`)",
            "CREATE TABLE IF NOT EXISTS `HeartbeatProduct` (`productId` TEXT NOT NULL, `tracking` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`productId`))",
            "CREATE TABLE IF NOT EXISTS `HeartbeatData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `viewed` INTEGER NOT NULL, `position` INTEGER, `productId` TEXT NOT NULL, FOREIGN KEY(`productId`) REFERENCES `HeartbeatProduct`(`productId`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `isMain` INTEGER NOT NULL, `name` TEXT NOT NULL, `isChild` INTEGER NOT NULL, `parentalControl` TEXT, `protection` TEXT NOT NULL, `gender` TEXT, `birthYear` TEXT, `userId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `avatar_id` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `settings_canBeDeleted` INTEGER, `settings_default_avatar_id` TEXT, `settings_default_avatar_url` TEXT, `settings_default_kids_avatar_id` TEXT, `settings_default_kids_avatar_url` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `UserProfileField` (`profileId` TEXT NOT NULL, `type` TEXT NOT NULL, `hint` TEXT, `isReadOnly` INTEGER, PRIMARY KEY(`profileId`, `type`), FOREIGN KEY(`profileId`) REFERENCES `UserProfile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `UserProfileActivation` (`profileId` TEXT NOT NULL, `pin` TEXT, PRIMARY KEY(`profileId`), FOREIGN KEY(`profileId`) REFERENCES `UserProfile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)",
        )
    }
}
