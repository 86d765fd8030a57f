/*
 * Epoxy model for one downloads row. It carries the inherited Download, the edit-mode flag and
 * four callbacks that take a Content (click, remove, retry, cancel), plus optional bind, unbind
 * and visibility listeners. Each setXxx method calls onMutation before writing and returns this,
 * so setup chains through DownloadModelBuilder and must finish before addTo. addTo records a
 * baseline that handlePreBind and handlePostBind check against. equals and hashCode decide what
 * Epoxy's diffing treats as a changed row.
 */
package net.zenvatra.novaplus.main.screens.downloads.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

public class DownloadModel extends DownloadModelBase implements GeneratedModel<View>, DownloadModelBuilder {
    /**
     * Optional Epoxy lifecycle callbacks that stay null until their setters run; equals and
     * hashCode look only at whether each is null, never at which listener it holds.
     */
    public OnModelBoundListener<DownloadModel, View> onBindListener;
    public OnModelUnboundListener<DownloadModel, View> onUnbindListener;
    public OnModelVisibilityStateChangedListener<DownloadModel, View> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<DownloadModel, View> onVisibilityChangedListener;

    public DownloadModel() {
        super(0);
    }

    /**
     * super.addTo puts the model into the controller, then addWithDebugValidation stores the
     * baseline that both validateStateHasNotChangedSinceAdded calls compare against, so every
     * setter must be called before this.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    public Download getDownload() {
        return this.download;
    }

    /**
     * onMutation runs before the write so that Epoxy's debug validation can reject a change to a
     * model that is already added to a controller.
     */
    @Override
    public DownloadModel setDownload(Download download) {
        onMutation();
        this.download = download;
        return this;
    }

    /**
     * The flag takes part in equals and hashCode, so a rebuilt model with a different value makes
     * Epoxy treat the row as changed and rebind it.
     */
    @Override
    public DownloadModel setEditMode(boolean editMode) {
        onMutation();
        this.editMode = editMode;
        return this;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * The bind listener runs first and the check comes after it, so a listener that mutates the
     * model during binding is caught by the hash comparison for this position.
     */
    @Override
    public void handlePostBind(View view, int position) {
        OnModelBoundListener<DownloadModel, View> onModelBoundListener = this.onBindListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Verifies nothing changed between addTo and the start of binding; the view holder argument is
     * not read.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Routes through show(boolean) so that hiding and showing share the one override that returns
     * the DownloadModel type.
     */
    @Override
    public DownloadModel hide() {
        show(false);
        return this;
    }

    /**
     * Each id overload leaves the id computation to EpoxyModel and only narrows the return type,
     * so chained calls keep access to the download-specific setters.
     */
    @Override
    public DownloadModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DownloadModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DownloadModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DownloadModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DownloadModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DownloadModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Like the id overloads, this hands the resource to the base and returns this for chaining.
     */
    @Override
    public DownloadModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * The stored listener is called from handlePostBind with the bound view and its adapter
     * position.
     */
    @Override
    public DownloadModel setOnBindListener(OnModelBoundListener<DownloadModel, View> onModelBoundListener) {
        onMutation();
        this.onBindListener = onModelBoundListener;
        return this;
    }

    public Function1<? super Content, Unit> getOnClickListener() {
        return this.onClickListener;
    }

    /**
     * The click, remove, retry and cancel callbacks each receive a Content. Only their presence
     * counts for equality, so swapping one lambda for another does not make Epoxy rebind the row.
     */
    @Override
    public DownloadModel setOnClickListener(Function1<? super Content, Unit> listener) {
        onMutation();
        this.onClickListener = listener;
        return this;
    }

    /**
     * Compares base state first, then the listeners by presence only, then the Download and the
     * edit flag. Epoxy's diff uses this to decide whether a row with the same id needs rebinding.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DownloadModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DownloadModel downloadModel = (DownloadModel) obj;
        if ((this.onBindListener == null) != (downloadModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (downloadModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (downloadModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (downloadModel.onVisibilityChangedListener == null)) {
            return false;
        }
        // A null download matches only another null download; otherwise Download.equals decides.
        Download download = this.download;
        if (download == null ? downloadModel.download != null : !download.equals(downloadModel.download)) {
            return false;
        }
        if (this.editMode != downloadModel.editMode) {
            return false;
        }
        if ((this.onClickListener == null) != (downloadModel.onClickListener == null)) {
            return false;
        }
        if ((this.onRemoveListener == null) != (downloadModel.onRemoveListener == null)) {
            return false;
        }
        if ((this.onRetryListener == null) != (downloadModel.onRetryListener == null)) {
            return false;
        }
        return (this.onCancelListener == null) == (downloadModel.onCancelListener == null);
    }

    /**
     * Folds the same values as equals, in the same order, through a multiply-by-31 chain, so equal
     * models hash alike; the bind-time checks also compare this value. For example, flipping
     * editMode alone shifts the result by 31^4 = 923521 (modulo int overflow), because four more
     * terms are multiplied in after it.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((super.hashCode() * 31 + (this.onBindListener != null ? 1 : 0)) * 31 + (this.onUnbindListener != null ? 1 : 0)) * 31 + (this.onVisibilityStateChangedListener != null ? 1 : 0))
                * 31 + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31;
        Download download = this.download;
        return (((((hashCode + (download != null ? download.hashCode() : 0)) * 31 + (this.editMode ? 1 : 0)) * 31 + (this.onClickListener != null ? 1 : 0)) * 31
                + (this.onRemoveListener != null ? 1 : 0)) * 31 + (this.onRetryListener != null ? 1 : 0)) * 31 + (this.onCancelListener != null ? 1 : 0);
    }

    public Function1<? super Content, Unit> getOnRemoveListener() {
        return this.onRemoveListener;
    }

    @Override
    public DownloadModel setOnRemoveListener(Function1<? super Content, Unit> listener) {
        onMutation();
        this.onRemoveListener = listener;
        return this;
    }

    public Function1<? super Content, Unit> getOnRetryListener() {
        return this.onRetryListener;
    }

    @Override
    public DownloadModel setOnRetryListener(Function1<? super Content, Unit> listener) {
        onMutation();
        this.onRetryListener = listener;
        return this;
    }

    public Function1<? super Content, Unit> getOnCancelListener() {
        return this.onCancelListener;
    }

    @Override
    public DownloadModel setOnCancelListener(Function1<? super Content, Unit> listener) {
        onMutation();
        this.onCancelListener = listener;
        return this;
    }

    /**
     * Returns every field to null or false before super.reset restores the base model state, so a
     * reused instance keeps nothing from its previous row.
     */
    @Override
    public DownloadModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.download = null;
        this.editMode = false;
        this.onClickListener = null;
        this.onRemoveListener = null;
        this.onRetryListener = null;
        this.onCancelListener = null;
        super.reset();
        return this;
    }

    @Override
    public DownloadModel show() {
        show(true);
        return this;
    }

    /**
     * The single place visibility is set; show() and hide() both end here.
     */
    @Override
    public DownloadModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Writes the inherited field and returns this. This class's equals and hashCode do not read
     * the callback.
     */
    @Override
    public DownloadModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        this.spanSizeOverride = spanSizeOverrideCallback;
        return this;
    }

    /**
     * Forwards the model, the view, then the height and width percentages and the pixel sizes in
     * the listener's argument order; it does nothing when no listener is set.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<DownloadModel, View> onModelVisibilityChangedListener = this.onVisibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    /**
     * Passes the visibility state constant through unchanged; a null listener makes this a no-op.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        OnModelVisibilityStateChangedListener<DownloadModel, View> onModelVisibilityStateChangedListener = this.onVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    @Override
    public DownloadModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<DownloadModel, View> onModelVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public DownloadModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<DownloadModel, View> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Shows only the download and the edit flag, then appends the base model's description; the
     * listeners are left out.
     */
    @Override
    public String toString() {
        return "DownloadModel_{download=" + this.download + ", editMode=" + this.editMode + "}" + super.toString();
    }

    /**
     * The base class's unbind logic runs before the unbind listener is told, so the listener sees
     * the view after that cleanup.
     */
    @Override
    public void unbind(View view) {
        super.unbind(view);
        OnModelUnboundListener<DownloadModel, View> onModelUnboundListener = this.onUnbindListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public DownloadModel setOnUnbindListener(OnModelUnboundListener<DownloadModel, View> onModelUnboundListener) {
        onMutation();
        this.onUnbindListener = onModelUnboundListener;
        return this;
    }
}
