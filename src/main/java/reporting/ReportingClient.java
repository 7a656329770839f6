package reporting;

import playservices.BaseGmsClientStandIn;

import api.Api;

/**
 * The client of the reporting service; getService() gives its ReportingServiceProxy.
 */
public final class ReportingClient extends BaseGmsClientStandIn implements Api.AnyClient {
    /**
     * Takes a proxy that already exists; this class binds nothing itself.
     */
    public ReportingClient(ReportingServiceProxy service) {
        super(service);
    }
}
