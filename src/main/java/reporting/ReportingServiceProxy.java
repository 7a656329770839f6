package reporting;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * The local side of the reporting (client telemetry) service.
 */
public final class ReportingServiceProxy extends BinderProxy {
    /**
     * The interface descriptor that BinderProxy is given along with the remote binder.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public ReportingServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
