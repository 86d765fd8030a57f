/*
 * Chainable setup contract for the downloads row. Every method returns the builder, and
 * DownloadModel implements each one by returning itself typed as DownloadModel. Callers set an id,
 * the Download, edit mode and the Content callbacks, then add the model to a controller. Each
 * setter on the model notes a mutation, so this setup must finish before the model is added.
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
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

public interface DownloadModelBuilder {
    DownloadModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<DownloadModel, View> onModelVisibilityChangedListener);

    /**
     * The id overloads set the key Epoxy uses to match this row across model rebuilds.
     */
    DownloadModelBuilder id(@Nullable Number... ids);

    DownloadModelBuilder setOnUnbindListener(OnModelUnboundListener<DownloadModel, View> onModelUnboundListener);

    DownloadModelBuilder id(long id);

    /**
     * The bind listener is invoked after binding, with the view and its adapter position.
     */
    DownloadModelBuilder setOnBindListener(OnModelBoundListener<DownloadModel, View> onModelBoundListener);

    DownloadModelBuilder id(@Nullable CharSequence key);

    DownloadModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    DownloadModelBuilder id(long id1, long id2);

    DownloadModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    DownloadModelBuilder id(@Nullable CharSequence key, long id);

    DownloadModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<DownloadModel, View> onModelVisibilityStateChangedListener);

    DownloadModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * These four callbacks receive the row's Content. DownloadModel's equals counts each one only
     * as present or absent.
     */
    DownloadModelBuilder setOnClickListener(Function1<? super Content, Unit> listener);

    DownloadModelBuilder setOnRemoveListener(Function1<? super Content, Unit> listener);

    DownloadModelBuilder setOnRetryListener(Function1<? super Content, Unit> listener);

    /**
     * Edit mode and the Download are both compared by value in DownloadModel's equals, so changing
     * either makes Epoxy rebind the row.
     */
    DownloadModelBuilder setEditMode(boolean editMode);
    DownloadModelBuilder setOnCancelListener(Function1<? super Content, Unit> listener);
    DownloadModelBuilder setDownload(Download download);
}
