package net.zenvatra.novaplus.main.screens.search.epoxy;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import net.zenvatra.novaplus.base.screens.view.OffsetRecyclerView;

import java.util.List;

import kotlin.Unit;

/**
 * A builder interface to generate SearchSuggestionsModel instances.
 */
public interface SearchSuggestionsModelBuilder {

    /**
     * Set a stable id
     */
    SearchSuggestionsModelBuilder setIdLong(long id);

    /**
     * Set a stable id
     */
    SearchSuggestionsModelBuilder setIdLongs(long id1, long id2);

    /**
     * Set a stable id
     */
    SearchSuggestionsModelBuilder setIdCharSequence(@q0 CharSequence id);

    /**
     * Set a stable id
     */
    SearchSuggestionsModelBuilder setIdCharSequenceLong(@q0 CharSequence id, long hashSuffix);

    /**
     * Set a stable id
     */
    SearchSuggestionsModelBuilder setIdCharSequences(@q0 CharSequence id, @q0 CharSequence... id2);

    /**
     * Set a stable id
     */
    SearchSuggestionsModelBuilder setIdNumbers(@q0 Number... id2);

    /**
     * Each setter returns the builder so calls can be chained. The model's setters return the
     * model itself.
     */
    SearchSuggestionsModelBuilder setLayoutRes(@j0 int layoutRes);

    /**
     * Only whether this is null affects model equality. A different non-null lambda on its own
     * does not make the model differ.
     */
    SearchSuggestionsModelBuilder setOnSuggestionClick(
            kotlin.jvm.functions.l<? super String, Unit> onSuggestionClick);

    SearchSuggestionsModelBuilder setOnBindListener(
            o1<SearchSuggestionsModel, OffsetRecyclerView> listener);

    SearchSuggestionsModelBuilder setOnUnbindListener(
            t1<SearchSuggestionsModel, OffsetRecyclerView> listener);

    SearchSuggestionsModelBuilder setOnVisibilityStateChangedListener(
            v1<SearchSuggestionsModel, OffsetRecyclerView> listener);

    SearchSuggestionsModelBuilder setOnVisibilityChangedListener(
            u1<SearchSuggestionsModel, OffsetRecyclerView> listener);

    /**
     * The list is stored as given, not copied, and compared with List.equals. Changing it after
     * setting also changes the model's equality and hash.
     */
    SearchSuggestionsModelBuilder setSuggestions(List<String> suggestions);

    /**
     * Override the default span size lookup for this model.
     *
     * @param callback See {@link e0.c}
     */
    SearchSuggestionsModelBuilder setSpanSizeOverride(@q0 e0.c callback);
}
