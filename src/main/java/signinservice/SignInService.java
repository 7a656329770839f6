package signinservice;

import android.os.RemoteException;

/**
 * The sign-in service: it answers a sign-in request through the callbacks it is handed.
 */
public interface SignInService {
    /**
     * The answer comes through callbacks; a failed binder call throws RemoteException.
     */
    void signIn(SignInRequest request, SignInCallbacksBase callbacks) throws RemoteException;
}
