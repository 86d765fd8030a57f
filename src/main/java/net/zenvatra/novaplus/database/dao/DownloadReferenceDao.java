package net.zenvatra.novaplus.database.dao;

import androidx.room.j0;
import androidx.room.z0;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.zenvatra.novaplus.database.model.DownloadReference;

@androidx.room.m
public interface DownloadReferenceDao {

    /**
     * `IS` rather than `=` lets a null profileId match rows whose profileId is NULL.
     */
    @z0("SELECT watchedTime FROM DownloadReference WHERE profileId IS :profileId AND contentId=:contentId")
    @org.jetbrains.annotations.m
    Object getWatchedTime(@org.jetbrains.annotations.m String profileId, @org.jetbrains.annotations.l String contentId, @org.jetbrains.annotations.l Continuation<? super Integer> $completion);

    @z0("UPDATE DownloadReference SET watchedTime=:watchedTime WHERE profileId IS :profileId AND contentId=:contentId")
    @org.jetbrains.annotations.m
    Object updateWatchedTime(@org.jetbrains.annotations.m String profileId, @org.jetbrains.annotations.l String contentId, int watchedTime, @org.jetbrains.annotations.l Continuation<? super Unit> $completion);

    // Conflict strategy 5: conflicting rows are ignored
    @j0(
            onConflict = 5
    )
    @org.jetbrains.annotations.m
    Object insert(@org.jetbrains.annotations.l DownloadReference reference, @org.jetbrains.annotations.l Continuation<? super Unit> $completion);

    /**
     * Gives every row that has no profile the given profile.
     */
    @z0("UPDATE DownloadReference SET profileId=:profileId WHERE profileId IS NULL")
    @org.jetbrains.annotations.m
    Object updateMissingProfileId(@org.jetbrains.annotations.m String profileId, @org.jetbrains.annotations.l Continuation<? super Unit> $completion);

    /**
     * Uses `!=`, so rows with a NULL profileId are never counted, and a null profileId argument
     * always yields zero.
     */
    @z0("SELECT count(contentId) FROM DownloadReference WHERE contentId=:contentId AND profileId != :profileId")
    @org.jetbrains.annotations.m
    Object countOtherProfileReferences(@org.jetbrains.annotations.l String contentId, @org.jetbrains.annotations.m String profileId, @org.jetbrains.annotations.l Continuation<? super Integer> $completion);

    /**
     * Emits the reference list again whenever the table changes, including for a null profile.
     */
    @z0("SELECT * FROM DownloadReference WHERE profileId IS :profileId")
    @org.jetbrains.annotations.l
    kotlinx.coroutines.flow.i<List<DownloadReference>> observeReferences(@org.jetbrains.annotations.m String profileId);

    @z0("DELETE FROM DownloadReference WHERE profileId IS :profileId AND contentId=:contentId")
    @org.jetbrains.annotations.m
    Object delete(@org.jetbrains.annotations.m String profileId, @org.jetbrains.annotations.l String contentId, @org.jetbrains.annotations.l Continuation<? super Unit> $completion);

    @z0("SELECT * FROM DownloadReference WHERE profileId IS :profileId")
    @org.jetbrains.annotations.m
    Object getReferences(@org.jetbrains.annotations.m String profileId, @org.jetbrains.annotations.l Continuation<? super List<DownloadReference>> $completion);
}
