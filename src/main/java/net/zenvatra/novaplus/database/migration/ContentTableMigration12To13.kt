/*
 * Moves a Room database from schema 12 to 13 by removing the DownloadAdditionalData table and
 * recreating Content with the same nine columns. migrate runs the drop first and then the rebuild.
 * The rebuild creates Content_tmp, copies the rows of Content into it, drops the old table and
 * renames the copy into its place.
 */
package net.zenvatra.novaplus.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ContentTableMigration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        dropDownloadAdditionalData(database)
        rebuildContentTable(database)
    }

    // Intentionally does nothing and is not called from migrate
    private fun emptyStep(database: SupportSQLiteDatabase) {
    }

    // Drop the "DownloadAdditionalData" table if it exists
    private fun dropDownloadAdditionalData(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
                |DROP TABLE IF EXISTS `DownloadAdditionalData`;
            """.trimMargin()
        )
    }

    // Rebuild the "Content" table through a temporary copy
    private fun rebuildContentTable(database: SupportSQLiteDatabase) {
        // Each Content id must match a Download contentId, and deleting that Download row deletes
        // the Content row. If a Content_tmp table already exists, IF NOT EXISTS skips the create
        // and the rows go into that table.
        database.execSQL(
            """
                |CREATE TABLE IF NOT EXISTS `Content_tmp` (
                |    `id` TEXT NOT NULL, 
                |    `type` TEXT NOT NULL, 
                |    `title` TEXT NOT NULL, 
                |    `image` TEXT, `releaseDateLabel` TEXT, 
                |    `distributionMethod` TEXT NOT NULL, 
                |    `genres` TEXT NOT NULL, 
                |    `geoRestrictionType` TEXT, 
                |    `geoRestrictionCountries` TEXT, 
                |    PRIMARY KEY(`id`), 
                |    FOREIGN KEY(`id`) REFERENCES `Download`(`contentId`) ON UPDATE NO ACTION ON DELETE CASCADE 
                |)
            """.trimMargin()
        )
        // Only the nine listed columns are copied, so any other column in the old Content is
        // dropped here.
        database.execSQL(
            """
                |INSERT INTO `Content_tmp` (id, type, title, image, releaseDateLabel, distributionMethod, genres, geoRestrictionType, geoRestrictionCountries)
                |SELECT id, type, title, image, releaseDateLabel, distributionMethod, genres, geoRestrictionType, geoRestrictionCountries
                |FROM `Content`
            """.trimMargin()
        )
        // The drop must come before the rename, because the name Content stays taken until the old
        // table is gone.
        database.execSQL("DROP TABLE `Content`")
        database.execSQL("ALTER TABLE `Content_tmp` RENAME TO `Content`")
    }
}
