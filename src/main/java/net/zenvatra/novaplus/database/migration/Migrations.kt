/*
 * Holds the hand-written Room migrations between schema versions 1 and 11, plus an auto-migration
 * spec. Each Migration object maps one version to the next and runs its changes as raw execSQL
 * statements. Some steps only add nullable columns. Others rebuild a table by creating a copy,
 * moving rows into it, dropping the original and renaming the copy. This pattern is needed because
 * SQLite's ALTER TABLE cannot change a column's constraints or drop columns in place.
 */
package net.zenvatra.novaplus.database.migration

import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * Rebuilds User with only id and username, so any other column of the old table is discarded.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE User_new (id TEXT NOT NULL, username TEXT NOT NULL, PRIMARY KEY(id))")
            database.execSQL("INSERT INTO User_new (id, username) SELECT id, username FROM User")
            database.execSQL("DROP TABLE User")
            database.execSQL("ALTER TABLE User_new RENAME TO User")
        }
    }

    /**
     * Content's foreign key points at Download, which is created on the next line. SQLite checks
     * foreign keys only when rows change, not at CREATE time, so this order is accepted.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE User ADD currentCountry TEXT")
            database.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT, `releaseDateLabel` TEXT, `distributionMethod` TEXT NOT NULL, `genres` TEXT NOT NULL, `geoRestrictionType` TEXT, `geoRestrictionCountries` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Download`(`contentId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE TABLE IF NOT EXISTS `Download` (`contentId` TEXT NOT NULL, `state` TEXT NOT NULL, `expiresAt` INTEGER, `progress` INTEGER NOT NULL, `parentId` TEXT, PRIMARY KEY(`contentId`))")
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing Download rows get NULL watchedTime.
            database.execSQL("ALTER TABLE Download ADD watchedTime INTEGER")
        }
    }

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE User ADD data_subscription_level_type TEXT")
            database.execSQL("ALTER TABLE User ADD data_subscription_level_title TEXT")
        }
    }

    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each HeartbeatData row belongs to a HeartbeatProduct by productId, and deleting the
            // product deletes its rows. AUTOINCREMENT assigns ids that are never reused.
            database.execSQL("CREATE TABLE IF NOT EXISTS `HeartbeatData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `viewed` INTEGER NOT NULL, `position` INTEGER, `productId` TEXT NOT NULL, FOREIGN KEY(`productId`) REFERENCES `HeartbeatProduct`(`productId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE TABLE IF NOT EXISTS `HeartbeatProduct` (`productId` TEXT NOT NULL, `tracking` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`productId`))")
        }
    }

    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // offlinePlaybackDurationHours is later renamed and converted by
            // DurationHoursToMillisSpec.
            database.execSQL("ALTER TABLE Download ADD offlinePlaybackDurationHours INTEGER")
            database.execSQL("ALTER TABLE Download ADD played INTEGER")
        }
    }

    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The default fills every existing row with an empty string, so the following UPDATE
            // matches all of them. For example, a row with username "a" ends up with
            // data_shownUsername "a".
            database.execSQL("ALTER TABLE User ADD data_shownUsername TEXT DEFAULT ''")
            database.execSQL("UPDATE User SET data_shownUsername = username WHERE data_shownUsername = ''")
        }
    }

    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE User ADD data_subscriptionPartnerId TEXT DEFAULT null")
        }
    }

    /**
     * The order is required. The profile tables must exist before DownloadReference can reference
     * them, and DownloadReference must be filled from Download's watchedTime before the Download
     * rebuild drops that column.
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create the new tables
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `isMain` INTEGER NOT NULL, `name` TEXT NOT NULL, `isChild` INTEGER NOT NULL, `parentalControl` TEXT, `protection` TEXT NOT NULL, `gender` TEXT, `birthYear` TEXT, `userId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `avatar_id` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `settings_canBeDeleted` INTEGER, `settings_default_avatar_id` TEXT, `settings_default_avatar_url` TEXT, `settings_default_kids_avatar_id` TEXT, `settings_default_kids_avatar_url` TEXT, PRIMARY KEY(`id`))")
            // The composite key allows one field of each type per profile.
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileField` (`profileId` TEXT NOT NULL, `type` TEXT NOT NULL, `hint` TEXT, `isReadOnly` INTEGER, PRIMARY KEY(`profileId`, `type`), FOREIGN KEY(`profileId`) REFERENCES `UserProfile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The deferred foreign key is checked only at commit, so an activation row may be
            // written before its profile within one transaction.
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileActivation` (`profileId` TEXT NOT NULL, `pin` TEXT, PRIMARY KEY(`profileId`), FOREIGN KEY(`profileId`) REFERENCES `UserProfile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadReference` (`contentId` TEXT NOT NULL, `profileId` TEXT, `watchedTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`contentId`) REFERENCES `Download`(`contentId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`profileId`) REFERENCES `UserProfile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // SQLite treats NULLs as distinct in a unique index, so several rows with the same
            // contentId and a NULL profileId do not conflict.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadReference_contentId_profileId` ON `DownloadReference` (`contentId`, `profileId`)")
            //Fill up DownloadReference with values from Download
            database.execSQL("""
                INSERT INTO DownloadReference (contentId, profileId, watchedTime)
                SELECT contentId, NULL, IFNULL(watchedTime, 0) 
                FROM Download
            """.trimIndent())
            //Backup Download and replace its contents
            database.execSQL("CREATE TABLE IF NOT EXISTS `Download_Backup` (`contentId` TEXT NOT NULL, `state` TEXT NOT NULL, `expiresAt` INTEGER, `offlinePlaybackDuration` INTEGER, `progress` INTEGER NOT NULL, `parentId` TEXT, `played` INTEGER, PRIMARY KEY(`contentId`))")
            // The INSERT has no column list, so the SELECT order must match Download_Backup's
            // column order. It reads offlinePlaybackDuration, so Download must already have that
            // column at version 10. watchedTime is left out, which removes it from Download.
            database.execSQL("INSERT INTO Download_Backup SELECT contentId, state, expiresAt, offlinePlaybackDuration, progress, parentId, played FROM Download")
            database.execSQL("DROP TABLE Download")
            // The rename runs after the drop, because the name Download stays taken until the old
            // table is gone.
            database.execSQL("ALTER TABLE Download_Backup RENAME to Download")
        }
    }

    // Renames the duration column and converts its values from hours to milliseconds
    @RenameColumn(
        tableName = "Download",
        fromColumnName = "offlinePlaybackDurationHours",
        toColumnName = "offlinePlaybackDuration"
    )
    class DurationHoursToMillisSpec : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            db.execSQL("UPDATE Download SET offlinePlaybackDuration = offlinePlaybackDuration * 3600000")
        }
    }
}
