/*
 * Room DAO for DownloadReference rows, each keyed by a nullable profileId and a contentId. Each
 * method except observeReferences is a suspend-style call that takes a Continuation, while
 * observeReferences returns a Flow. Most queries match the profile with IS, so a null profileId
 * argument selects rows whose profileId is NULL. assignOrphanedReferences later moves those rows
 * to a real profile.
 */
package net.zenvatra.novaplus.database.dao;

import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.zenvatra.novaplus.database.model.DownloadReference;

@androidx.room.Dao
public interface DownloadReferenceDao {

    /**
     * IS rather than = lets a null profileId match rows whose profileId is NULL.
     */
    @Query("SELECT watchedTime FROM DownloadReference WHERE profileId IS :profileId AND contentId=:contentId")
    @org.jetbrains.annotations.Nullable
    Object getWatchedTime(@org.jetbrains.annotations.Nullable String profileId, @org.jetbrains.annotations.NotNull String contentId, @org.jetbrains.annotations.NotNull Continuation<? super Integer> $completion);

    /**
     * Changes only the row that matches both keys; when there is none, nothing is written.
     */
    @Query("UPDATE DownloadReference SET watchedTime=:watchedTime WHERE profileId IS :profileId AND contentId=:contentId")
    @org.jetbrains.annotations.Nullable
    Object updateWatchedTime(@org.jetbrains.annotations.Nullable String profileId, @org.jetbrains.annotations.NotNull String contentId, int watchedTime, @org.jetbrains.annotations.NotNull Continuation<? super Unit> $completion);

    // Conflict strategy 5: conflicting rows are ignored
    @Insert(
            onConflict = 5
    )
    @org.jetbrains.annotations.Nullable
    Object insertReference(@org.jetbrains.annotations.NotNull DownloadReference reference, @org.jetbrains.annotations.NotNull Continuation<? super Unit> $completion);

    /**
     * Moves every reference that has no profile to the given profile; passing null sets NULL to
     * NULL and changes nothing.
     */
    @Query("UPDATE DownloadReference SET profileId=:profileId WHERE profileId IS NULL")
    @org.jetbrains.annotations.Nullable
    Object assignOrphanedReferences(@org.jetbrains.annotations.Nullable String profileId, @org.jetbrains.annotations.NotNull Continuation<? super Unit> $completion);

    /**
     * Uses != rather than IS NOT, so rows with a NULL profileId are never counted and a null
     * argument always gives 0; for example, two other-profile rows and one NULL row for a
     * contentId count as 2.
     */
    @Query("SELECT count(contentId) FROM DownloadReference WHERE contentId=:contentId AND profileId != :profileId")
    @org.jetbrains.annotations.NotNull
    Object countReferences(@org.jetbrains.annotations.NotNull String contentId, @org.jetbrains.annotations.Nullable String profileId, @org.jetbrains.annotations.NotNull Continuation<? super Integer> $completion);

    /**
     * Room re-runs this query and emits a new list whenever the DownloadReference table changes;
     * findReferences runs the same query once.
     */
    @Query("SELECT * FROM DownloadReference WHERE profileId IS :profileId")
    @org.jetbrains.annotations.NotNull
    kotlinx.coroutines.flow.Flow<List<DownloadReference>> observeReferences(@org.jetbrains.annotations.Nullable String profileId);

    /**
     * Deletes with the same IS rule, so a null profileId removes that content's profile-less row.
     */
    @Query("DELETE FROM DownloadReference WHERE profileId IS :profileId AND contentId=:contentId")
    @org.jetbrains.annotations.Nullable
    Object deleteReference(@org.jetbrains.annotations.Nullable String profileId, @org.jetbrains.annotations.NotNull String contentId, @org.jetbrains.annotations.NotNull Continuation<? super Unit> $completion);

    @Query("SELECT * FROM DownloadReference WHERE profileId IS :profileId")
    @org.jetbrains.annotations.NotNull
    Object findReferences(@org.jetbrains.annotations.Nullable String profileId, @org.jetbrains.annotations.NotNull Continuation<? super List<DownloadReference>> $completion);
}
