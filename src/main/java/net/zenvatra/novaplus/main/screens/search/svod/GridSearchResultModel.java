/*
 * Holds one Content item, four view listeners and an item-click function for a grid search-result
 * row, using the content and click fields inherited from SearchResultModelBase. Every setter
 * returns this, so calls can be chained. The hook methods I, l1, m1 and t1 pass the call on to the
 * matching listener only when that listener is set. equals and hashCode compare content by value
 * but compare the listeners and the click function only by whether they are null, so swapping one
 * non-null listener for another leaves two models equal.
 */
package net.zenvatra.novaplus.main.screens.search.svod;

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
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;

import org.jetbrains.annotations.Nullable;

public class GridSearchResultModel extends SearchResultModelBase implements s0<View>, GridSearchResultModelBuilder {
  public o1<GridSearchResultModel, View> onBindListener;
  public t1<GridSearchResultModel, View> onUnbindListener;
  public v1<GridSearchResultModel, View> onVisibilityStateChangedListener;
  public u1<GridSearchResultModel, View> onVisibilityChangedListener;

  public GridSearchResultModel() {
    super();
  }

  public Content getContent() {
    return this.content;
  }

  @Override
  public GridSearchResultModel setContent(final Content content) {
    this.i1();
    this.content = content;
    return this;
  }

  @Override
  public void I(final View v, final int n) {
    // The listener gets this model, the bound view and n. The u1 check then runs with the same n
    // whether or not a listener is set.
    if(this.onBindListener != null) {
      this.onBindListener.a(this, v, n);
    }
    super.u1("The model was changed during the bind call.", n);
  }

  @Override
  public void C0(final p0 holder, final View view, final int n) {
    // Only the u1 check runs here with its own message and n; holder and view are ignored.
    super.u1("The model was changed between being added to the controller and being bound.", n);
  }

  @Override
  public void K0(final w controller) {
    // The model adds itself to the controller before the controller is handed to L0.
    controller.addInternal(this);
    super.L0(controller);
  }

  @Override
  public GridSearchResultModel W0() {
    // W0 and p1 are fixed-argument forms of q1, passing false and true respectively.
    this.q1(false);
    return this;
  }

  @Override
  public GridSearchResultModel Y0(final long n) {
    super.Y0(n);
    return this;
  }

  @Override
  public GridSearchResultModel Z0(final long n, final long n2) {
    super.Z0(n, n2);
    return this;
  }

  @Override
  public GridSearchResultModel a1(@q0 final CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public GridSearchResultModel b1(@q0 final CharSequence key, final long n) {
    super.b1(key, n);
    return this;
  }

  @Override
  public GridSearchResultModel c1(@q0 final CharSequence key, @q0 final CharSequence... otherKeys) {
    super.c1(key, otherKeys);
    return this;
  }

  @Override
  public GridSearchResultModel ids(@q0 final Number... array) {
    // This must stay a call on super: the d1 override below calls ids, so calling this.d1 here
    // would make the two methods call each other forever.
    super.d1(array);
    return this;
  }

  @Override
  public GridSearchResultModel g1(final @j0 int layout) {
    super.g1(layout);
    return this;
  }

  @Override
  public GridSearchResultModel onBind(final o1<GridSearchResultModel, View> onBindListener) {
    this.i1();
    this.onBindListener = onBindListener;
    return this;
  }

  public @Nullable Function1<? super Content, Unit> getOnItemClickListener() {
    return this.onItemClickListener;
  }

  @Override
  public GridSearchResultModel onItemClick(final @Nullable Function1<? super Content, Unit> onItemClickListener) {
    this.i1();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  @Override
  public GridSearchResultModel onUnbind(final t1<GridSearchResultModel, View> onUnbindListener) {
    this.i1();
    this.onUnbindListener = onUnbindListener;
    return this;
  }

  @Override
  public GridSearchResultModel onVisibilityChanged(
      final u1<GridSearchResultModel, View> onVisibilityChangedListener) {
    this.i1();
    this.onVisibilityChangedListener = onVisibilityChangedListener;
    return this;
  }

  @Override
  public void l1(final float n, final float n2, final int n3, final int n4, final View view) {
    if(this.onVisibilityChangedListener != null) {
      // Both floats and both ints reach the listener unchanged and in the same order.
      this.onVisibilityChangedListener.a(this, view, n, n2, n3, n4);
    }
  }

  @Override
  public GridSearchResultModel onVisibilityStateChanged(
      final v1<GridSearchResultModel, View> onVisibilityStateChangedListener) {
    this.i1();
    this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void m1(final int n, final View view) {
    if(this.onVisibilityStateChangedListener != null) {
      this.onVisibilityStateChangedListener.a(this, view, n);
    }
  }

  @Override
  public GridSearchResultModel n1() {
    // Every field that equals and hashCode look at is cleared here, the inherited content and
    // click function included, before the superclass runs its own n1.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.content = null;
    this.onItemClickListener = null;
    super.n1();
    return this;
  }

  @Override
  public GridSearchResultModel p1() {
    this.q1(true);
    return this;
  }

  @Override
  public GridSearchResultModel q1(final boolean b) {
    super.q1(b);
    return this;
  }

  @Override
  public GridSearchResultModelBuilder id(final long n) {
    // The builder-interface names (id, key, keys, idRange, keyWithId, layout) each forward to the
    // matching short-named override, so they return this as well.
    return this.Y0(n);
  }

  @Override
  public e0 d1(final @q0 Number[] array) {
    return this.ids(array);
  }

  @Override
  public GridSearchResultModel spanSizeLookup(@q0 final e0.c spanSizeLookup) {
    this.j = spanSizeLookup;
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof GridSearchResultModel)) {
      return false;
    }
    // The superclass comparison runs first, so the checks here apply only once the inherited state
    // already matches.
    if(!super.equals(o)) {
      return false;
    }
    final GridSearchResultModel gridSearchResultModel = (GridSearchResultModel)o;
    // Listeners only have to agree on being null or non-null; two different non-null listeners
    // pass this check.
    if(this.onBindListener == null != (gridSearchResultModel.onBindListener == null)) {
      return false;
    }
    if(this.onUnbindListener == null != (gridSearchResultModel.onUnbindListener == null)) {
      return false;
    }
    if(this.onVisibilityStateChangedListener == null != (gridSearchResultModel.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if(this.onVisibilityChangedListener == null != (gridSearchResultModel.onVisibilityChangedListener == null)) {
      return false;
    }
    // The labeled block exits early when both contents are null or content.equals matches; in
    // every other case control falls through to return false.
    contentCheck: {
      if(this.content != null) {
        if(this.content.equals(gridSearchResultModel.content)) {
          break contentCheck;
        }
      }
      else if(gridSearchResultModel.content == null) {
        break contentCheck;
      }
      return false;
    }
    if(this.onItemClickListener == null != (gridSearchResultModel.onItemClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public GridSearchResultModelBuilder key(final @q0 CharSequence key) {
    return this.a1(key);
  }

  @Override
  public GridSearchResultModelBuilder keys(final @q0 CharSequence charSequence,
      final @q0 CharSequence[] array) {
    return this.c1(charSequence, array);
  }

  @Override
  public GridSearchResultModelBuilder idRange(final long n, final long n2) {
    return this.Z0(n, n2);
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 when set and 0 when not, matching the nullness test in equals. For
    // example, with super.hashCode() of 0 and only onBindListener set, n is ((1*31+0)*31+0)*31+0 =
    // 29791.
    final int n = (((super.hashCode() * 31 + ((this.onBindListener != null) ? 1 : 0)) * 31 + ((this.onUnbindListener != null) ? 1 : 0)) * 31 + ((this.onVisibilityStateChangedListener != null) ? 1 : 0)) * 31 + ((this.onVisibilityChangedListener != null) ? 1 : 0);
    int hashCode;
    if(this.content != null) {
      hashCode = this.content.hashCode();
    }
    else {
      hashCode = 0;
    }
    // Null content adds 0 at this step, and the click function's 0 or 1 is folded in last.
    return (n * 31 + hashCode) * 31 + ((this.onItemClickListener != null) ? 1 : 0);
  }

  @Override
  public GridSearchResultModelBuilder keyWithId(final @q0 CharSequence charSequence, final long n) {
    return this.b1(charSequence, n);
  }

  @Override
  public GridSearchResultModelBuilder layout(final @j0 int layout) {
    return this.g1(layout);
  }

  @Override
  public e0 s1(@q0 final e0.c callback) {
    return this.spanSizeLookup(callback);
  }

  @Override
  public String toString() {
    // Only content is printed here; the rest of the text comes from the superclass toString.
    return "GridSearchResultModel_{content=" + this.content + "}" + super.toString();
  }

  @Override
  public void t1(final View view) {
    // The superclass t1 runs before the unbind listener is invoked.
    super.t1(view);
    if(this.onUnbindListener != null) {
      this.onUnbindListener.a(this, view);
    }
  }
}
