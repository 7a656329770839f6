/*
 * Bridges a connected sign-in service client to a ClientConnection: once connected it sends a
 * resolve-account sign-in request with itself as the callback, and each response, real or a
 * synthetic internal-error one after a RemoteException, is posted to the handler as a kind 1
 * CallbackTask that reports success or failure to the connection and disconnects. signInClient and
 * callbacks are public and mutable, and must be set before onConnected runs or any response
 * arrives.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Objects;
import java.util.Set;

import com.google.android.gms.auth.api.signin.internal.Storage;
import api.Api;
import common.ResolveAccountRequest;
import com.google.android.gms.common.ConnectionResult;
import signinclient.SignInClient;
import signinclient.SignInClients;
import com.google.android.gms.signin.SignInOptions;
import signinservice.RemoteSignInClient;
import signinservice.SignInCallbacksBase;
import signinservice.SignInRequest;
import signinservice.SignInResponse;
import signinservice.SignInService;
import playservices.BaseGmsClientStandIn;

public final class SignInClientImpl extends SignInCallbacksBase implements ConnectionCallbacks, SignInCallbacks {
	public final com.google.android.gms.common.internal.ClientSettings clientSettings;
	/**
	 * Taken once from the client settings' required scopes; these are what a successful sign-in
	 * hands to the connection.
	 */
	public final Set<Scope> scopes;
	public SignInClient signInClient;
	public SignInListener callbacks;
	public final Context context;
	public final Handler handler;
	public final Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
	public static final Api.ClientBuilder<? extends SignInClient, SignInOptions> signInApi = SignInClients.builder;
	
	public SignInClientImpl(Context context, Handler handler, com.google.android.gms.common.internal.ClientSettings clientSettings) {
		this.context = context;
		this.handler = handler;
		this.clientSettings = clientSettings;
		this.scopes = clientSettings.getRequiredScopes();
		this.clientBuilder = SignInClientImpl.signInApi;
	}
	
	@Override
	public final void onConnected(Bundle bundle) {
		final RemoteSignInClient signInClient = (RemoteSignInClient)this.signInClient;
		Objects.requireNonNull(signInClient);
		com.google.android.gms.common.internal.Preconditions.checkNotNull(this, "Expecting a valid ISignInCallbacks");
		try {
			// With no account in the settings a placeholder default account is used, and only for
			// that placeholder name is the saved default GoogleSignInAccount loaded and sent
			// along.
			Account account = signInClient.settings.getAccount();
			if (account == null) {
				account = new Account("<<default account>>", "com.google");
			}
			
			GoogleSignInAccount signInAccount;
			if ("<<default account>>".equals(account.name)) {
				signInAccount = Storage.getInstance(signInClient.context).getSavedDefaultGoogleSignInAccount();
			} else {
				signInAccount = null;
			}
			// The request needs a session id; a null one throws before any remote call is made.
			final Integer sessionId = signInClient.sessionId;
			Objects.requireNonNull(sessionId, "null reference");
			final ResolveAccountRequest request = new ResolveAccountRequest(account, sessionId, signInAccount);
			((SignInService)signInClient.getService()).signIn(new SignInRequest(1, request), this);
		}
		catch (RemoteException ex) {
			// Instead of calling back directly, a failed call posts an INTERNAL_ERROR response so
			// the same handler path reports the failure and disconnects.
			Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
			try {
				// never taken; lets the RemoteException handler below compile
				if (false) {
					throw (RemoteException) null;
				}
				final ConnectionResult result = new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null);
				final SignInResponse response = new SignInResponse(1, result, null);
				this.handler.post(new CallbackTask(this, response));
			}
			catch (RemoteException unexpected) {
				Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", ex);
			}
		}
	}
	
	@Override
	public final void onSignInComplete(SignInResponse response) {
		// Posting moves response handling off the calling thread onto the handler's thread.
		this.handler.post(new CallbackTask(this, response));
	}
	
	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		((ClientConnection)callbacks).onSignInFailed(result);
	}
	
	@Override
	public final void onConnectionSuspended(int cause) {
		((BaseGmsClientStandIn)signInClient).disconnect();
	}
}
