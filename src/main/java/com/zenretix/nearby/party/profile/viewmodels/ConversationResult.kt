/*
 * Wraps a single conversation id string in a BaseBean data class.
 */
package com.zenretix.nearby.party.profile.viewmodels

import com.zenretix.nearby.core.platform.BaseBean

data class ConversationResult(val conversation_id: String) : BaseBean
