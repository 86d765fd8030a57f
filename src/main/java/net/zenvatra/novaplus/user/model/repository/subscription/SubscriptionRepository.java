package net.zenvatra.novaplus.user.model.repository.subscription;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import net.zenvatra.novaplus.domain.UserSubscriptions;
import net.zenvatra.novaplus.domain.UpsellSubscription;
import net.zenvatra.novaplus.networking.model.request.UpsellSubscriptionRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0013\u0010\u0003\u001a\u00020\u0002H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0003\u0010\u0004J#\u0010\n\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\b\u001a\u00020\u0007H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\n\u0010\u000b\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\f", d2 = {
    "Lnet/zenvatra/novaplus/user/model/repository/subscription/a;",
    "", "Lnet/zenvatra/novaplus/domain/UserSubscriptions;", "b", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "", "subscriptionId", "Lnet/zenvatra/novaplus/networking/model/request/UpsellSubscriptionRequest;", "upsellSubscriptionRequest", "Lnet/zenvatra/novaplus/domain/y;", "a", "(ILnet/zenvatra/novaplus/networking/model/request/UpsellSubscriptionRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "user_voyoroRelease"
}, k = 1, mv = {1, 9, 0})
public interface SubscriptionRepository {

    @Nullable
    public Object upsellSubscription(int subscriptionId, @NotNull
    UpsellSubscriptionRequest upsellSubscriptionRequest, @NotNull
    Continuation<? super UpsellSubscription> continuation);

    @Nullable
    public Object fetchUserSubscriptions(@NotNull
    Continuation<? super UserSubscriptions> continuation);
}
