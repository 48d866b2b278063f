// Stand-in for the OpenIM Android client SDK: the payload of a custom message.
package io.openim.android.sdk.models;

public class CustomElem {
    public String data;
    public String extension;
    public String description;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
