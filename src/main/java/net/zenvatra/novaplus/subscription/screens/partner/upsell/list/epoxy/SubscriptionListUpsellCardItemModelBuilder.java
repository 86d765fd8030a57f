/*
 * Declares the chainable setters that configure an upsell card model before it reaches an Epoxy
 * controller: the id overloads, layout, four listener hooks, availability, title and span size.
 * Every setter returns the builder so calls can be chained, and
 * SubscriptionListUpsellCardItemModel_ implements it by returning itself.
 */
package net.zenvatra.novaplus.subscription.screens.partner.upsell.list.epoxy;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import org.jetbrains.annotations.l;

/**
 * A builder interface to set values for the view model before it is added to the controller.
 */
public interface SubscriptionListUpsellCardItemModelBuilder {

  /**
   * The six id overloads offer different ways to key the model; the implementing class forwards
   * each one to the matching id method of its base model.
   */
  SubscriptionListUpsellCardItemModelBuilder id(long id);

  SubscriptionListUpsellCardItemModelBuilder id(long id1, long id2);

  SubscriptionListUpsellCardItemModelBuilder id(@q0 CharSequence key);

  SubscriptionListUpsellCardItemModelBuilder id(@q0 CharSequence key, long id);

  SubscriptionListUpsellCardItemModelBuilder id(@q0 CharSequence key1, @q0 CharSequence... otherKeys);

  SubscriptionListUpsellCardItemModelBuilder id(@q0 Number... ids);

  SubscriptionListUpsellCardItemModelBuilder layout(@j0 int layoutRes);

  /**
   * Each listener setter stores one listener; passing null clears it, because the implementation
   * keeps it in a nullable field and checks for null before every call.
   */
  SubscriptionListUpsellCardItemModelBuilder onBind(
      o1<SubscriptionListUpsellCardItemModel_, View> onModelBoundListener);

  SubscriptionListUpsellCardItemModelBuilder onUnbind(
      t1<SubscriptionListUpsellCardItemModel_, View> onModelUnboundListener);

  SubscriptionListUpsellCardItemModelBuilder onVisibilityStateChanged(
      v1<SubscriptionListUpsellCardItemModel_, View> onModelVisibilityStateChangedListener);

  SubscriptionListUpsellCardItemModelBuilder onVisibilityChanged(
      u1<SubscriptionListUpsellCardItemModel_, View> onModelVisibilityChangedListener);

  SubscriptionListUpsellCardItemModelBuilder setAvailable(boolean available);

  SubscriptionListUpsellCardItemModelBuilder setTitle(@l String title);

  SubscriptionListUpsellCardItemModelBuilder spanSizeOverride(@q0 e0.c spanSizeOverride);
}
