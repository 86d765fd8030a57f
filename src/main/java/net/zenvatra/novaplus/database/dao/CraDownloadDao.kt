/*
 * Keeps downloads in a Room table as a tree in which each Download row may name a parent through
 * parentId, with a matching content row stored alongside it. insertDownloadedContent writes a
 * download together with its content and an optional parent in one transaction. The update queries
 * change progress, state or expiry in place. The observe methods return Flows that Room re-emits
 * when the tables change. Deletion removes one row and its direct children, then removes the
 * parent once it has no children left.
 */
package net.zenvatra.novaplus.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.database.model.ContentEntity
import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.database.model.DownloadedContent
import org.threeten.bp.Instant

@Dao
abstract class CraDownloadDao {
    @Upsert
    protected abstract suspend fun upsertContent(dbContent: ContentEntity)

    @Upsert
    protected abstract suspend fun upsertDownload(dbDownload: DownloadEntity)

    /**
     * Changes an existing row only, unlike the upserts, which also insert a row that is missing.
     */
    @Update
    abstract suspend fun updateDownload(dbDownload: DownloadEntity)

    @Query("DELETE FROM Download WHERE contentId=:contentId")
    protected abstract suspend fun deleteByContentId(contentId: String)

    @Query("DELETE FROM Download WHERE parentId=:parentId")
    protected abstract suspend fun deleteByParentId(parentId: String)

    @Query("DELETE FROM Download")
    abstract suspend fun deleteAll()

    @Query("SELECT count(contentId) FROM Download WHERE parentId=:parentId")
    abstract suspend fun countByParentId(parentId: String): Int

    @Query("SELECT * FROM Download WHERE parentId=:parentId")
    abstract suspend fun getByParentId(parentId: String): List<DownloadEntity>

    @Query("SELECT * FROM Download WHERE contentId=:contentId")
    abstract suspend fun getByContentId(contentId: String): DownloadEntity?

    @Query("SELECT count(contentId) FROM Download")
    abstract suspend fun countAll(): Int

    /**
     * The alias id refers to the outer row, so this returns rows that no row names as parent,
     * including parents whose children are all gone.
     */
    @Query("SELECT contentId as id FROM Download WHERE (SELECT count(*) FROM Download WHERE parentId=id)=0")
    abstract suspend fun getIdsWithoutChildren(): List<String>?

    @Query("SELECT * FROM Download WHERE parentId=:parentId")
    @Transaction
    abstract fun observeByParentId(parentId: String): Flow<List<DownloadedContent>>

    @Query("SELECT * FROM Download WHERE contentId=:contentId")
    abstract fun observeByContentId(contentId: String): Flow<DownloadedContent?>

    @Query("SELECT * FROM Download WHERE parentId IS NULL")
    @Transaction
    abstract fun observeRoots(): Flow<List<DownloadedContent>>

    /**
     * The inner select finds the parent's id, so the result is null when the row is missing or has
     * no parent.
     */
    @Query("SELECT * FROM Download WHERE contentId=(SELECT parentId FROM Download WHERE contentId=:contentId)")
    abstract suspend fun getParentDownloadedContent(contentId: String): DownloadedContent?

    @Query("UPDATE Download SET progress=:progress, state='IN_PROGRESS' WHERE contentId=:contentId")
    abstract suspend fun updateProgress(contentId: String, progress: Int)

    /**
     * Sets progress to 100 whatever value was stored before.
     */
    @Query("UPDATE Download SET progress=100, state='DOWNLOADED' WHERE contentId=:contentId")
    abstract suspend fun markDownloaded(contentId: String)

    @Query("UPDATE Download SET expiresAt=:expirationTime WHERE contentId=:contentId")
    abstract suspend fun updateExpiresAt(contentId: String, expirationTime: Instant)

    @Transaction
    open suspend fun insertDownloadedContent(
        dbDownloadedContent: DownloadedContent,
        parentDbDownloadedContent: DownloadedContent? = null,
    ) {
        // The parent's rows are written before the child's, and all four writes commit together.
        parentDbDownloadedContent?.let { parent ->
            upsertDownload(parent.download)
            upsertContent(parent.content)
        }
        upsertDownload(dbDownloadedContent.download)
        upsertContent(dbDownloadedContent.content)
    }

    // Deletes the entry and its children, then the parent once it has no children left.
    @Transaction
    open suspend fun deleteContentCascade(contentId: String) {
        // The row is read before deletion because its parentId cannot be found afterwards.
        val content = getByContentId(contentId)
        deleteByContentId(contentId)
        // Removes only direct children, so grandchildren keep their rows.
        deleteByParentId(contentId)
        val parentId = content?.parentId
        if (parentId != null) {
            val parent = getByContentId(parentId)
            // With two children, deleting the first leaves a count of 1 and the parent stays,
            // while deleting the second leaves 0 and the parent is removed.
            if (parent != null && countByParentId(parent.contentId) == 0) {
                deleteByContentId(parent.contentId)
            }
        }
    }
}
