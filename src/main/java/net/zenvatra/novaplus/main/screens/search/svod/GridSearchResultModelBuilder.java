/*
 * Declares the chainable calls that configure a GridSearchResultModel: id and key variants,
 * layout, span size lookup, four view listeners, the item-click function and the content. Every
 * method returns the builder, and GridSearchResultModel implements each one by returning itself,
 * so calls can come in any order.
 */
package net.zenvatra.novaplus.main.screens.search.svod;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;

import org.jetbrains.annotations.Nullable;

public interface GridSearchResultModelBuilder {
  GridSearchResultModelBuilder onVisibilityChanged(
      u1<GridSearchResultModel, View> listener);

  GridSearchResultModelBuilder ids(@q0 Number... ids);

  GridSearchResultModelBuilder onUnbind(t1<GridSearchResultModel, View> listener);

  GridSearchResultModelBuilder id(long id);

  GridSearchResultModelBuilder onBind(o1<GridSearchResultModel, View> listener);

  GridSearchResultModelBuilder key(@q0 CharSequence key);

  GridSearchResultModelBuilder keys(@q0 CharSequence key, @q0 CharSequence... otherKeys);

  GridSearchResultModelBuilder idRange(long start, long end);

  GridSearchResultModelBuilder spanSizeLookup(@q0 e0.c callback);

  GridSearchResultModelBuilder keyWithId(@q0 CharSequence key, long id);

  GridSearchResultModelBuilder onVisibilityStateChanged(
      v1<GridSearchResultModel, View> listener);

  GridSearchResultModelBuilder layout(@j0 int layoutRes);

  /**
   * A null listener clears the click function, and equals then treats the model as different from
   * one whose function is set.
   */
  GridSearchResultModelBuilder onItemClick(@Nullable Function1<? super Content, Unit> listener);

  GridSearchResultModelBuilder setContent(Content content);
}
