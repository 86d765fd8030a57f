/*
 * A chainable configuration contract for a search suggestion text row. It covers id overloads,
 * layout, span size override, the text string, a callback that takes a String, and lifecycle
 * listeners. The listeners receive a SearchSuggestionModel and a TextView rather than a plain
 * View. Every method returns the builder so calls can be chained.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TextViewModelBuilder {

    TextViewModelBuilder id(@Nullable CharSequence key);
    TextViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... extraKeys);
    TextViewModelBuilder id(long id1, long id2);
    TextViewModelBuilder id(@Nullable CharSequence key, long value);
    TextViewModelBuilder layout(@LayoutRes int id);
    TextViewModelBuilder id(@Nullable Number... nums);
    TextViewModelBuilder id(long id);

    TextViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    TextViewModelBuilder text(String string);
    /**
     * Takes a Kotlin Function1 from String to Unit, so a Java caller's lambda must return
     * Unit.INSTANCE.
     */
    TextViewModelBuilder textChangeListener(Function1<? super String, Unit> callback);

    TextViewModelBuilder onBind(OnModelBoundListener<SearchSuggestionModel, TextView> onBind);

    TextViewModelBuilder onUnbind(OnModelUnboundListener<SearchSuggestionModel, TextView> onUnbind);

    TextViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SearchSuggestionModel, TextView> onVisibilityStateChanged);

    TextViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SearchSuggestionModel, TextView> onVisibilityChanged);
}
