package reporting;

import api.Api;
import common.ClientOptions;

/**
 * The reporting (client telemetry) API.
 */
public final class ReportingApi {
    public static final Api<ClientOptions> api = new Api<>("ClientTelemetry.API");

    private ReportingApi() {
    }
}
