/*
 * x1 creates a PlayableContentHolder, and w1 fills it by passing the model's fields to
 * PlayableContentBinderKtKt.bind together with edit mode, the download and every listener.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.ViewGroup;

import io.github.ackeecz.extensions.epoxy.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

/**
 * A playable content row (PlayableContentHolder): onPlayClick plays, onEditClick removes in edit
 * mode, onDownloadClick starts a download and onContentSelected retries a stalled one.
 */
public abstract class ContentRowModel extends c<PlayableContentHolder> {
  public Content content;

  public Download download;

  public boolean editMode;

  public Function1<? super Content, Unit> onPlayClick;

  public Function1<? super Content, Unit> onDownloadClick;

  public Function1<? super Content, Unit> onEditClick;

  public Function1<? super Content, Unit> onContentSelected;

  @Override
  public PlayableContentHolder x1(ViewGroup parent) {
    return new PlayableContentHolder(parent.getContext());
  }

  @Override
  public void w1(PlayableContentHolder holder) {
    // The play listener is read at bind time and wrapped, so the binder always receives a non-null
    // function; with onPlayClick null, a tap does nothing. The other listeners are passed as they
    // are, null included.
    Function1<? super Content, Unit> play = onPlayClick;
    PlayableContentBinderKtKt.bind(holder, content, editMode, item -> {
      if (play != null) play.invoke(item);
      return Unit.INSTANCE;
    }, onEditClick, download, onDownloadClick, onContentSelected);
  }
}
