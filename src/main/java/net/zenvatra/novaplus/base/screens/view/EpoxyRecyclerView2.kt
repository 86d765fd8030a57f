package net.zenvatra.novaplus.base.screens.view

/**
 * The list view of the list layouts.
 */
typealias EpoxyRecyclerView2 = OffsetRecyclerView
