/*
 * Room migration from schema version 7 to 8 for the Download table. It builds a replacement table
 * under a temporary name and copies every row into it, with offlinePlaybackDurationHours going
 * into the new offlinePlaybackDuration column. It then drops the old table, renames the new one,
 * and hands the database to a DurationHoursToMillisSpec post-migration step.
 */
package net.zenvatra.novaplus.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import net.zenvatra.novaplus.database.migration.Migrations;

public final class Migration7To8 extends Migration {
    public final AutoMigrationSpec postMigration = new Migrations.DurationHoursToMillisSpec();

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Download` (`contentId` TEXT NOT NULL, `state` TEXT NOT NULL, `expiresAt` INTEGER, `offlinePlaybackDuration` INTEGER, `progress` INTEGER NOT NULL, `parentId` TEXT, `watchedTime` INTEGER, `played` INTEGER, PRIMARY KEY(`contentId`))");

        // Values are copied as they are; only the column name changes.
        db.execSQL("INSERT INTO `_new_Download` (`contentId`,`state`,`expiresAt`,`offlinePlaybackDuration`,`progress`,`parentId`,`watchedTime`,`played`) SELECT `contentId`,`state`,`expiresAt`,`offlinePlaybackDurationHours`,`progress`,`parentId`,`watchedTime`,`played` FROM `Download`");

        // The old table must be dropped before the rename, or the name Download would still be
        // taken.
        db.execSQL("DROP TABLE `Download`");
        db.execSQL("ALTER TABLE `_new_Download` RENAME TO `Download`");

        // Runs last, so it works against the final Download table.
        postMigration.onPostMigrate(db);
    }
}
