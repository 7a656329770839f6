package app.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import api.Api;
import common.AccountAccessor;

/**
 * The manager's connection of one client, told the sign-in's outcome: it keeps the accessor and
 * scopes of a sign-in and tells its client once it is ready; a failed sign-in is kept in
 * signInFailure.
 */
public final class ClientConnection implements SignInListener {
	public final Api.Client client;
	/**
	 * False until something sets it; the constructor sets only the client.
	 */
	public boolean ready;
	public AccountAccessor accountAccessor;
	public Set<Scope> scopes;
	/**
	 * Null until a sign-in fails; a later failure replaces the earlier one.
	 */
	public ConnectionResult signInFailure;
	
	public ClientConnection(Api.Client client) {
		this.client = client;
	}
	
	public void onSignInFailed(ConnectionResult result) {
		this.signInFailure = result;
	}
}
