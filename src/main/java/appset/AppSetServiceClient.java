package appset;

import playservices.BaseGmsClientStandIn;

import api.Api;

/**
 * The client of the app set ID service; getService() gives its AppSetServiceProxy.
 */
public final class AppSetServiceClient extends BaseGmsClientStandIn implements Api.AnyClient {
    /**
     * The service given here becomes what getService() returns.
     */
    public AppSetServiceClient(AppSetServiceProxy service) {
        super(service);
    }
}
