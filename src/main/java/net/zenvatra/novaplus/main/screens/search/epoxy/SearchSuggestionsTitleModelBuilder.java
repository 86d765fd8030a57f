package net.zenvatra.novaplus.main.screens.search.epoxy;

import android.widget.TextView;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

/**
 * A builder interface to generate SearchSuggestionsTitleModel instances.
 */
public interface SearchSuggestionsTitleModelBuilder {

    /**
     * Set a stable id
     */
    SearchSuggestionsTitleModelBuilder setIdLong(long id);

    /**
     * Set a stable id
     */
    SearchSuggestionsTitleModelBuilder setIdLongs(long id1, long id2);

    /**
     * Set a stable id
     */
    SearchSuggestionsTitleModelBuilder setIdCharSequence(@q0 CharSequence id);

    /**
     * Set a stable id
     */
    SearchSuggestionsTitleModelBuilder setIdCharSequenceLong(@q0 CharSequence id,
            long hashSuffix);

    /**
     * Set a stable id
     */
    SearchSuggestionsTitleModelBuilder setIdCharSequences(@q0 CharSequence id,
            @q0 CharSequence... id2);

    /**
     * Set a stable id
     */
    SearchSuggestionsTitleModelBuilder setIdNumbers(@q0 Number... id2);

    /**
     * Setters return the builder for chaining. The listener types name
     * SearchSuggestionsTitleModel2, the class that implements this interface.
     */
    SearchSuggestionsTitleModelBuilder setLayoutRes(@j0 int layoutRes);

    /**
     * Only whether a listener is set affects model equality. Replacing one non-null listener with
     * another leaves the model equal.
     */
    SearchSuggestionsTitleModelBuilder setOnBindListener(
            o1<SearchSuggestionsTitleModel2, TextView> listener);

    SearchSuggestionsTitleModelBuilder setOnUnbindListener(
            t1<SearchSuggestionsTitleModel2, TextView> listener);

    SearchSuggestionsTitleModelBuilder setOnVisibilityStateChangedListener(
            v1<SearchSuggestionsTitleModel2, TextView> listener);

    SearchSuggestionsTitleModelBuilder setOnVisibilityChangedListener(
            u1<SearchSuggestionsTitleModel2, TextView> listener);

    /**
     * Override the default span size lookup for this model.
     *
     * @param callback See {@link e0.c}
     */
    SearchSuggestionsTitleModelBuilder setSpanSizeOverride(@q0 e0.c callback);
}
