package common;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Asks the sign-in service to resolve an account for a session; signInAccount is the saved
 * sign-in when the account is the default placeholder, else null.
 */
public final class ResolveAccountRequest {
    public final Account account;
    /**
     * The session this resolution belongs to, as the sign-in service receives it.
     */
    public final int sessionId;
    /**
     * Null unless account is the default placeholder, in which case it carries the saved sign-in.
     */
    public final GoogleSignInAccount signInAccount;

    public ResolveAccountRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }
}
