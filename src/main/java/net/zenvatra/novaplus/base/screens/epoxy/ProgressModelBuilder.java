/*
 * Declares the chainable configuration calls that ProgressModel implements, each returning the
 * builder so settings can be strung together before the model is added to a controller.
 */
package net.zenvatra.novaplus.base.screens.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for {@link ProgressModel}.
 */
public interface ProgressModelBuilder {
  /**
   * The percentage-style listener passed here is the one ProgressModel calls from
   * onVisibilityChanged, not from onVisibilityStateChanged.
   */
  ProgressModelBuilder setOnVisibilityStateChangedListener(
      OnModelVisibilityChangedListener<ProgressModel, View> onVisibilityStateChanged);

  /**
   * In ProgressModel this hands the numbers to the inherited id, and id(Number[]) also ends up
   * here.
   */
  ProgressModelBuilder ids(@Nullable Number... value);

  ProgressModelBuilder setOnUnbindListener(OnModelUnboundListener<ProgressModel, View> onUnbind);

  ProgressModelBuilder id(long value);

  ProgressModelBuilder setOnBindListener(OnModelBoundListener<ProgressModel, View> onBind);

  ProgressModelBuilder id(@Nullable CharSequence key);

  ProgressModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  ProgressModelBuilder id(long id, long id2);

  ProgressModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ProgressModelBuilder id(@Nullable CharSequence key, long value);

  /**
   * The state listener passed here is the one ProgressModel calls from onVisibilityStateChanged.
   */
  ProgressModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<ProgressModel, View> onVisibilityChanged);

  ProgressModelBuilder layout(@LayoutRes int layoutRes);
}
