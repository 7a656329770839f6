package common;

import api.Api;

/**
 * The options of the reporting (client telemetry) API; it has none.
 */
public final class ClientOptions implements Api.Options {
}
