/*
 * Row of local_users keyed by userID; nickname and faceURL map to columns name and face_url.
 */
package io.openim.android.sdk.database;

import androidx.annotation.NonNull;

public class LocalUser {
    @NonNull
    public String userID;
    public String nickname;
    public String faceURL;
    public long createTime;
    public int appMangerLevel;
    public String ex;
    public String attachedInfo;
    public int globalRecvMsgOpt;
}
