package net.zenvatra.novaplus.browseall.screens.browse.epoxy;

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

import kotlin.Unit;
import kotlin.jvm.functions.l;

import net.zenvatra.novaplus.browseall.model.CategoryContent;

/**
 * Equality and hashing compare the filter by value and the listeners only by whether they are set.
 */
public class BrowseAllFilterModel extends BaseBrowseAllFilterModel implements
    s0<View>, BrowseAllFilterModelBuilder {
  public o1<BrowseAllFilterModel, View> onBindListener_epoxyGeneratedModel;

  public t1<BrowseAllFilterModel, View> onUnbindListener_epoxyGeneratedModel;

  public v1<BrowseAllFilterModel, View> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public u1<BrowseAllFilterModel, View> onVisibilityChangedListener_epoxyGeneratedModel;

  public BrowseAllFilterModel() {
    super(0);
  }

  public CategoryContent.ListingModifier getFilter() {
    return filter;
  }

  @Override
  public BrowseAllFilterModel setFilter(CategoryContent.ListingModifier filter) {
    this.i1();
    this.filter = filter;
    return this;
  }

  @Override
  public void I(View view, int i) {
    if (this.onBindListener_epoxyGeneratedModel != null) {
      this.onBindListener_epoxyGeneratedModel.a(this, view, i);
    }
    // Runs after the bind listener, with the message for a model changed during the bind call.
    u1("The model was changed during the bind call.", i);
  }

  @Override
  public void C0(p0 holder, View object, int position) {
    u1("The model was changed between being added to the controller and being" + " bound.", position);
  }

  @Override
  public void K0(w controller) {
    controller.addInternal(this);
    L0(controller);
  }

  @Override
  public BrowseAllFilterModel W0() {
    // Hiding and showing both go through q1, with false and true.
    q1(false);
    return this;
  }

  @Override
  public BrowseAllFilterModel Y0(long id) {
    super.Y0(id);
    return this;
  }

  @Override
  public BrowseAllFilterModel Z0(long id1, long id2) {
    super.Z0(id1, id2);
    return this;
  }

  @Override
  public BrowseAllFilterModel a1(@q0 CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public BrowseAllFilterModel b1(@q0 CharSequence key, long id) {
    super.b1(key, id);
    return this;
  }

  @Override
  public BrowseAllFilterModel c1(@q0 CharSequence key,
      @q0 CharSequence... otherKeys) {
    super.c1(key, otherKeys);
    return this;
  }

  @Override
  public BrowseAllFilterModel setIdNumbers(@q0 Number... ids) {
    // Calls super.d1 rather than this.d1, because this class's d1 delegates back here, and calling
    // it would recurse without end.
    super.d1(ids);
    return this;
  }

  @Override
  public BrowseAllFilterModel g1(@j0 int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public BrowseAllFilterModel setOnBindListener(
      o1<BrowseAllFilterModel, View> onBindListener) {
    this.i1();
    this.onBindListener_epoxyGeneratedModel = onBindListener;
    return this;
  }

  public l<? super CategoryContent.ListingModifier, Unit> getFilterListener() {
    return filterListener;
  }

  @Override
  public BrowseAllFilterModel setFilterListener(
      l<? super CategoryContent.ListingModifier, Unit> filterListener) {
    this.i1();
    this.filterListener = filterListener;
    return this;
  }

  @Override
  public BrowseAllFilterModel setOnUnbindListener(
      t1<BrowseAllFilterModel, View> onUnbindListener) {
    this.i1();
    this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    return this;
  }

  @Override
  public BrowseAllFilterModel setOnVisibilityChangedListener(
      u1<BrowseAllFilterModel, View> onVisibilityChangedListener) {
    this.i1();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    return this;
  }

  @Override
  public void l1(float percentVisibleHeight, float percentVisibleWidth, int totalHeight,
      int totalWidth, View view) {
    // Arguments are reordered: the view comes second, then height and width percentages, then
    // total height and width.
    if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
      this.onVisibilityChangedListener_epoxyGeneratedModel.a(this, view, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
    }
  }

  @Override
  public BrowseAllFilterModel setOnVisibilityStateChangedListener(
      v1<BrowseAllFilterModel, View> onVisibilityStateChangedListener) {
    this.i1();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void m1(int visibilityState, View view) {
    if (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      this.onVisibilityStateChangedListener_epoxyGeneratedModel.a(this, view, visibilityState);
    }
  }

  @Override
  public BrowseAllFilterModel n1() {
    // Every field this class adds is cleared before the base class resets its own state.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.filter = null;
    this.filterListener = null;
    super.n1();
    return this;
  }

  @Override
  public BrowseAllFilterModel p1() {
    q1(true);
    return this;
  }

  @Override
  public BrowseAllFilterModel q1(boolean show) {
    super.q1(show);
    return this;
  }

  @Override
  public BrowseAllFilterModelBuilder setId(long id) {
    // Y0 calls the base implementation, so there is no loop back into setId.
    return Y0(id);
  }

  @Override
  public e0 d1(@q0 Number[] ids) {
    return setIdNumbers(ids);
  }

  @Override
  public BrowseAllFilterModel setSpanSizeOverride(
      @q0 e0.c spanSizeOverride) {
    this.j_3 = spanSizeOverride;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BrowseAllFilterModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BrowseAllFilterModel that = (BrowseAllFilterModel) o;
    // Two models with different listener instances still compare equal as long as both have one or
    // both lack one.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The filter is the only field compared by value, and a null filter equals only another null
    // filter.
    if (filter != null ? !filter.equals(that.filter) : that.filter != null) {
      return false;
    }
    if ((filterListener == null) != (that.filterListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public BrowseAllFilterModelBuilder setIdKey(@q0 CharSequence key) {
    return a1(key);
  }

  @Override
  public BrowseAllFilterModelBuilder setIdKeys(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
    return c1(key, otherKeys);
  }

  @Override
  public BrowseAllFilterModelBuilder setIdPair(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (filter != null ? filter.hashCode() : 0);
    result = 31 * result + (filterListener != null ? 1 : 0);
    return result;
  }

  @Override
  public BrowseAllFilterModelBuilder setIdKeyAndNumber(@q0 CharSequence key, long id) {
    return b1(key, id);
  }

  @Override
  public BrowseAllFilterModelBuilder setLayoutRes(@j0 int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public e0 s1(@q0 e0.c spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public String toString() {
    // Only the filter is printed; listeners are left out.
    return "BrowseAllFilterModel_{" +
        "filter=" + filter +
        "}" + super.toString();
  }

  @Override
  public void t1(View object) {
    // The base unbind runs before the unbind listener is told.
    super.t1(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.a(this, object);
    }
  }
}
