/*
 * Resolves the chat peer's UserInfo for a ChatModel and hands it to the model on the main thread.
 * The caller's Ref carries the resolved value out, so the caller can read it after this suspend
 * call returns.
 */
package com.zenretix.nearby.app.im.viewmodels

import android.content.Intent
import app.chat2.UserInfoProvider
import app.files.AppLog
import app.files.JsonUtils
import app.net.withMain
import com.zenretix.nearby.app.im.store.NimiLocalUser
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.entity.UserInfoAndVersion
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Fills userInfoRef from the intent's JSON first, then the in-memory cache, then the local
 * database, and posts the result on the main thread. refreshFlag picks a refetch through
 * getUserInfoByHxId over posting directly to userInfoLiveData.
 */
suspend fun CoroutineScope.refreshUserInfo(
    intent: Intent?,
    userInfoRef: Ref.ObjectRef<UserInfo?>,  // 接收 userInfo 的 Ref
    model: ChatModel,
    refreshFlag: Boolean
) {
    val json = intent?.getStringExtra("userInfoJson")
    if (!json.isNullOrEmpty()) {
        userInfoRef.element = JsonUtils.gson.fromJson(json, UserInfo::class.java)
        val _userInfo = UserInfoAndVersion(userInfoRef.element, null)
        // A parsed user whose user_id is 0 or missing is not posted here. It stays in userInfoRef,
        // and if both the cache and the database miss, it is still posted at the end.
        if ((userInfoRef.element?.user_id ?: 0L) > 0L) {
            withMain({
                if (refreshFlag) {
                    model.getUserInfoByHxId(model.conversationId, _userInfo)
                } else {
                    model.userInfoLiveData.setValue(_userInfo)
                }
            }, this)
            // Returning skips the cache and database lookups once the intent has supplied a usable
            // user.
            return
        }
    }

    val conversationId = model.conversationId
    // Only an empty id stops here; a null id goes on to the lookups below.
    if (conversationId != null && conversationId.isEmpty()) {
        AppLog.logMessage("ChatActivity", "getOtherUserInfo error, conversationId is null")
        return
    } else {
        if (UserInfoProvider.userInfoCache?.get(model.conversationId) != null) {
            val info = UserInfoProvider.userInfoCache?.get(model.conversationId)
            userInfoRef.element = info
        } else {
            val info: NimiLocalUser? = UserDatabase.getInstance().userDao()
                .getById(model.conversationId)
            if (info != null) {
                // A stored row whose userInfo is null leaves the Ref as it was.
                if (info.userInfo != null) {
                    userInfoRef.element = info.userInfo
                }
            }
        }
    }

    userInfoRef.element?.let {
        // The version is passed as null here, so the callback and the LiveData receive only the
        // user.
        val newUserInfo = UserInfoAndVersion(userInfoRef.element, null)
        withMain({
            if (refreshFlag) {
                model.getUserInfoByHxId(model.conversationId, newUserInfo)
            } else {
                model.userInfoLiveData.setValue(newUserInfo)
            }
        }, this)
    }
}
