/*
 * Mutable filter values with defaults: ages 18 to 60, gender_prefer -1, filter_criteria 0 and
 * max_distance 100.
 */
package com.zenretix.nearby.app.home.entity

import com.zenretix.nearby.core.platform.BaseBean

data class FilterSetting(
    var age_upper_bound: Int = 60,
    var age_lower_bound: Int = 18,
    var gender_prefer: Int = -1,
    var filter_criteria: Int = 0,
    var max_distance: Int = 100,
) : BaseBean
