package net.zenvatra.novaplus.base.screens.compose.components;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

public final class PricePreviewParameterProvider implements PreviewParameterProvider<String> {
    @NotNull
    public final Sequence<String> values = SequencesKt.sequenceOf("100 Kc", null);

    @Override
    public int getCount() {
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }

    @Override
    @NotNull
    public Sequence<String> getValues() {
        return this.values;
    }
}
