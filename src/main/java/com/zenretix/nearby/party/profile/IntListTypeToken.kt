/*
 * Subclass capturing List<Int> so Gson can read the generic type.
 */
package com.zenretix.nearby.party.profile

import com.google.gson.reflect.TypeToken

class IntListTypeToken : TypeToken<List<Int>>()
