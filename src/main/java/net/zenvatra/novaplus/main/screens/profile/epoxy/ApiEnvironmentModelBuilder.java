/*
 * Declares the chainable setters for the environment row model, each returning the builder so
 * calls can be strung together. ApiEnvironmentModel2 implements every method and narrows the
 * return type to itself. The listener types are tied to ApiEnvironmentModel2 and TextView, which
 * are the model and view the callbacks receive.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import net.zenvatra.novaplus.networking.environment.ApiEnvironment;

public interface ApiEnvironmentModelBuilder {
  ApiEnvironmentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ApiEnvironmentModel2, TextView> listener);

  /**
   * The id overloads let a caller key the row by numbers, one or two longs, or a string key with
   * extra parts or a long; Epoxy's diff matches rows by the resulting id.
   */
  ApiEnvironmentModelBuilder id(@Nullable Number... ids);

  ApiEnvironmentModelBuilder onUnbind(OnModelUnboundListener<ApiEnvironmentModel2, TextView> listener);

  ApiEnvironmentModelBuilder id(long id);

  ApiEnvironmentModelBuilder onBind(OnModelBoundListener<ApiEnvironmentModel2, TextView> listener);

  ApiEnvironmentModelBuilder id(@Nullable CharSequence key);

  ApiEnvironmentModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ApiEnvironmentModelBuilder id(long id1, long id2);

  ApiEnvironmentModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * In the implementation this setter goes through onMutation, and the value it stores feeds
   * equals and hashCode by value.
   */
  ApiEnvironmentModelBuilder environment(ApiEnvironment environment);

  ApiEnvironmentModelBuilder id(@Nullable CharSequence key, long id);

  ApiEnvironmentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ApiEnvironmentModel2, TextView> listener);

  ApiEnvironmentModelBuilder layout(@LayoutRes int layoutRes);
}
