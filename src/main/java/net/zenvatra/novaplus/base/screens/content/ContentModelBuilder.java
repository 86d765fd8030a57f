/*
 * Declares the chainable setters of ContentModel2, so callers can set its id, layout, content,
 * edit mode and callbacks through this interface alone. Each method returns the builder, and in
 * ContentModel2 every one returns the same model instance, so calls can be chained in any order
 * before the model is added.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;

/**
 * A builder interface for creating {@link ContentModel2}
 */
public interface ContentModelBuilder {
  ContentModelBuilder withId(long id);
  ContentModelBuilder withId(long id1, long id2);
  ContentModelBuilder withId(@Nullable CharSequence key);
  ContentModelBuilder withId(@Nullable CharSequence key1,
      long id2);
  ContentModelBuilder withId(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);
  /**
   * In ContentModel2 these numbers are passed to the base id(Number...) overload and become part
   * of the model id.
   */
  ContentModelBuilder spanSizes(@Nullable Number... spanSizes);
  ContentModelBuilder withLayout(@LayoutRes int layoutRes);
  ContentModelBuilder setBoundListener(OnModelBoundListener<ContentModel2, View> boundListener);
  ContentModelBuilder setDetachListener(OnModelUnboundListener<ContentModel2, View> detachListener);
  ContentModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ContentModel2, View> visibilityListener);
  ContentModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<ContentModel2, View> visibilityStateListener);
  ContentModelBuilder content(Content content);
  ContentModelBuilder setContentClickListener(Function1<? super Content, Unit> contentClickListener);
  /**
   * The callback may be null; ContentModel2 compares it only by whether it is set.
   */
  ContentModelBuilder setContentUnbindListener(@org.jetbrains.annotations.Nullable Function1<? super Content, Unit> contentUnbindListener);
  /**
   * Takes an EpoxyModel.SpanSizeOverrideCallback, which ContentModel2 passes to the base
   * spanSizeOverride.
   */
  ContentModelBuilder setStyleBuilder(@Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilder);
  ContentModelBuilder editMode(boolean editMode);
}
