/*
 * Declares a chainable builder for a profile text row that sets an AndroidString text and a
 * Function0 action. Its identity, layout and span setters are named withId, withLayout and
 * withSpanSizeOverride rather than id, layout and spanSizeOverride. Its listener types are
 * parameterized by SecondaryButtonModel and View, so callbacks set through it receive a
 * SecondaryButtonModel. Every method returns ProfileTextModelBuilder for chaining.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.zenvatra.novaplus.base.utils.AndroidString;

public interface ProfileTextModelBuilder {
  /**
   * Takes the text as an AndroidString rather than a plain CharSequence.
   */
  ProfileTextModelBuilder text(AndroidString text);

  ProfileTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SecondaryButtonModel, View> listener);

  /**
   * The withId overloads take the same key shapes as id elsewhere: numbers, one or two longs, or a
   * string key with extra parts or a long.
   */
  ProfileTextModelBuilder withId(@Nullable Number... ids);

  ProfileTextModelBuilder onUnbind(OnModelUnboundListener<SecondaryButtonModel, View> listener);

  ProfileTextModelBuilder withId(long id);

  ProfileTextModelBuilder onBind(OnModelBoundListener<SecondaryButtonModel, View> listener);

  ProfileTextModelBuilder withId(@Nullable CharSequence key);

  ProfileTextModelBuilder withId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ProfileTextModelBuilder withId(long id1, long id2);

  ProfileTextModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ProfileTextModelBuilder withId(@Nullable CharSequence key, long id);

  ProfileTextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SecondaryButtonModel, View> listener);

  ProfileTextModelBuilder withLayout(@LayoutRes int layoutRes);

  /**
   * Sets a no-argument Function0 that returns Unit.
   */
  ProfileTextModelBuilder action(Function0<Unit> action);
}
