package net.zenvatra.novaplus.base.screens.seasonselection.epoxy;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import io.github.ackeecz.extensions.epoxy.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.base.R;
import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem;

/**
 * One row of the item selection list: the item's name, in the accent colour when it is the
 * selected one; a tap hands the item to onSelectListener.
 */
public abstract class SelectableItemModelBase extends c<SelectableItemLayout> {
  public SelectableItem selectableItem;

  public Function1<? super SelectableItem, Unit> onSelectListener;

  @Override
  public SelectableItemLayout x1(ViewGroup parent) {
    return new SelectableItemLayout(parent.getContext());
  }

  @Override
  public void w1(SelectableItemLayout layout) {
    SelectableItem item = selectableItem;
    layout.btnSeason.setText(item != null ? item.getName() : null);
    int color = item != null && item.isSelected() ? R.color.accent : R.color.content;
    layout.btnSeason.setTextColor(ContextCompat.getColor(layout.getContext(), color));
    layout.btnSeason.setOnClickListener(view -> {
      if (item != null && onSelectListener != null) {
        onSelectListener.invoke(item);
      }
    });
  }
}
