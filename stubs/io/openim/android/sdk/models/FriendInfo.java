// Stand-in for the OpenIM Android client SDK: event payload (no field is read by the app).
package io.openim.android.sdk.models;

public class FriendInfo {
}
