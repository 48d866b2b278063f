/*
 * Lists CountryData.countries in a RecyclerView built entirely in code, with sticky first-letter
 * headers drawn by StickyHeaderDecoration from the adapter. A tap calls the onPick lambda, which
 * sets RESULT_OK with the country's dial code as an Int "data" extra and finishes the activity.
 * Rows and headers come from the same list, so the headers group correctly only because that list
 * is sorted by name.
 */
package com.zenretix.nearby.app.login.country

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stickyheader.StickyAdapter
import app.stickyheader.StickyHeaderDecoration
import com.blankj.utilcode.util.SizeUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Country / dial-code picker of the phone login: returns the chosen dial code as the "data" extra.
 */
@AndroidEntryPoint
class CountrySelectActivity : Hilt_CountrySelectActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = CountryAdapter(CountryData.countries) {
            setResult(RESULT_OK, Intent().putExtra("data", it.dialCode))
            finish()
        }
        val list = RecyclerView(this)
        list.setBackgroundColor(Color.WHITE)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addItemDecoration(StickyHeaderDecoration(adapter))
        setContentView(list)
    }

    /**
     * One row a country; the rows of a first letter share a header.
     */
    class CountryAdapter(
        val countries: List<CountryData.Country>,
        private val onPick: (CountryData.Country) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyAdapter<HeaderHolder> {

        override fun getItemCount(): Int = countries.size

        /**
         * The header id is the code of the name's first character, so adjacent rows with the same
         * first letter share a header; for example, "Chad" and "Chile" both give 67.
         */
        override fun getHeaderId(pos: Int): Long = countries[pos].name.first().code.toLong()

        override fun createHeaderHolder(parent: ViewGroup): HeaderHolder =
            HeaderHolder(row(parent, Color.parseColor("#FFF2F2F2")))

        override fun bindHeaderHolder(holder: HeaderHolder, pos: Int) {
            // The header text is the first letter of the row at pos, matching the grouping in
            // getHeaderId.
            holder.title.text = countries[pos].name.first().toString()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(row(parent, Color.WHITE)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val country = countries[position]
            (holder.itemView as TextView).text = "${country.name}  +${country.dialCode}"
            holder.itemView.setOnClickListener { onPick(country) }
        }

        /**
         * Rows and headers share this plain TextView with 12dp padding on every side, differing
         * only in background colour.
         */
        private fun row(parent: ViewGroup, background: Int) = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(background)
            setTextColor(Color.BLACK)
            val padding = SizeUtils.dp2px(12f)
            setPadding(padding, padding, padding, padding)
        }
    }
}
