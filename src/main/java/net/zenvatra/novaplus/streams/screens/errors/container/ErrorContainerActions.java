package net.zenvatra.novaplus.streams.screens.errors.container;

import androidx.compose.runtime.Stable;

import kotlin.Metadata;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u00032\u00020\u00042\u00020\u00052\u00020\u00062\u00020\u0007J\u000f\u0010\t\u001a\u00020\bH&\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lnet/zenvatra/novaplus/streams/screens/errors/container/b;", "Lnet/zenvatra/novaplus/streams/screens/errors/trialwarning/a;", "Lnet/zenvatra/novaplus/streams/screens/errors/premium/a;", "Lnet/zenvatra/novaplus/subscription/screens/upsell/c;", "Lnet/zenvatra/novaplus/streams/screens/errors/oldgeneral/c;", "Lnet/zenvatra/novaplus/streams/screens/errors/parentallock/b;", "Lnet/zenvatra/novaplus/streams/screens/errors/age/b;", "Lnet/zenvatra/novaplus/streams/screens/errors/general/a;", "", "b", "()V", "streams_voyoroRelease"}, k = 1, mv = {1, 9, 0})
@Stable
public interface ErrorContainerActions extends net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningCallbacks, net.zenvatra.novaplus.subscription.screens.upsell.SubscriptionUpsellCallbacks, net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeCallbacks, net.zenvatra.novaplus.streams.screens.errors.general.ErrorPageActions {
    void onCloseSheetClick();
}
