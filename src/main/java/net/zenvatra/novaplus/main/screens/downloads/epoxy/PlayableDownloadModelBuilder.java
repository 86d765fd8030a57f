/*
 * Declares the chained setters for a download row model, each returning the builder so calls can
 * be strung together, and PlayableDownloadModel implements every one. The setters cover the id and
 * layout forms, span size, the bind and unbind listeners, two visibility listeners, and the row
 * data: the download, the edit flag and three Content callbacks.
 */
package net.zenvatra.novaplus.main.screens.downloads.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

public interface PlayableDownloadModelBuilder {

  PlayableDownloadModelBuilder setOnScrollListener(
      OnModelVisibilityChangedListener<PlayableDownloadModel, View> listener);

  /**
   * The implementing model combines any number of Number values into one id through the EpoxyModel
   * varargs id overload.
   */
  PlayableDownloadModelBuilder setIds(@Nullable Number... key);

  PlayableDownloadModelBuilder setOnDetachListener(
      OnModelUnboundListener<PlayableDownloadModel, View> listener);

  PlayableDownloadModelBuilder setId(long id);

  PlayableDownloadModelBuilder setOnBoundListener(
      OnModelBoundListener<PlayableDownloadModel, View> listener);

  PlayableDownloadModelBuilder setKey(@Nullable CharSequence key);

  /**
   * The key is combined with each suffix by the key-and-suffixes id overload.
   */
  PlayableDownloadModelBuilder setIdWithSuffix(@Nullable CharSequence key,
      @Nullable CharSequence... suffixes);

  PlayableDownloadModelBuilder setIdPair(long id, long id2);

  PlayableDownloadModelBuilder setSpanSizeLookup(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup);

  PlayableDownloadModelBuilder setIdWithNumber(@Nullable CharSequence key, long number);

  PlayableDownloadModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<PlayableDownloadModel, View> listener);

  PlayableDownloadModelBuilder setLayout(@LayoutRes int layoutRes);

  /**
   * The wildcard lets a callback written for a supertype of Content be passed; the callbacks count
   * toward equality only by being set.
   */
  PlayableDownloadModelBuilder setOnContentSelected(
      kotlin.jvm.functions.Function1<? super Content, Unit> onContentSelected);

  PlayableDownloadModelBuilder setOnContentLongPressed(
      kotlin.jvm.functions.Function1<? super Content, Unit> onContentLongPressed);

  PlayableDownloadModelBuilder setEditMode(boolean editMode);

  PlayableDownloadModelBuilder setOnContentDismissed(
      kotlin.jvm.functions.Function1<? super Content, Unit> onContentDismissed);

  /**
   * The download set here is compared by value in the model's equality, unlike the callbacks.
   */
  PlayableDownloadModelBuilder setDownload(Download download);
}
