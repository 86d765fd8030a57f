/*
 * Declares the chainable setters that configure a SingleChoiceItemModel: six id overloads, a
 * layout resource, four event listeners, the SelectableItem2, its selection callback and a style
 * builder. Each returns the builder so calls chain, and SingleChoiceItemModel implements all of
 * them by returning itself.
 */
package net.zenvatra.novaplus.player.screens.choice.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.player.screens.choice.SelectableItem2;

public interface SingleChoiceItemModelBuilder {
    SingleChoiceItemModelBuilder setOnVisibilityChangedListener(u1<SingleChoiceItemModel, View> listener);

    SingleChoiceItemModelBuilder id(long id);

    SingleChoiceItemModelBuilder id(long id1, long id2);

    SingleChoiceItemModelBuilder id(@Nullable CharSequence key);

    SingleChoiceItemModelBuilder id(@Nullable CharSequence key, long id);

    SingleChoiceItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Varargs form; the model passes the Numbers on to its superclass d1.
     */
    SingleChoiceItemModelBuilder id(@Nullable Number... ids);

    SingleChoiceItemModelBuilder layout(@LayoutRes int layoutRes);

    SingleChoiceItemModelBuilder setOnBoundListener(o1<SingleChoiceItemModel, View> listener);

    SingleChoiceItemModelBuilder setOnUnboundListener(t1<SingleChoiceItemModel, View> listener);

    SingleChoiceItemModelBuilder setOnVisibilityStateChangedListener(v1<SingleChoiceItemModel, View> listener);

    SingleChoiceItemModelBuilder setSelectableItem(SelectableItem2 selectableItem);

    SingleChoiceItemModelBuilder setSelectedCallback(Function1<? super SelectableItem2, Unit> callback);

    SingleChoiceItemModelBuilder setStyleBuilder(@Nullable e0.c styleBuilder);
}
