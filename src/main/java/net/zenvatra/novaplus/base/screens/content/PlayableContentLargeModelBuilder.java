package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.q0;

import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;

/**
 * A [EpoxyModelBuilder] for a large playable content item
 *
 */
public interface PlayableContentLargeModelBuilder {
    /**
     * Each setter returns the builder so calls chain. PlayableContentLargeModel2 returns the model
     * itself.
     */
    PlayableContentLargeModelBuilder setVisibilityChangedListener(u1<PlayableContentLargeModel2, View> listener);

    PlayableContentLargeModelBuilder withNumberIds(@q0 Number... ids);

    PlayableContentLargeModelBuilder setDetachedListener(t1<PlayableContentLargeModel2, View> listener);

    PlayableContentLargeModelBuilder withLongId(long id);

    PlayableContentLargeModelBuilder setBoundListener(o1<PlayableContentLargeModel2, View> listener);

    PlayableContentLargeModelBuilder withStringId(@q0 CharSequence key);

    PlayableContentLargeModelBuilder withStringIds(@q0 CharSequence key, @q0 CharSequence... otherKeys);

    PlayableContentLargeModelBuilder withLongIds(long id1, long id2);

    /**
     * Unlike the other setters, the model stores this callback without first calling i1().
     */
    PlayableContentLargeModelBuilder setSpanSizeOverride(@q0 com.airbnb.epoxy.e0.c callback);

    PlayableContentLargeModelBuilder withStringIdAndLong(@q0 CharSequence key, long id);

    PlayableContentLargeModelBuilder setVisibilityStateChangedListener(v1<PlayableContentLargeModel2, View> listener);

    PlayableContentLargeModelBuilder withLayoutRes(@androidx.annotation.j0 int layoutRes);

    PlayableContentLargeModelBuilder setContentAction(kotlin.jvm.functions.l<? super Content, Unit> contentAction);

    /**
     * There is no label setter here; the model's equals, hashCode and toString have no showLabel
     * either.
     */
    PlayableContentLargeModelBuilder setContent(Content content);
}
