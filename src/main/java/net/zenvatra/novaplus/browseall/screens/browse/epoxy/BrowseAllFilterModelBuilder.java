package net.zenvatra.novaplus.browseall.screens.browse.epoxy;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;
import kotlin.jvm.functions.l;

import net.zenvatra.novaplus.browseall.model.CategoryContent;

/**
 * A builder interface to generate {@link BrowseAllFilterModel} instances.
 */
public interface BrowseAllFilterModelBuilder {
  /**
   * Every setter returns the builder, so calls can be chained.
   */
  BrowseAllFilterModelBuilder setFilterListener(l<? super CategoryContent.ListingModifier, Unit> filterListener);

  BrowseAllFilterModelBuilder setOnVisibilityChangedListener(u1<BrowseAllFilterModel, View> listener);

  /**
   * The id setters are alternatives; the model routes each one to its own base-class id method.
   */
  BrowseAllFilterModelBuilder setIdNumbers(@q0 Number... ids);

  BrowseAllFilterModelBuilder setOnUnbindListener(t1<BrowseAllFilterModel, View> listener);

  BrowseAllFilterModelBuilder setFilter(CategoryContent.ListingModifier filter);

  BrowseAllFilterModelBuilder setId(long id);

  BrowseAllFilterModelBuilder setOnBindListener(o1<BrowseAllFilterModel, View> listener);

  BrowseAllFilterModelBuilder setIdKey(@q0 CharSequence key);

  BrowseAllFilterModelBuilder setIdKeys(@q0 CharSequence key, @q0 CharSequence... otherKeys);

  BrowseAllFilterModelBuilder setIdPair(long id1, long id2);

  BrowseAllFilterModelBuilder setSpanSizeOverride(@q0 e0.c spanSizeCallback);

  BrowseAllFilterModelBuilder setIdKeyAndNumber(@q0 CharSequence key, long id);

  BrowseAllFilterModelBuilder setOnVisibilityStateChangedListener(v1<BrowseAllFilterModel, View> listener);

  BrowseAllFilterModelBuilder setLayoutRes(@j0 int layoutRes);
}
