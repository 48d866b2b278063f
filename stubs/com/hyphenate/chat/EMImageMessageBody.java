// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): an image body; with no file server the local uri is also the remote one.
package com.hyphenate.chat;

import android.net.Uri;

public class EMImageMessageBody extends EMMessageBody {
    private final Uri localUri;

    public EMImageMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getRemoteUrl() {
        return localUri == null ? null : localUri.toString();
    }

    public String getThumbnailUrl() {
        return getRemoteUrl();
    }
}
