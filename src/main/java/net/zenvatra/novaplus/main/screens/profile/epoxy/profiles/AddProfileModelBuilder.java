package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

/**
 * Chainable setters for AddProfileModel. Each returns the builder, so calls can be strung together
 * in any order.
 */
public interface AddProfileModelBuilder {
  /**
   * set a stable and unique id for this model
   *
   * @param id
   */
  AddProfileModelBuilder setId(long id);

  /**
   * set a stable and unique id for this model
   *
   * @param id1
   * @param id2
   */
  AddProfileModelBuilder setId(long id1, long id2);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   */
  AddProfileModelBuilder setId(@Nullable CharSequence key);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param other
   */
  AddProfileModelBuilder setId(@Nullable CharSequence key, @Nullable CharSequence... other);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param id
   */
  AddProfileModelBuilder setId(@Nullable CharSequence key, long id);

  /**
   * set a stable and unique id for this model
   *
   * @param ids
   */
  AddProfileModelBuilder setId(@Nullable Number... ids);

  AddProfileModelBuilder setOnBind(OnModelBoundListener<AddProfileModel, View> onBind);

  /**
   * Unlike the other listeners, the unbind callback takes no arguments and is given neither the
   * model nor the view.
   */
  AddProfileModelBuilder setOnUnbind(kotlin.jvm.functions.Function0<Unit> onUnbind);

  AddProfileModelBuilder setOnDetach(OnModelUnboundListener<AddProfileModel, View> onDetach);

  AddProfileModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<AddProfileModel, View> onVisibilityChanged);

  AddProfileModelBuilder setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AddProfileModel, View> onVisibilityStateChanged);

  AddProfileModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  AddProfileModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
