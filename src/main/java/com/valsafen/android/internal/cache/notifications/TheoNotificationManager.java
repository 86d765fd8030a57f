package com.valsafen.android.internal.cache.notifications;

import android.app.Notification;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\b\bf\u0018\0 \f2\u00020\u0001:\u0001\rJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\n\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\n\u0010\u000b\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006\u000e\u00c0\u0006\u0001", d2 = { "Lcom/valsafen/android/internal/cache/notifications/TheoNotificationManager;", "", "", "progressNotificationId", "Landroid/app/Notification;", "notification", "", "notify", "(ILandroid/app/Notification;)V", "notificationId", "cancel", "(I)V", "Companion", "a", "valsafen-android_unifiedAndroidRelease" }, k = 1, mv = { 1, 8, 0 })
public interface TheoNotificationManager {

	@NotNull
	public static final CompanionObject Companion = CompanionObject.$$INSTANCE;

	@NotNull
	public static final String CHANNEL_ID = "valsafen_mediadownloader";

	void cancel(int notificationId);

	void notify(int progressNotificationId, @NotNull Notification notification);

	public static final class CompanionObject {

		@NotNull
		public static final String CHANNEL_ID = "valsafen_mediadownloader";

		static final CompanionObject $$INSTANCE = new CompanionObject();
	} // end class CompanionObject

} // end interface TheoNotificationManager
