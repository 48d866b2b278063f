/*
 * Bean holding a single avatar URL, typed as BaseBean.
 */
package com.zenretix.nearby.party.profile.viewmodels

import com.zenretix.nearby.core.platform.BaseBean

data class RankAvatar(val avatar_url: String) : BaseBean
