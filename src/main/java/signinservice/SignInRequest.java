package signinservice;

import common.ResolveAccountRequest;

/**
 * A sign-in request: its version and the account to resolve.
 */
public final class SignInRequest {
    public final int version;
    public final ResolveAccountRequest request;

    /**
     * Both values are stored as given; request is not checked for null.
     */
    public SignInRequest(int version, ResolveAccountRequest request) {
        this.version = version;
        this.request = request;
    }
}
