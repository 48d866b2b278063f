/*
 * Holds three token strings, fixed after construction because each is a val.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class TokensInfo (
    val rtm_token:String,
    val rtc_token:String,
    val token:String
):BaseBean
