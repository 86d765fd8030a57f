/*
 * w1 loads the content's image, sets both teaser texts, binds the label and installs the click
 * listener. It reads content without a null check, so content must be set before binding.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.ViewGroup;

import io.github.ackeecz.extensions.epoxy.c;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.base.utils.ImageLoadingExtensionsKtKt;
import net.zenvatra.novaplus.domain.Content;

/**
 * A carousel item of coming content: its image, the two teaser lines and, when showLabel is set,
 * its first label; a tap hands the content to contentAction.
 */
public abstract class FutureContentBaseModel extends c<CarouselTeaserLayout> {
  public Content content;

  public boolean showLabel;

  public String teaserText1;

  public String teaserText2;

  public Function1<? super Content, Unit> contentAction;

  @Override
  public CarouselTeaserLayout x1(ViewGroup parent) {
    return new CarouselTeaserLayout(parent.getContext());
  }

  @Override
  public void w1(CarouselTeaserLayout layout) {
    ImageLoadingExtensionsKtKt.safeLoadMeasuredImage(layout.getImageView(), content.getImage(), Collections.emptyList());
    layout.txtTeaser1.setText(teaserText1);
    layout.txtTeaser2.setText(teaserText2);
    // An empty label list binds null; otherwise the first label is bound, and later labels are not
    // shown.
    new ContentLabelBinding(layout.getLabelView())
        .bind(content.getLabels().isEmpty() ? null : content.getLabels().get(0), showLabel);
    // Action and content are copied into locals, so the listener keeps what was bound now. Each
    // bind replaces the view's earlier listener.
    Function1<? super Content, Unit> action = contentAction;
    Content bound = content;
    layout.getClickableView().setOnClickListener(view -> {
      if (action != null) action.invoke(bound);
    });
  }
}
