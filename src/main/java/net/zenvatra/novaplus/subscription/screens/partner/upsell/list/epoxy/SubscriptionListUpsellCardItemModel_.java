/*
 * Epoxy model for an upsell card in the partner subscription list, adding availability, a title
 * and four optional listeners to UpsellCardItemBaseModel. State setters call i1() before writing
 * and return this, so they chain through the builder interface. Bind, unbind and visibility
 * callbacks from the base model are passed on to whichever listener is set, and equals, hashCode
 * and toString cover the card fields plus listener presence, so Epoxy's diffing notices when they
 * change.
 */
package net.zenvatra.novaplus.subscription.screens.partner.upsell.list.epoxy;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.s0;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;
import com.airbnb.epoxy.w;

import org.jetbrains.annotations.l;

public class SubscriptionListUpsellCardItemModel_ extends UpsellCardItemBaseModel implements s0<View>,
    SubscriptionListUpsellCardItemModelBuilder {
  /**
   * Every listener is optional; each callback below checks for null before calling it, and equals
   * looks only at whether a listener is set.
   */
  public o1<SubscriptionListUpsellCardItemModel_, View> onBindListener;
  public t1<SubscriptionListUpsellCardItemModel_, View> onUnbindListener;
  public v1<SubscriptionListUpsellCardItemModel_, View> onVisibilityStateChangedListener;
  public u1<SubscriptionListUpsellCardItemModel_, View> onVisibilityChangedListener;

  /**
   * i1() is called before the value is written, the same order used by setTitle and the listener
   * setters.
   */
  @Override
  public SubscriptionListUpsellCardItemModel_ setAvailable(boolean available) {
    this.i1();
    this.available = available;
    return this;
  }

  /**
   * @return The current value which was set for {@link #setAvailable(boolean)}
   */
  public boolean isAvailable() {
    return available;
  }

  @l
  public String getTitle() {
    return title;
  }

  /**
   * Goes through the base model's assignTitle instead of writing title directly; n1 uses the same
   * method to clear it with null.
   */
  @Override
  public SubscriptionListUpsellCardItemModel_ setTitle(@l String title) {
    this.i1();
    this.assignTitle(title);
    return this;
  }

  /**
   * Runs the bind listener, if any, with the view and position, and then passes u1 a message about
   * the model changing during bind, together with that position.
   */
  @Override
  public void I(View view, int position) {
    o1<SubscriptionListUpsellCardItemModel_, View> listener = this.onBindListener;
    if(listener != null) {
      listener.a(this, view, position);
    }
    u1("The model was changed during the bind call.", position);
  }

  /**
   * The previously bound model is ignored; only the u1 call with its message about changes between
   * adding and binding is made.
   */
  @Override
  public void C0(p0 previouslyBoundModel, View view,
      int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Adds this model to the collector first, then calls L0 with the same collector.
   */
  @Override
  public void K0(w modelCollector) {
    modelCollector.addInternal(this);
    L0(modelCollector);
  }

  /**
   * W0 and p1 are shorthands for q1(false) and q1(true); q1 is overridden only to narrow its
   * return type.
   */
  @Override
  public SubscriptionListUpsellCardItemModel_ W0() {
    q1(false);
return this;
  }

  /**
   * Each id overload calls the base implementation and returns this, and the public id methods
   * forward here so chaining keeps this class's type.
   */
  @Override
  public SubscriptionListUpsellCardItemModel_ Y0(long id) {
    super.Y0(id);
return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModelBuilder id(long id) {
    return Y0(id);
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ Z0(long id1, long id2) {
    super.Z0(id1, id2);
return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModelBuilder id(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ a1(@q0 CharSequence key) {
    super.a1(key);
return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModelBuilder id(@q0 CharSequence key) {
    return a1(key);
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ b1(@q0 CharSequence key, long id) {
    super.b1(key, id);
return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModelBuilder id(@q0 CharSequence key, long id) {
    return b1(key, id);
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ c1(@q0 CharSequence key1, @q0 CharSequence... otherKeys) {
    super.c1(key1, otherKeys);
return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModelBuilder id(@q0 CharSequence key1, @q0 CharSequence... otherKeys) {
    return c1(key1, otherKeys);
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ q1(boolean show) {
    super.q1(show);
return this;
  }

  /**
   * Calls super.d1, not this.d1: d1 below calls id, so routing id through this.d1 would recurse
   * without end.
   */
  @Override
  public SubscriptionListUpsellCardItemModel_ id(@q0 Number... ids) {
    super.d1(ids);
return this;
  }

  @Override
  public e0 d1(@q0 Number[] ids) {
    return id(ids);
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ g1(@j0 int layoutRes) {
    super.g1(layoutRes);
return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModelBuilder layout(@j0 int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ onBind(
      o1<SubscriptionListUpsellCardItemModel_, View> listener) {
    i1();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ onUnbind(
      t1<SubscriptionListUpsellCardItemModel_, View> listener) {
    i1();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ onVisibilityChanged(
      u1<SubscriptionListUpsellCardItemModel_, View> listener) {
    i1();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  /**
   * Passes the visible height and width percentages and pixel sizes to the listener, with the view
   * moved to the second argument.
   */
  @Override
  public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      View view) {
    u1<SubscriptionListUpsellCardItemModel_, View> listener = this.onVisibilityChangedListener;
    if (listener != null)  {
      listener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ onVisibilityStateChanged(
      v1<SubscriptionListUpsellCardItemModel_, View> listener) {
    i1();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void m1(int visibilityState, View view) {
    v1<SubscriptionListUpsellCardItemModel_, View> listener = this.onVisibilityStateChangedListener;
    if (listener != null)  {
      listener.a(this, view, visibilityState);
    }
  }

  /**
   * Resets every field this class adds (listeners to null, available to false, title through
   * assignTitle(null)) before the base model resets its own state.
   */
  @Override
  public SubscriptionListUpsellCardItemModel_ n1() {
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.available = false;this.assignTitle(null);
    super.n1();
    return this;
  }

  @Override
  public SubscriptionListUpsellCardItemModel_ p1() {
    q1(true);
return this;
  }

  /**
   * Stores the span size lookup in the base model field j_3; s1 forwards here, so both entry
   * points set the same field.
   */
  @Override
  public SubscriptionListUpsellCardItemModel_ spanSizeOverride(@q0 e0.c spanSizeOverride) {
    this.j_3 = spanSizeOverride;
    return this;
  }

  @Override
  public e0 s1(@q0 e0.c spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  /**
   * The base unbind work runs first, then the unbind listener receives this model and the view.
   */
  @Override
  public void t1(View object) {
    super.t1(object);
    t1<SubscriptionListUpsellCardItemModel_, View> listener = this.onUnbindListener;
    if (listener != null)  {
      listener.a(this, object);
    }
  }

  /**
   * Listeners are compared only on whether each is null, so models holding different non-null
   * listeners are still equal when available, title and base state match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SubscriptionListUpsellCardItemModel_)) return false;
    if (!super.equals(o)) return false;

    SubscriptionListUpsellCardItemModel_ that = (SubscriptionListUpsellCardItemModel_) o;

    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (available != that.available) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  /**
   * Consistent with equals, each listener adds 1 when set and 0 when not. Example: with base hash
   * h, no listeners, available false and a null title, the result is 31^6·h = 887503681·h,
   * wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (available ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  /**
   * Shows only available and title, then appends the base model's string; listeners are left out.
   */
  @Override
  public String toString() {
    return "SubscriptionListUpsellCardItemModel_{"
        + "available=" + available
        + ", title=" + title
        + "}"
        + super.toString();
  }
}
