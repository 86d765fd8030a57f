/*
 * Declares the Room schema of eleven entity classes at version 16, with one automatic step from 7
 * to 8 using Migrations.DurationHoursToMillisSpec. ProfileOrder rows live in the UserProfileField
 * table. The other upgrade steps are registered as manual migrations where databaseModule builds
 * the database.
 */
package net.zenvatra.novaplus.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import net.zenvatra.novaplus.database.dao.DownloadReferenceDao
import net.zenvatra.novaplus.database.dao.HeartbeatDao
import net.zenvatra.novaplus.database.dao.ProfileActivationDao
import net.zenvatra.novaplus.database.dao.TheoDownloadDao
import net.zenvatra.novaplus.database.dao.UserDao
import net.zenvatra.novaplus.database.dao.UserProfilesDao
import net.zenvatra.novaplus.database.migration.Migrations
import net.zenvatra.novaplus.database.model.ContentEntity
import net.zenvatra.novaplus.database.model.DbProfileLink
import net.zenvatra.novaplus.database.model.DownloadAdditionalData
import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.database.model.DownloadReference
import net.zenvatra.novaplus.database.model.HeartbeatData
import net.zenvatra.novaplus.database.model.HeartbeatProduct
import net.zenvatra.novaplus.database.model.UserEntity
import net.zenvatra.novaplus.database.model.profiles.ProfileOrder
import net.zenvatra.novaplus.database.model.profiles.UserProfile
import net.zenvatra.novaplus.database.model.profiles.UserProfileActivation

/**
 * The app's database. Room builds it through [AppDatabase_Impl].
 */
@Database(
    entities = [
        UserEntity::class, DbProfileLink::class, DownloadEntity::class, ContentEntity::class, DownloadAdditionalData::class,
        DownloadReference::class, HeartbeatProduct::class, HeartbeatData::class, UserProfile::class, ProfileOrder::class,
        UserProfileActivation::class,
    ],
    version = AppDatabase.VERSION,
    autoMigrations = [AutoMigration(from = 7, to = 8, spec = Migrations.DurationHoursToMillisSpec::class)],
)
/**
 * Each DAO accessor is overridden in AppDatabase_Impl by a lazily created, cached instance, so
 * repeated calls return the same object.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun userProfilesDao(): UserProfilesDao

    abstract fun profileActivationDao(): ProfileActivationDao

    abstract fun heartbeatDao(): HeartbeatDao

    /**
     * Returns a TheoDownloadDao, which AppDatabase_Impl backs with DownloadDao2.
     */
    abstract fun downloadDao(): TheoDownloadDao

    abstract fun downloadReferenceDao(): DownloadReferenceDao

    companion object {
        /**
         * Passed to RoomOpenHelper.Delegate in AppDatabase_Impl, so it becomes the version stored
         * in the file. IDENTITY_HASH there carries the same number as text.
         */
        const val VERSION = 16
        /**
         * File name given to Room.databaseBuilder in databaseModule. A different name opens a
         * different, empty file.
         */
        const val NAME = "nova.db"
    }
}
