/*
 * Wraps an ApiEnvironment value in an Epoxy model bound to a TextView, adding fluent setters,
 * optional lifecycle and visibility listeners, and the equality rules Epoxy uses when diffing.
 * Setters that change model state call onMutation before writing, and reset clears every field
 * this class adds before the base reset runs. addTo records the model with debug validation. After
 * that, handlePreBind and handlePostBind compare the current hashCode with the one captured at add
 * time, so a change to the environment, or to which listeners are present, is reported. The
 * identity, layout, span and visibility setters pass their work to the base model and return this,
 * typed as ApiEnvironmentModel2, for chaining.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import net.zenvatra.novaplus.networking.environment.ApiEnvironment;

public class ApiEnvironmentModel2 extends ApiEnvironmentModel implements GeneratedModel<TextView>, ApiEnvironmentModelBuilder {
  /**
   * The listener slots are public and start as null; each callback method below checks for null
   * first, so with no listener set the event is dropped.
   */
  public OnModelBoundListener<ApiEnvironmentModel2, TextView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ApiEnvironmentModel2, TextView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ApiEnvironmentModel2, TextView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ApiEnvironmentModel2, TextView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ApiEnvironmentModel2() {
    super();
  }

  @Override
  public void handlePostBind(TextView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TextView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must attach the model first; addWithDebugValidation then stores the hash that
    // the two bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(TextView object) {
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ApiEnvironmentModel2 spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 environment(ApiEnvironment environment) {
    // onMutation runs before the field write so that Epoxy's debug validation can reject the
    // change once the model sits in a controller.
    this.onMutation();
    this.environment = environment;
    return this;
  }

  /**
   * Returns the stored value, which is null before environment(...) is called and after reset.
   */
  public ApiEnvironment environment() {
    return environment;
  }

  @Override
  public ApiEnvironmentModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 onBind(OnModelBoundListener<ApiEnvironmentModel2, TextView> listener) {
    // Listener setters also go through onMutation, because whether a listener is set takes part in
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ApiEnvironmentModel2 onUnbind(OnModelUnboundListener<ApiEnvironmentModel2, TextView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ApiEnvironmentModel2 onVisibilityChanged(OnModelVisibilityChangedListener<ApiEnvironmentModel2, TextView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TextView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public ApiEnvironmentModel2 onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ApiEnvironmentModel2, TextView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TextView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
  }

  @Override
  public ApiEnvironmentModel2 reset() {
    // Clears the four listeners and the environment first, then lets super.reset handle the state
    // the base model owns.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    environment = null;
    super.reset();
    return this;
  }

  @Override
  public ApiEnvironmentModel2 hide() {
    // hide and show() both go through show(boolean), so the chained return type stays
    // ApiEnvironmentModel2.
    show(false);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 show() {
    show(true);
    return this;
  }

  @Override
  public ApiEnvironmentModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApiEnvironmentModel2)) return false;
    if (!super.equals(o)) return false;
    ApiEnvironmentModel2 that = (ApiEnvironmentModel2) o;
    // Listeners are compared only by whether they are set, never by identity. Replacing one
    // non-null lambda with another leaves two models equal, so Epoxy does not rebind for that. The
    // environment, in contrast, is compared with its own equals, and two nulls count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (environment != null ? !environment.equals(that.environment) : that.environment != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 if set and 0 if not, and the environment adds its own
    // hashCode. For example, with a base hash of 0, only the bound listener set and no
    // environment, the steps give 1, 31, 961, 29791, then 923521. Int overflow simply wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (environment != null ? environment.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the environment and then the base description; listeners are left out.
    return "ApiEnvironmentModel_{"
        + "environment=" + environment
        + "}"
        + super.toString();
  }
}
