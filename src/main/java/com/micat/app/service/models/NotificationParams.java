/*
 * Carries the foreground notification's title, content and uptime flag across processes.
 * writeToParcel and CREATOR share one field order: title, content, then showUptime as an int.
 */
package com.micat.app.service.models;

import android.os.Parcel;
import android.os.Parcelable;

/** What the services' foreground notification shows. */
public final class NotificationParams implements Parcelable {
    public static final Parcelable.Creator<NotificationParams> CREATOR = new Parcelable.Creator<NotificationParams>() {
        @Override
        public NotificationParams createFromParcel(Parcel parcel) {
            return new NotificationParams(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public NotificationParams[] newArray(int size) {
            return new NotificationParams[size];
        }
    };
    public final String title;
    public final String content;
    public final boolean showUptime;

    public NotificationParams(String title, String content, boolean showUptime) {
        this.title = title;
        this.content = content;
        this.showUptime = showUptime;
    }

    /** Bits 1, 2 and 4 of mask take the default title, content and showUptime. */
    public NotificationParams(String title, String content, boolean showUptime, int mask, Object marker) {
        // For example, mask 3 gives "VPN" and "Running" whatever was passed. Bit 4 can force
        // showUptime true but never false. marker is not used.
        this((mask & 1) != 0 ? "VPN" : title, (mask & 2) != 0 ? "Running" : content, (mask & 4) != 0 || showUptime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(content);
        // Read back as true for any non-zero int.
        parcel.writeInt(showUptime ? 1 : 0);
    }
}
