package net.zenvatra.novaplus.streams.screens.adultwarning

import android.content.Context
import android.widget.ArrayAdapter

/** A picker's items, each shown in the layout given. */
internal class NumberSpinnerAdapter(context: Context, layout: Int, items: List<String>) : ArrayAdapter<String>(context, layout, items)
