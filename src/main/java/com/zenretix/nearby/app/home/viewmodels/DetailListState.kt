package com.zenretix.nearby.app.home.viewmodels

/** The cards of the detail pager and the one shown first. */
data class DetailListState<T>(
    val items: List<T> = emptyList(),
    val currentPosition: Int = 0,
)
