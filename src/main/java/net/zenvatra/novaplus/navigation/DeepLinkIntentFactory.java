package net.zenvatra.novaplus.navigation;

import android.content.Context;
import android.content.Intent;

import kotlin.Metadata;

import net.zenvatra.novaplus.domain.deeplink.DeepLink;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"},
   d2 = {"Lnet/zenvatra/novaplus/navigation/d;", "", "Landroid/content/Context;", "context", "Lnet/zenvatra/novaplus/domain/deeplink/DeepLink;", "deepLink", "Landroid/content/Intent;", "a", "(Landroid/content/Context;Lnet/zenvatra/novaplus/domain/deeplink/DeepLink;)Landroid/content/Intent;", "navigation_voyoroRelease"},
   k = 1,
   mv = {1, 9, 0}
)
public interface DeepLinkIntentFactory {
   @NotNull
   Intent createDeepLinkIntent(@NotNull Context context, @NotNull DeepLink deepLink);
}
