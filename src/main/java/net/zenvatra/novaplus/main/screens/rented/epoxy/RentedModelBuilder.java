/*
 * A chainable setter contract that RentedModel2 implements, letting callers configure a
 * rented-title row without naming the concrete class. It covers ids, layout, span size, content,
 * the optional expiry, edit mode, click and long-click callbacks, and lifecycle listeners. Every
 * method returns the builder so calls can be chained, and RentedModel2 narrows each return type to
 * itself.
 */
package net.zenvatra.novaplus.main.screens.rented.epoxy;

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

import org.threeten.bp.LocalDateTime;

public interface RentedModelBuilder {

    /**
     * The id overloads take one long, two longs, a key with optional extra keys, a key with a
     * long, or numbers; RentedModel2 passes each one to the base id method.
     */
    RentedModelBuilder id(@Nullable CharSequence key);
    RentedModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... extraKeys);
    RentedModelBuilder id(long id1, long id2);
    RentedModelBuilder id(@Nullable CharSequence key, long value);
    RentedModelBuilder layout(@LayoutRes int id);
    RentedModelBuilder id(@Nullable Number... nums);
    RentedModelBuilder id(long id);

    RentedModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    RentedModelBuilder setContent(Content content);
    RentedModelBuilder setExpiresAt(@org.jetbrains.annotations.Nullable LocalDateTime expiresAt);
    RentedModelBuilder setEditMode(boolean editMode);
    RentedModelBuilder setContentClickListener(Function1<? super Content, Unit> contentClickListener);
    /**
     * Only the long-click callback and the expiry are marked nullable; the content click callback
     * carries no such mark.
     */
    RentedModelBuilder setContentLongClickListener(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> contentLongClickListener);

    RentedModelBuilder setOnBindListener(OnModelBoundListener<RentedModel2, View> onBind);

    RentedModelBuilder setOnUnbindListener(OnModelUnboundListener<RentedModel2, View> onUnbind);

    RentedModelBuilder setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<RentedModel2, View> onVisibilityStateChanged);

    RentedModelBuilder setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<RentedModel2, View> onVisibilityChanged);
}
