package common;

import com.google.android.gms.common.ConnectionResult;

/**
 * The sign-in service's answer to a ResolveAccountRequest: its result and, when it resolved, the
 * accessor of the account.
 */
public final class ResolveAccountResponse {
    public final ConnectionResult connectionResult;
    /**
     * Set only when the account resolved, so check connectionResult before using it.
     */
    private final AccountAccessor accountAccessor;

    public ResolveAccountResponse(ConnectionResult connectionResult, AccountAccessor accountAccessor) {
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
    }

    public AccountAccessor getAccountAccessor() {
        return accountAccessor;
    }
}
