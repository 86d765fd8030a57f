/*
 * Flags every item whose value equals the chosen item's value as selected and clears the rest, so
 * duplicates by value are all flagged.
 */
package net.zenvatra.novaplus.domain

fun <T> List<SelectableItem<T>>.markSelected(selected: SelectableItem<T>): List<SelectableItem<T>> =
    map { it.copy(isSelected = it.value == selected.value) }
