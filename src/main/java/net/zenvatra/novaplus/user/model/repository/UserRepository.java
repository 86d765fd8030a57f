package net.zenvatra.novaplus.user.model.repository;

import androidx.annotation.m1;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.i0;

import kotlinx.coroutines.flow.i;

import net.zenvatra.novaplus.domain.AccountRemovalButton;
import net.zenvatra.novaplus.domain.Notice;
import net.zenvatra.novaplus.networking.model.response.AppInitResponse;
import net.zenvatra.novaplus.user.model.AppInitReason;
import net.zenvatra.novaplus.user.model.User;

import org.jetbrains.annotations.l;
import org.jetbrains.annotations.m;

@i0(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\bf\u0018\u00002\u00020\u0001J-\u0010\b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\u0010\b\u0002\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\b\u0010\tJ\u0015\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\nH&\u00a2\u0006\u0004\b\f\u0010\rJ\u0013\u0010\u000e\u001a\u00020\u000bH\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u0013\u0010\u0011\u001a\u00020\u0010H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0011\u0010\u000fJ\u0013\u0010\u0012\u001a\u00020\u0010H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0012\u0010\u000fJ\u0013\u0010\u0014\u001a\u00020\u0013H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0014\u0010\u000fJ\u0015\u0010\u0015\u001a\u0004\u0018\u00010\u0005H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0015\u0010\u000fJ\u001b\u0010\u0017\u001a\u00020\u00102\u0006\u0010\u0016\u001a\u00020\u0005H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u0015\u0010\u0019\u001a\u0004\u0018\u00010\u0005H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0019\u0010\u000fJ\u001b\u0010\u001a\u001a\u00020\u00102\u0006\u0010\u0016\u001a\u00020\u0005H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u001a\u0010\u0018J\u000f\u0010\u001b\u001a\u00020\u0005H'\u00a2\u0006\u0004\b\u001b\u0010\u001cJ\u000f\u0010\u001d\u001a\u00020\u0010H&\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u0013\u0010 \u001a\u00020\u001fH\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b \u0010\u000fR \u0010#\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020!0\u00040\n8&X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\"\u0010\rR\u0016\u0010%\u001a\u0004\u0018\u00010\u00058&X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b$\u0010\u001c\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006&", d2 = {"Lnet/zenvatra/novaplus/user/model/repository/d;", "", "Lnet/zenvatra/novaplus/user/model/a;", "reason", "", "", "downloadedContentIds", "Lnet/zenvatra/novaplus/networking/model/response/AppInitResponse;", "b", "(Lnet/zenvatra/novaplus/user/model/a;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "Lkotlinx/coroutines/flow/i;", "Lnet/zenvatra/novaplus/user/model/d;", "a", "()Lkotlinx/coroutines/flow/i;", "l", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "", "g", "n", "", "k", "i", "id", "e", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "f", "d", "getUserId", "()Ljava/lang/String;", "c", "()V", "Lnet/zenvatra/novaplus/domain/AccountRemovalButton;", "j", "Lnet/zenvatra/novaplus/domain/Notice;", "m", "noticesStream", "h", "latestUserId", "user_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface UserRepository {

    @m
    Object appInit(@l AppInitReason reason, @m List<String> downloadedContentIds, @l Continuation<? super AppInitResponse> continuation);

    void clearUser();

    @m
    Object saveUserId(@l String id, @l Continuation<? super Unit> continuation);

    @m
    Object deleteUserId(@l String id, @l Continuation<? super Unit> continuation);

    @m
    Object fetchUserToken(@l Continuation<? super String> continuation);

    @m
    Object clearNotices(@l Continuation<? super Unit> continuation);

    @l
    i<User> observeUser();

    @l
    @m1
    String getUserId();

    @m
    Object fetchUserId(@l Continuation<? super String> continuation);

    @m
    Object fetchAccountRemovalButton(@l Continuation<? super AccountRemovalButton> continuation);

    @m
    Object isLoggedIn(@l Continuation<? super Boolean> continuation);

    @m
    Object fetchUser(@l Continuation<? super User> continuation);

    @l
    i<List<Notice>> getNoticesStream();

    @m
    Object refreshNotices(@l Continuation<? super Unit> continuation);

    @m
    String getLatestUserId();

    @i0(k = 3, mv = {1, 9, 0}, xi = 48)
    public static final class DefaultImpls {
        public static Object appInit(UserRepository userRepository, AppInitReason reason, List list, Continuation continuation, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: appInit");
            }
            if ((defaultsMask & 2) != 0) {
                list = null;
            }
            return userRepository.appInit(reason, list, continuation);
        }
    }
}
