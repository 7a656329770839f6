/*
 * Stand-in for Play services' reporting (client telemetry) service, which is not on these
 * machines: an in-process binder that reads one-way call 1 as SignInOperation writes it (0, or 1
 * and the TelemetryData) and keeps each report, null when none followed.
 */
package playservices;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import java.util.ArrayList;
import java.util.List;

import reporting.ReportingServiceProxy;

public final class ReportingServiceStandIn extends Binder {
    public final List<TelemetryData> reports = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ReportingServiceProxy.DESCRIPTOR);
        reports.add(data.readInt() == 1 ? TelemetryData.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
