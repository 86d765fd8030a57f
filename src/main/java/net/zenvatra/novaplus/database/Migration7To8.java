package net.zenvatra.novaplus.database;

import androidx.annotation.o0;

import net.zenvatra.novaplus.database.migration.Migrations;

public final class Migration7To8 extends androidx.room.migration.c {
    public final androidx.room.migration.b postMigration = new Migrations.DurationHoursToMillisSpec(0);

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(@o0 androidx.sqlite.db.e db) {
        // The table is rebuilt because the duration column changes name. The old column's values
        // are copied unchanged into the new column.
        db.y0("CREATE TABLE IF NOT EXISTS `_new_Download` (`contentId` TEXT NOT NULL, `state` TEXT NOT NULL, `expiresAt` INTEGER, `offlinePlaybackDuration` INTEGER, `progress` INTEGER NOT NULL, `parentId` TEXT, `watchedTime` INTEGER, `played` INTEGER, PRIMARY KEY(`contentId`))");

        db.y0("INSERT INTO `_new_Download` (`contentId`,`state`,`expiresAt`,`offlinePlaybackDuration`,`progress`,`parentId`,`watchedTime`,`played`) SELECT `contentId`,`state`,`expiresAt`,`offlinePlaybackDurationHours`,`progress`,`parentId`,`watchedTime`,`played` FROM `Download`");

        // Dropping must come after the copy, otherwise the old rows are lost.
        db.y0("DROP TABLE `Download`");
        db.y0("ALTER TABLE `_new_Download` RENAME TO `Download`");

        // Runs last, so it works on the renamed `Download` table.
        postMigration.a(db);
    }
}
