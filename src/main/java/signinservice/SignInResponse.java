package signinservice;

import com.google.android.gms.common.ConnectionResult;

import common.ResolveAccountResponse;

/**
 * The answer to a sign-in request: the sign-in's result and the resolve-account answer (null
 * when there is none).
 */
public final class SignInResponse {
    public final int version;
    public final ConnectionResult connectionResult;
    public final ResolveAccountResponse resolveAccountResponse;

    /**
     * The values are stored as given and never change; only resolveAccountResponse may be null.
     */
    public SignInResponse(int version, ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }
}
