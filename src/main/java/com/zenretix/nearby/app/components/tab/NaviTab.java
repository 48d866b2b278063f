/*
 * Parcelable description of one bottom-navigation tab: icon and name resource ids, an optional
 * text label, a hide-label flag, an action flag, a page name and a deep link. Equality and hashing
 * use only pageName, so tabs with the same page name count as the same tab whatever their other
 * fields hold. NaviTabView depends on this when it calls indexOf to find the selected tab.
 * writeToParcel and CREATOR must keep exactly the same field order.
 */
package com.zenretix.nearby.app.components.tab;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import java.util.Objects;

public class NaviTab implements Parcelable {
    public int iconRes;
    @StringRes
    public int nameRes;
    public boolean hideLabel;
    /**
     * When true, NaviTabView only reports a click on this tab through onTabClicked and never marks
     * it selected.
     */
    public boolean isAction;
    public String pageName;
    public String deepLink;

    /**
     * Fallback text, shown only when nameRes is 0 and the label is not empty.
     */
    public String label;

    public NaviTab() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NaviTab)) return false;
        NaviTab tab = (NaviTab) o;
        // Two tabs that both have a null pageName are also equal.
        return Objects.equals(pageName, tab.pageName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(pageName);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iconRes);
        dest.writeInt(this.nameRes);
        // Booleans travel as one byte each and are read back as true for any nonzero byte.
        dest.writeByte(this.hideLabel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAction ? (byte) 1 : (byte) 0);
        dest.writeString(this.pageName);
        dest.writeString(this.deepLink);
        dest.writeString(this.label);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change on one side needs
     * the same change on the other.
     */
    public static final Creator<NaviTab> CREATOR = new Creator<NaviTab>() {
        public NaviTab createFromParcel(Parcel parcel) {
            NaviTab tab = new NaviTab();
            tab.iconRes = parcel.readInt();
            tab.nameRes = parcel.readInt();
            tab.hideLabel = parcel.readByte() != 0;
            tab.isAction = parcel.readByte() != 0;
            tab.pageName = parcel.readString();
            tab.deepLink = parcel.readString();
            tab.label = parcel.readString();
            return tab;
        }

        public NaviTab[] newArray(int size) {
            return new NaviTab[size];
        }
    };

    public NaviTab(int i) {
    }
}
