package net.zenvatra.novaplus.navigation;

import androidx.fragment.app.Fragment;

import kotlin.Metadata;

import net.zenvatra.novaplus.domain.Notice;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"},
   d2 = {"Lnet/zenvatra/novaplus/navigation/m;", "", "Landroidx/fragment/app/Fragment;", "fragment", "Lnet/zenvatra/novaplus/domain/Notice;", "notice", "", "a", "(Landroidx/fragment/app/Fragment;Lnet/zenvatra/novaplus/domain/Notice;)V", "navigation_voyoroRelease"},
   k = 1,
   mv = {1, 9, 0}
)
public interface NoticeNavigator {
   void openNotice(@NotNull Fragment fragment, @NotNull Notice notice);
}
