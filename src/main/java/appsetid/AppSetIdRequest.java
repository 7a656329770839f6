package appsetid;

import android.os.Parcel;

/**
 * The request of an app set ID call, written as its two strings in order.
 */
public final class AppSetIdRequest {
    public final String appId;
    public final String packageName;

    public AppSetIdRequest(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }

    /**
     * The order is fixed: the reader takes appId first, then packageName. A null string is written
     * as a null marker.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appId);
        parcel.writeString(packageName);
    }
}
