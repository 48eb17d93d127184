package com.global.core.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a WidgetAdapter section.
 */
abstract class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)
