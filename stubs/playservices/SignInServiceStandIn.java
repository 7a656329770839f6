/*
 * Stand-in for Play services' sign-in service, which is not on these machines. It keeps each
 * request it is sent and answers it through the callbacks: the account resolves when the request
 * names an account other than the default placeholder, or carries a saved sign-in account with an
 * account of its own; else the resolve-account result is SIGN_IN_REQUIRED. A test's own call to
 * setFailing(true) makes signIn throw RemoteException.
 */
package playservices;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

import common.AccountAccessor;
import common.ResolveAccountRequest;
import common.ResolveAccountResponse;
import signinservice.SignInCallbacksBase;
import signinservice.SignInRequest;
import signinservice.SignInResponse;
import signinservice.SignInService;

public final class SignInServiceStandIn implements SignInService {
    public final List<SignInRequest> requests = new ArrayList<>();
    private boolean failing;

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    @Override
    public void signIn(SignInRequest request, SignInCallbacksBase callbacks) throws RemoteException {
        if (failing) {
            throw new RemoteException("sign-in service stand-in set to fail");
        }
        requests.add(request);
        ResolveAccountRequest asked = request.request;
        Account account = asked.signInAccount != null ? asked.signInAccount.getAccount() : asked.account;
        ResolveAccountResponse resolved = account != null && !"<<default account>>".equals(account.name)
                ? new ResolveAccountResponse(new ConnectionResult(ConnectionResult.SUCCESS), new Grant(account))
                : new ResolveAccountResponse(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), null);
        callbacks.onSignInComplete(new SignInResponse(request.version, new ConnectionResult(ConnectionResult.SUCCESS), resolved));
    }

    /** The access granted to a resolved account. */
    public static final class Grant implements AccountAccessor {
        public final Account account;

        Grant(Account account) {
            this.account = account;
        }
    }
}
