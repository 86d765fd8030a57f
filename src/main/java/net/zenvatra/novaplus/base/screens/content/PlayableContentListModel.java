/*
 * Rebuilds the column on each bind, with one PlayableContentHolder per content. It looks up each
 * content's download by id in downloads and passes it with the listeners to
 * PlayableContentBinderKtKt.bind.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

/**
 * A column of playable content rows (PlayableContentHolder), each with its content's download: a
 * tap plays the row's content, onEditClick is the rows' download button (none when null) and
 * onContentSelected retries a download that waits.
 */
public abstract class PlayableContentListModel extends EpoxyModel<View> {
  public List<Content> contentList;

  public List<Download> downloads;

  public Function1<? super Content, Unit> onPlayClick;

  public Function1<? super Content, Unit> onEditClick;

  public Function1<? super Content, Unit> onContentSelected;

  /**
   * A setter beside the public field; both set the same listener.
   */
  public void setOnContentSelected(Function1<? super Content, Unit> onContentSelected) {
    this.onContentSelected = onContentSelected;
  }

  @Override
  protected int getDefaultLayout() {
    return 0;
  }

  @Override
  public View buildView(ViewGroup parent) {
    LinearLayout column = new LinearLayout(parent.getContext());
    column.setOrientation(LinearLayout.VERTICAL);
    column.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return column;
  }

  @Override
  public void bind(View view) {
    LinearLayout column = (LinearLayout) view;
    // Drops the rows of an earlier bind; a null contentList leaves the column empty.
    column.removeAllViews();
    if (contentList == null) return;
    Function1<? super Content, Unit> play = onPlayClick;
    for (Content content : contentList) {
      PlayableContentHolder row = new PlayableContentHolder(column.getContext());
      column.addView(row.i());
      // Rows here always bind with edit mode off and no edit listener.
      PlayableContentBinderKtKt.bind(row, content, false, item -> {
        if (play != null) play.invoke(item);
        return Unit.INSTANCE;
      }, null, downloadOf(content), onEditClick, onContentSelected);
    }
  }

  /**
   * A linear scan that returns the first download whose content id equals the given content's. It
   * returns null when downloads is null or nothing matches; with downloads for ids 7 and 9,
   * content 9 gets the second.
   */
  private Download downloadOf(Content content) {
    if (downloads == null) return null;
    for (Download download : downloads) {
      if (download.getContent().getId().equals(content.getId())) return download;
    }
    return null;
  }
}
