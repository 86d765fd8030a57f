package net.zenvatra.novaplus.base.screens.content;

import android.view.ViewGroup;

import io.github.ackeecz.extensions.epoxy.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;

/**
 * A content card: a tap hands the content to contentClickListener; in edit mode the remove button
 * hands it to contentUnbindListener.
 */
public abstract class BaseContentModel2 extends c<ContentCardView> {
  public Content content;

  public boolean editMode;

  public Function1<? super Content, Unit> contentClickListener;

  public Function1<? super Content, Unit> contentUnbindListener;

  @Override
  public ContentCardView x1(ViewGroup parent) {
    return new ContentCardView(parent.getContext());
  }

  @Override
  public void w1(ContentCardView layout) {
    Function1<? super Content, Unit> onClick = contentClickListener;
    ContentBinderKt.bindContent(layout, content, editMode, item -> {
      if (onClick != null) onClick.invoke(item);
      return Unit.INSTANCE;
    }, contentUnbindListener);
  }
}
