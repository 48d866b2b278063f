/*
 * Holds a map from integer keys to string lists, empty by default.
 */
package com.zenretix.nearby.party.viewmodels

import com.zenretix.nearby.core.platform.BaseBean

data class CurrentSharedPartyInfo(var map: HashMap<Int, List<String>> = HashMap()) : BaseBean
