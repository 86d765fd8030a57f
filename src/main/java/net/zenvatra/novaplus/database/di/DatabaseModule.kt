/*
 * Registers one AppDatabase for the app in Koin, built with the manual migrations listed below.
 * Each DAO is exposed as its own singleton taken from that database.
 */
package net.zenvatra.novaplus.database.di

import androidx.room.Room
import net.zenvatra.novaplus.database.AppDatabase
import net.zenvatra.novaplus.database.migration.ContentTableMigration12To13
import net.zenvatra.novaplus.database.migration.DownloadAdditionalDataMigration14To15
import net.zenvatra.novaplus.database.migration.Migrations
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single<AppDatabase> {
        with(Migrations) {
            // These manual steps, together with the automatic 7-to-8 step declared on AppDatabase,
            // form the upgrade path Room follows.
            Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppDatabase.NAME)
                .addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                    MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, ContentTableMigration12To13, DownloadAdditionalDataMigration14To15,
                )
                .build()
        }
    }
    // Every DAO is resolved from the same database singleton and created once.
    single { get<AppDatabase>().userDao() }
    single { get<AppDatabase>().userProfilesDao() }
    single { get<AppDatabase>().profileActivationDao() }
    single { get<AppDatabase>().heartbeatDao() }
    single { get<AppDatabase>().downloadDao() }
    single { get<AppDatabase>().downloadReferenceDao() }
}
