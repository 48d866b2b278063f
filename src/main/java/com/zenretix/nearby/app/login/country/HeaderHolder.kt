package com.zenretix.nearby.app.login.country

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The sticky letter header of the country list.
 */
class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)
