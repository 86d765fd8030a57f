package net.zenvatra.novaplus.navigation;

import android.app.Activity;

import kotlin.Metadata;

import net.zenvatra.novaplus.domain.deeplink.DeepLink;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J#\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"},
   d2 = {"Lnet/zenvatra/novaplus/navigation/o;", "", "Landroid/app/Activity;", "activity", "Lnet/zenvatra/novaplus/domain/deeplink/DeepLink;", "deepLink", "", "a", "(Landroid/app/Activity;Lnet/zenvatra/novaplus/domain/deeplink/DeepLink;)V", "navigation_voyoroRelease"},
   k = 1,
   mv = {1, 9, 0}
)
public interface DeepLinkNavigator {
   void navigate(@NotNull Activity activity, @Nullable DeepLink deepLink);

   @Metadata(
      k = 3,
      mv = {1, 9, 0},
      xi = 48
   )
   public static final class DefaultImpls {
      public static void navigate$default(DeepLinkNavigator navigator, Activity activity, DeepLink deepLink, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigate");
         } else {
            if ((mask & 2) != 0) {
               deepLink = null;
            }

            navigator.navigate(activity, deepLink);
         }
      }
   }
}
