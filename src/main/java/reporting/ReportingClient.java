package reporting;

import com.google.android.gms.common.internal.a_2;

import api.Api;

/**
 * The client of the reporting service; u() gives its ReportingServiceProxy.
 */
public final class ReportingClient extends a_2 implements Api.AnyClient {
    public ReportingClient(ReportingServiceProxy service) {
        super(service);
    }
}
