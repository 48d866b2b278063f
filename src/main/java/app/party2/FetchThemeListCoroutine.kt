/*
 * Calls getUserPartyBackgrounds on the model's lazy repository, which must be a FrameApi or the
 * cast throws.
 */
package app.party2

import app.party.ui2.FrameApi

import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

suspend fun fetchThemeList(model: AdminsViewModel) =
    (model.lazyRepo.value as FrameApi).getUserPartyBackgrounds()
