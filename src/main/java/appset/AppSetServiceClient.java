package appset;

import com.google.android.gms.common.internal.a_2;

import api.Api;

/**
 * The client of the app set ID service; u() gives its AppSetServiceProxy.
 */
public final class AppSetServiceClient extends a_2 implements Api.AnyClient {
    public AppSetServiceClient(AppSetServiceProxy service) {
        super(service);
    }
}
