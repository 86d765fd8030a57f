package net.zenvatra.novaplus.navigation;

import android.app.Activity;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J!\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"},
   d2 = {"Lnet/zenvatra/novaplus/navigation/g;", "", "Landroid/app/Activity;", "activity", "", "profileId", "", "a", "(Landroid/app/Activity;Ljava/lang/String;)V", "navigation_voyoroRelease"},
   k = 1,
   mv = {1, 9, 0}
)
public interface ProfileNavigator {
   void openProfile(@NotNull Activity activity, @Nullable String profileId);
}
