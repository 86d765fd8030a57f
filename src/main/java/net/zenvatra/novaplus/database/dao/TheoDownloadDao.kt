/*
 * Room data access for the Download table, where rows are keyed by contentId and linked by an
 * optional parentId. Reads return DownloadedContent, either as a Flow that re-emits on table
 * changes or as a one-shot suspend call. Writes store the download, content and optional
 * additional-data parts inside one transaction, move the state column between IN_PROGRESS,
 * DOWNLOADED and ERROR, and delete a row along with its direct children and a parent left
 * childless.
 */
package net.zenvatra.novaplus.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.database.model.ContentEntity
import net.zenvatra.novaplus.database.model.DownloadAdditionalData
import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.database.model.DownloadedContent
import org.threeten.bp.Instant

@Dao
abstract class TheoDownloadDao {

    /**
     * Emits null while no row has this contentId.
     */
    @Query("SELECT * FROM Download WHERE contentId=:contentId")
    abstract fun observeByContentId(contentId: String): Flow<DownloadedContent?>

    @Query("SELECT * FROM Download WHERE contentId=:contentId")
    abstract suspend fun findByContentId(contentId: String): DownloadedContent?

    @Query("SELECT * FROM Download WHERE contentId=(SELECT parentId FROM Download WHERE contentId=:contentId)")
    abstract suspend fun findParentByContentId(contentId: String): DownloadedContent?

    /**
     * Renvoie les contentId des éléments qui n'ont aucun enfant
     */
    @Query("SELECT contentId as id FROM Download WHERE (SELECT count(*) FROM Download WHERE parentId=id)=0")
    abstract suspend fun findLeafContentIds(): List<String>?

    @Query("SELECT * FROM Download WHERE parentId IS NULL")
    abstract fun observeRoots(): Flow<List<DownloadedContent>>

    @Query("SELECT * FROM Download WHERE parentId=:parentId")
    abstract fun observeChildren(parentId: String): Flow<List<DownloadedContent>>

    @Query("SELECT * FROM Download WHERE parentId=:parentId")
    abstract suspend fun findChildren(parentId: String): List<DownloadEntity>

    @Insert
    protected abstract suspend fun insertDownload(dbDownload: DownloadEntity)

    @Insert
    protected abstract suspend fun insertContent(dbContent: ContentEntity)

    @Insert
    protected abstract suspend fun insertAdditionalData(dbAdditionalData: DownloadAdditionalData)

    /**
     * The download row is written first, and additional data is skipped when null; with Room's
     * default ABORT strategy a duplicate key throws here.
     */
    private suspend fun insertFullDownloadedContent(dbDownloadedContent: DownloadedContent) {
        insertDownload(dbDownloadedContent.download)
        insertContent(dbDownloadedContent.content)
        dbDownloadedContent.additionalData?.also {
            insertAdditionalData(it)
        }
    }

    @Transaction
    open suspend fun insertDownloadedContent(dbDownloadedContent: DownloadedContent, parentDbDownloadedContent: DownloadedContent? = null) {
        if (parentDbDownloadedContent != null) {
            insertFullDownloadedContent(parentDbDownloadedContent)
        }
        insertFullDownloadedContent(dbDownloadedContent)
    }

    /**
     * Progress is stored unchecked, and state is forced to IN_PROGRESS even after markAsDownloaded
     * or markAsError.
     */
    @Query("UPDATE Download SET progress=:progress, state='IN_PROGRESS' WHERE contentId=:contentId")
    abstract suspend fun updateProgress(contentId: String, progress: Int)

    @Query("UPDATE Download SET progress=100, state='DOWNLOADED' WHERE contentId=:contentId")
    abstract suspend fun markAsDownloaded(contentId: String)

    /**
     * The last progress value is kept.
     */
    @Query("UPDATE Download SET state='ERROR' WHERE contentId=:contentId")
    abstract suspend fun markAsError(contentId: String)

    @Update
    abstract suspend fun updateDownload(dbDownload: DownloadEntity)

    @Query("DELETE FROM Download WHERE contentId=:contentId")
    protected abstract suspend fun deleteByContentId(contentId: String)

    @Query("DELETE FROM Download WHERE parentId=:parentId")
    protected abstract suspend fun deleteByParentId(parentId: String)

    @Query("SELECT count(contentId) FROM Download WHERE parentId=:parentId")
    abstract suspend fun countChildren(parentId: String): Int

    @Query("SELECT count(contentId) FROM Download")
    abstract suspend fun countAll(): Int

    @Query("UPDATE Download SET expiresAt=:expiration WHERE contentId=:contentId")
    abstract suspend fun updateExpiration(contentId: String, expiration: Instant)

    /**
     * Supprime le contenu et ses enfants, puis le parent s'il n'a plus d'enfants.
     */
    @Transaction
    open suspend fun deleteDownloadedContent(contentId: String) {
        // The parentId is read before the delete, because the row is gone afterwards.
        val downloadedContent = findByContentId(contentId)?.download
        deleteByContentId(contentId)
        // Only direct children are removed; rows below them stay.
        deleteByParentId(contentId)
        // With children A and B under P, deleting A leaves one child, so P stays; deleting B next
        // leaves zero, so P is deleted.
        downloadedContent?.parentId?.let { parentId ->
            findByContentId(parentId)?.also { parent ->
                if (countChildren(parent.download.contentId) == 0) {
                    deleteByContentId(parent.download.contentId)
                }
            }
        }
    }

    /**
     * Removes every Download row with no per-parent checks.
     */
    @Query("DELETE FROM Download")
    abstract suspend fun deleteAll()
}
