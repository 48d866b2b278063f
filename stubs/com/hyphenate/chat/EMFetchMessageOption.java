// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): options of a history fetch.
package com.hyphenate.chat;

public class EMFetchMessageOption {
    private boolean isSave;

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean isSave() {
        return isSave;
    }
}
