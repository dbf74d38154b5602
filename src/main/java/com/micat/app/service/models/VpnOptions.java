/*
 * Start options sent to the service process as a Parcelable. writeToParcel and CREATOR use the
 * same order (enable, address, dns, accessControl, packages), and changing one without the other
 * misreads every field after the change.
 */
package com.micat.app.service.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * How to start: enable runs the TUN through VpnService (false: CommonService), address is the
 * TUN's IPv4 CIDR, and accessControl (or null) says whether packages are the only apps let through
 * or the apps kept out.
 */
public final class VpnOptions implements Parcelable {
    public static final Parcelable.Creator<VpnOptions> CREATOR = new Parcelable.Creator<VpnOptions>() {
        @Override
        public VpnOptions createFromParcel(Parcel parcel) {
            boolean enable = parcel.readInt() != 0;
            String address = parcel.readString();
            String dns = parcel.readString();
            String action = parcel.readString();
            // The enum travels by its name. A null accessControl comes back as null, and a name
            // that SelectionAction lacks makes valueOf throw IllegalArgumentException.
            return new VpnOptions(enable, address, dns, action == null ? null : s4.SelectionAction.valueOf(action), parcel.createStringArrayList());
        }

        @Override
        public VpnOptions[] newArray(int size) {
            return new VpnOptions[size];
        }
    };
    public final boolean enable;
    public final String address;
    public final String dns;
    public final s4.SelectionAction accessControl;
    /**
     * Package names given to the TUN builder as allowed or disallowed apps; not used when
     * accessControl is null.
     */
    public final List<String> packages;

    public VpnOptions(boolean enable, String address, String dns, s4.SelectionAction accessControl, List<String> packages) {
        this.enable = enable;
        this.address = address;
        this.dns = dns;
        this.accessControl = accessControl;
        this.packages = packages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(enable ? 1 : 0);
        parcel.writeString(address);
        parcel.writeString(dns);
        parcel.writeString(accessControl == null ? null : accessControl.name());
        // A null list is written as absent and read back as null by createStringArrayList.
        parcel.writeStringList(packages);
    }
}
