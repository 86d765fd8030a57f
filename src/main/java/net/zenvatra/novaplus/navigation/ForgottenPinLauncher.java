package net.zenvatra.novaplus.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Metadata;

import net.zenvatra.novaplus.domain.profiles.ForgottenPin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001J7\u0010\f\u001a\u00020\u000b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0006\u0010\n\u001a\u00020\tH&\u00a2\u0006\u0004\b\f\u0010\rJ\u0019\u0010\u000f\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u000e\u001a\u00020\u0007H&\u00a2\u0006\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0011"},
   d2 = {"Lnet/zenvatra/novaplus/navigation/h;", "", "", "profileId", "Lnet/zenvatra/novaplus/domain/profiles/ForgottenPin;", "forgottenPin", "Landroidx/activity/result/ActivityResultLauncher;", "Landroid/content/Intent;", "launcher", "Landroid/content/Context;", "context", "", "b", "(Ljava/lang/String;Lnet/zenvatra/novaplus/domain/profiles/ForgottenPin;Landroidx/activity/result/ActivityResultLauncher;Landroid/content/Context;)V", "data", "a", "(Landroid/content/Intent;)Ljava/lang/String;", "navigation_voyoroRelease"},
   k = 1,
   mv = {1, 9, 0}
)
public interface ForgottenPinLauncher {
   void launchForgottenPin(@NotNull String profileId, @Nullable ForgottenPin forgottenPin, @NotNull ActivityResultLauncher<Intent> launcher, @NotNull Context context);

   @Nullable
   String getProfileIdFromResult(@NotNull Intent data);
}
