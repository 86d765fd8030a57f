/*
 * Rebuilds the whole column of cards on every bind instead of reusing rows. It creates one
 * ContentCardView per content and binds each through ContentBinderKt.bindContent.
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

/**
 * A column of content cards, one for each content of contentList; a tap on a card hands its
 * content to contentClickListener.
 */
public abstract class ContentListBaseModel extends EpoxyModel<View> {
  public List<Content> contentList;

  public Function1<? super Content, Unit> contentClickListener;

  @Override
  protected int getDefaultLayout() {
    // buildView makes the column in code, so no layout resource is inflated.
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
    // Clears the cards of an earlier bind, since the same column view can be bound again.
    column.removeAllViews();
    if (contentList == null) return;
    // The listener is read once here, so each card calls the listener set at bind time. A null
    // listener makes taps do nothing.
    Function1<? super Content, Unit> onClick = contentClickListener;
    for (Content content : contentList) {
      ContentCardView card = new ContentCardView(column.getContext());
      column.addView(card.i());
      ContentBinderKt.bindContent(card, content, false, item -> {
        if (onClick != null) onClick.invoke(item);
        return Unit.INSTANCE;
      }, null);
    }
  }
}
