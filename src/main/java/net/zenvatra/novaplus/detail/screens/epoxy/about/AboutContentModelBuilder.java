/*
 * Chainable setter contract for AboutContentModel. Each method returns the builder, so one
 * expression can set ids, layout, span size, listeners, content and production info.
 * AboutContentModel implements every method and returns itself.
 */
package net.zenvatra.novaplus.detail.screens.epoxy.about;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import net.zenvatra.novaplus.detail.model.ProductionInfo;
import net.zenvatra.novaplus.domain.Content;

/**
 * The id setters offer alternate ways to form the model id: one long, a pair of longs, a string
 * key, a key with a long, a key with suffixes, or a list of numbers.
 */
public interface AboutContentModelBuilder {
AboutContentModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<AboutContentModel, View>onVisibilityChangedListener);
AboutContentModelBuilder setIds(@Nullable Number...ids);
AboutContentModelBuilder setOnViewRecycledListener(OnModelUnboundListener<AboutContentModel, View>onViewRecycledListener);
AboutContentModelBuilder setLongId(long id);
AboutContentModelBuilder setOnBindListener(OnModelBoundListener<AboutContentModel, View>onBindListener);
AboutContentModelBuilder setStringId(@Nullable CharSequence key);
AboutContentModelBuilder setStringIdWithSuffixes(@Nullable CharSequence key, @Nullable CharSequence...suffixes);
AboutContentModelBuilder setLongIdPair(long id, long id2);
AboutContentModelBuilder setSpanSizeOverrideCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
AboutContentModelBuilder setStringIdWithLong(@Nullable CharSequence key, long value);
AboutContentModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<AboutContentModel, View>onVisibilityStateChangedListener);
AboutContentModelBuilder setLayoutRes(@LayoutRes int layoutRes);
/**
 * Production info may be null, while content carries no nullability annotation.
 */
AboutContentModelBuilder setProductionInfo(@org.jetbrains.annotations.Nullable ProductionInfo productionInfo);
AboutContentModelBuilder setContent(Content content);
}
