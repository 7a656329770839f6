/*
 * Api.Client that needs no sign-in or account and exposes no scopes, no required features, a null
 * service descriptor and a minimum APK version of 0.
 */
package app.signin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import api.Api;
import common.AccountAccessor;
import com.google.android.gms.common.Feature;

public final class UnavailableClient implements Api.Client, ServiceConnection {
	
	@Override
	public final boolean isConnected() {
		Thread.currentThread();
		throw null;
	}
	
	@Override
	public final boolean isConnecting() {
		Thread.currentThread();
		throw null;
	}
	
	@Override
	public final void bindService(com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks callback) {
		
	}
	
	@Override
	public final boolean requiresSignIn() {
		return false;
	}
	
	@Override
	public final String getEndpointPackageName() {
		Objects.requireNonNull(null, "null reference");
		throw null;
	}

	@Override
	public final void onSignInSuccess(AccountAccessor accessor, Set<Scope> set) {
		
	}
	
	@Override
	public final Feature[] getRequiredFeatures() {
		// A new empty array is returned on each call.
		return new Feature[0];
	}
	
	@Override
	public final String getServiceDescriptor() {
		return null;
	}
	
	@Override
	public final Set<Scope> getScopes() {
		// Collections.emptySet is immutable, so callers cannot add scopes to it.
		return Collections.emptySet();
	}
	
	@Override
	public final void connect(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks) {
		Thread.currentThread();
		throw null;
	}
	
	@Override
	public final void disconnect(String reason) {
		Thread.currentThread();
		throw null;
	}
	
	@Override
	public final boolean requiresAccount() {
		return false;
	}
	
	@Override
	public final int getMinApkVersion() {
		return 0;
	}
	
	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder service) {
		throw null;
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		throw null;
	}
}
