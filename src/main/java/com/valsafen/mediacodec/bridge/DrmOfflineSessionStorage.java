/*
 * Keeps offline DRM license bookkeeping in a private SharedPreferences file shared by the whole
 * process. Each session UUID string maps to a Base64 offline key set id, and each tag maps to a
 * string set of its session UUIDs. saveSessions writes the per-session entries and saveTaskDrmData
 * writes the tag set. removeTaskDrmData walks that set to delete the stored licenses and entries.
 * createInstance must run before getInstance returns anything other than null.
 */
package com.valsafen.mediacodec.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.valsafen.android.internal.drm.DrmSchemes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class DrmOfflineSessionStorage {

	private static DrmOfflineSessionStorage instance = null;

	/**
	 * Only the first call with a non-null context creates the instance; later calls are ignored,
	 * even with a different context.
	 */
	public static void createInstance(Context context) {
		if (context != null && instance ==  null) {
			instance = new DrmOfflineSessionStorage(context);
		}
	}

	public static DrmOfflineSessionStorage getInstance() {
		return instance;
	}

	private static final String THEO_DRM_OFFLINE_STORAGE = "theo_drm_offline_storage";

	private final SharedPreferences sharedPreferences;

	private DrmOfflineSessionStorage(Context context) {
		this.sharedPreferences = context.getSharedPreferences(THEO_DRM_OFFLINE_STORAGE, Context.MODE_PRIVATE);
	}

	/**
	 * NO_WRAP keeps the encoding on one line, so encode and decode round-trip exactly.
	 */
	private byte[] decodeKeySetId(String keySetId) {
		return Base64.decode(keySetId, Base64.NO_WRAP);
	}

	private String encodeKeySetId(byte[] keySetId) {
		return Base64.encodeToString(keySetId, Base64.NO_WRAP);
	}

	private UUID decodeKey(String key) {
		return UUID.fromString(key);
	}

	private String encodeKey(UUID sessionId) {
		return sessionId.toString();
	}

	/**
	 * Returns null when MediaDrm cannot be built for the scheme, and callers check for that null.
	 */
	private MediaDrm getMediaDrm() {
		try {
			return new MediaDrm(DrmSchemes.SCHEME_UUID);
		} catch (Exception ignored) {}
		return null;
	}

	private void removeSessionData(UUID sessionId, MediaDrm mediaDrm) {
		// removeOfflineLicense exists only from API 29 (Q); on older devices only the preference
		// entries are cleared.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mediaDrm != null) {
			byte[] offlineKeySetId = getOfflineKeySetId(sessionId);

			if (offlineKeySetId != null) {
				mediaDrm.removeOfflineLicense(offlineKeySetId);
			}
		}
	}

	public byte[] getOfflineKeySetId(UUID sessionId) {
		String offlineKeySetId = sharedPreferences.getString(encodeKey(sessionId), "");

		// The empty default means the session has no stored key set id, which is reported as null.
		if (offlineKeySetId.equals("")) {
			return null;
		}

		return decodeKeySetId(offlineKeySetId);
	}

	public boolean hasDrmInfo(String tag) {
		return sharedPreferences.contains(tag);
	}

	public void removeTaskDrmData(String tag) {
		if (hasDrmInfo(tag)) {
			MediaDrm mediaDrm = getMediaDrm();

			Set<String> drmKeys = sharedPreferences.getStringSet(tag, new HashSet<>());
			SharedPreferences.Editor editor = sharedPreferences.edit();

			// Each stored value is a session UUID string; decodeKey throws
			// IllegalArgumentException on text that is not in UUID form.
			for (String drmKey : drmKeys) {
				removeSessionData(decodeKey(drmKey), mediaDrm);
				editor.remove(drmKey);
			}

			editor.remove(tag);
			editor.apply();

			if (mediaDrm != null) {
				mediaDrm.release();
			}
		}
	}

	/**
	 * Every listed session is given the same key set id, and any license already stored for a
	 * session is removed before its entry is overwritten.
	 */
	public void saveSessions(List<UUID> sessionIds, byte[] offlineKeySetId, MediaDrm mediaDrm) {
		SharedPreferences.Editor editor = sharedPreferences.edit();

		for (UUID sessionId : sessionIds) {
			removeSessionData(sessionId, mediaDrm);
			editor.putString(encodeKey(sessionId), encodeKeySetId(offlineKeySetId));
		}

		editor.apply();
	}

	/**
	 * Replaces any set already stored under the tag rather than merging with it.
	 */
	public void saveTaskDrmData(String tag, List<UUID> sessionIds) {
		HashSet<String> drmKeys = new HashSet<>();

		for (UUID sessionId : sessionIds) {
			drmKeys.add(encodeKey(sessionId));
		}

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putStringSet(tag, drmKeys);
		editor.apply();
	}
}
