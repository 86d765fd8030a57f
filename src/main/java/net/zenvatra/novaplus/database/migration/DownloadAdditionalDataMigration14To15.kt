/*
 * Moves the schema from 14 to 15 in two steps. It creates the DownloadAdditionalData table, which
 * holds one row per download keyed by contentId, with column groups prefixed productPlacement_ and
 * userTrackTracking_. It then adds three nullable title columns to Content. The two steps touch
 * different tables, so neither depends on the other having run.
 */
package net.zenvatra.novaplus.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DownloadAdditionalDataMigration14To15 : Migration(14, 15) {
    override fun migrate(db: SupportSQLiteDatabase) {
        createDownloadAdditionalDataTable(db)
        addContentTitleColumns(db)
    }

    private fun createDownloadAdditionalDataTable(database: SupportSQLiteDatabase) {
        // The raw string is not trimmed, but SQLite ignores the surrounding whitespace. The
        // primary key allows at most one row per contentId. The foreign key removes the row when
        // its Download row is deleted. IF NOT EXISTS leaves an existing table of this name
        // unchanged.
        database.execSQL(
            """
                       CREATE TABLE IF NOT EXISTS `DownloadAdditionalData` (
                           `contentId` TEXT NOT NULL,
                           `isLive` INTEGER NOT NULL,
                           `streamLength` INTEGER,
                           `productPlacement_startShowDelay` INTEGER,
                           `productPlacement_midrollShowDelay` INTEGER,
                           `productPlacement_endShowOffset` INTEGER,
                           `productPlacement_displayTime` INTEGER,
                           `productPlacement_minShowInterval` INTEGER,
                           `productPlacement_location` TEXT,
                           `userTrackTracking_product` TEXT,
                           `userTrackTracking_productId` TEXT,
                           `userTrackTracking_mediaId` TEXT,
                           `userTrackTracking_partner` INTEGER,
                           `userTrackTracking_streamingInAdvance` INTEGER,
                           `userTrackTracking_isTvod` INTEGER,
                           `userTrackTracking_isTrial` INTEGER,
                           PRIMARY KEY(`contentId`),
                           FOREIGN KEY(`contentId`) REFERENCES `Download`(`contentId`) ON UPDATE NO ACTION ON DELETE CASCADE
                       )
               """
        )
    }

    /**
     * SQLite's ADD COLUMN takes one column per statement, so each title needs its own call.
     */
    private fun addContentTitleColumns(database: SupportSQLiteDatabase) {
        // Existing Content rows get NULL in each new column, so the columns must stay nullable.
        database.execSQL("ALTER TABLE `Content` ADD COLUMN `seasonTitle` TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE `Content` ADD COLUMN `parentShowTitle` TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE `Content` ADD COLUMN `plainShowTitle` TEXT DEFAULT NULL")
    }
}
