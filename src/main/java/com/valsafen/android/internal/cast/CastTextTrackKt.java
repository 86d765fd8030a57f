package com.valsafen.android.internal.cast;

import com.valsafen.android.api.player.track.texttrack.TextTrackKind;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u000e\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u001a\u0017\u0010\u0003\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0001\u001a\u00020\0\u00a2\u0006\u0004\b\u0003\u0010\u0004\u001a\r\u0010\u0003\u001a\u00020\0\u00a2\u0006\u0004\b\u0003\u0010\u0005\u00a8\u0006\u0006", d2 = { "", "subType", "Lcom/valsafen/android/api/player/track/texttrack/TextTrackKind;", "a", "(I)Lcom/valsafen/android/api/player/track/texttrack/TextTrackKind;", "()I", "cast_unifiedAndroidRelease" }, k = 2, mv = { 1, 8, 0 })
public final class CastTextTrackKt {

	public static final AtomicInteger idCounter = new AtomicInteger(0);

	@Nullable
	public static final TextTrackKind toTextTrackKind(int subType) {
		return subType != 1 ? (subType != 2 ? (subType != 3 ? (subType != 4 ? (subType != 5 ? null
				: TextTrackKind.METADATA) : TextTrackKind.CHAPTERS) : TextTrackKind.DESCRIPTIONS)
				: TextTrackKind.CAPTIONS) : TextTrackKind.SUBTITLES;
	}

    public static final int nextId() {
        return idCounter.incrementAndGet();
    }
} // end class CastTextTrackKt
