/*
 * Drives the sign-in client, the sign-in operation and TaskApiCall against in-process service
 * objects, then checks the requests they send and the results their tasks end with. Sign-in
 * clients come from CallbackTaskTest.signInClient, so their callbacks land in told. Some replies
 * are posted to the main looper, so those tests idle it before checking.
 */
package app.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.os.*;

import tasks.TaskCall;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import playservices.ApiClientWrapperStandIn;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.Api;
import appset.*;
import playservices.*;
import reporting.*;
import signinservice.*;
import tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class SignInClientsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<Object> told = new ArrayList<>();
    /**
     * Records each sign-in request and can be switched to fail.
     */
    final SignInServiceStandIn service = new SignInServiceStandIn();

    @Test
    public void signInClientSendsTheResolveAccountRequest() {
        // A saved default account lets the request carry a sign-in account even though the client
        // itself has none.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(GoogleSignInAccount.fromAccount(new Account("me@example.com", "com.google")), GoogleSignInOptions.DEFAULT_SIGN_IN);
        SignInClientImpl impl = CallbackTaskTest.signInClient(app, null, service, told);
        ClientConnection connection = (ClientConnection) impl.callbacks;
        connection.ready = true;
        impl.onConnected(null);
        SignInRequest sent = service.requests.get(0);
        assertEquals(1, sent.version);
        // With a null account, the request names the default-account placeholder and uses the
        // session id 7 set in signInClient.
        assertEquals("<<default account>>", sent.request.account.name);
        assertEquals(7, sent.request.sessionId);
        assertEquals("me@example.com", sent.request.signInAccount.getEmail());
        // Nothing is told until the main looper runs the posted reply.
        assertTrue(told.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        Object[] success = (Object[]) told.get(0);
        // The reply hands the client the granted account and the client's own scope set.
        assertEquals("me@example.com", ((SignInServiceStandIn.Grant) success[0]).account.name);
        assertSame(impl.scopes, success[1]);
        ConnectionResult lost = new ConnectionResult(7);
        // A connection failure is stored on the connection as it is.
        impl.onConnectionFailed(lost);
        assertSame(lost, connection.signInFailure);
    }

    @Test
    public void deadSignInServiceBecomesACode8Response() throws Exception {
        SignInClientImpl impl = CallbackTaskTest.signInClient(app, new Account("you@example.com", "com.google"), service, told);
        impl.onConnected(null);
        // With an explicit account, the request carries no sign-in account.
        assertNull(service.requests.get(0).request.signInAccount);
        service.setFailing(true);
        impl.onConnected(null);
        // A failing service produces no failure right away.
        assertNull(((ClientConnection) impl.callbacks).signInFailure);
        impl.onConnectionSuspended(1);
        assertThrows(DeadObjectException.class, ((RemoteSignInClient) impl.signInClient)::getService);
        // After suspension the remote client has no service, and once the looper runs, the failed
        // request shows up as error code 8.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, ((ClientConnection) impl.callbacks).signInFailure.getErrorCode());
    }

    /**
     * Runs a sign-in operation built from a TaskCall of the given kind and captured value against
     * the client, and returns the source that holds the outcome.
     */
    static TaskCompletionSource execute(int kind, Object captured, Api.AnyClient client) {
        TaskCompletionSource source = new TaskCompletionSource();
        new SignInOperation(new ApiOperation.Builder(new TaskCall(kind, captured)), new Feature[0], false, 0).execute(client, source);
        return source;
    }

    @Test
    public void signInOperationCallsTheAppSetIdAndReportingServices() {
        AppSetIdServiceStandIn appSet = new AppSetIdServiceStandIn();
        AppSetServiceClient appSetClient = new AppSetServiceClient(new AppSetServiceProxy(appSet));
        // Kind 1 with an app set id client asks the app set service; the id must match the one the
        // service stored under the key "null", with scope 1.
        AppSetIdInfo first = (AppSetIdInfo) execute(1, new AppSetIdClient(), appSetClient).task.getResult();
        assertEquals(appSet.ids.get("null"), first.getId());
        assertEquals(1, first.getScope());
        ReportingServiceStandIn reporting = new ReportingServiceStandIn();
        ReportingClient reportingClient = new ReportingClient(new ReportingServiceProxy(reporting));
        // Kind 4 sends telemetry to the reporting service, and a null value is still sent and
        // recorded as null.
        assertTrue(execute(4, new TelemetryData(1, null), reportingClient).task.isSuccessful());
        assertTrue(execute(4, null, reportingClient).task.isSuccessful());
        assertNotNull(reporting.reports.get(0));
        assertNull(reporting.reports.get(1));
        appSetClient.disconnect();
        // After disconnect, execute throws DeadObjectException instead of failing the task.
        assertThrows(DeadObjectException.class, () -> execute(1, new AppSetIdClient(), appSetClient));
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Runs a TaskApiCall whose doExecute throws the given exception, whether checked or not.
     */
    static void call(TaskCompletionSource<Object> source, Exception thrown) throws DeadObjectException {
        new TaskApiCall<Object>(0, source) {
            @Override
            public void doExecute(ApiClientWrapperStandIn<?> client) {
                SignInClientsTest.<RuntimeException>sneaky(thrown);
            }
        }.execute(new ApiClientWrapperStandIn<>());
    }

    @Test
    public void taskApiCallSetsFailuresOnItsSource() throws Exception {
        TaskCompletionSource<Object> remote = new TaskCompletionSource<>(), runtime = new TaskCompletionSource<>(), dead = new TaskCompletionSource<>();
        call(remote, new RemoteException("gone"));
        ApiException failure = (ApiException) remote.task.getException();
        // A RemoteException becomes an ApiException with status 19, and its message is the simple
        // class name followed by the text.
        assertEquals(19, failure.getStatusCode());
        assertEquals("RemoteException: gone", failure.getStatus().getStatusMessage());
        IllegalStateException broken = new IllegalStateException();
        call(runtime, broken);
        // A runtime exception is set on the source as it is.
        assertSame(broken, runtime.task.getException());
        // A DeadObjectException sets status 19 on the source and is also rethrown from execute.
        assertThrows(DeadObjectException.class, () -> call(dead, new DeadObjectException()));
        assertEquals(19, ((ApiException) dead.task.getException()).getStatusCode());
    }

    @Test
    public void apiKeysEqualByTheirParts() {
        Api<Api.Options> api = new Api<>("ClientTelemetry.API");
        Api.Options options = new Api.Options() {
        };
        ApiKey<Api.Options> key = new ApiKey<>(api, options, "t");
        ApiKey<Api.Options> same = new ApiKey<>(api, options, "t");
        // Keys with the same api, options and tag are equal and hash alike; a different tag, null
        // or a non-key object are not equal.
        assertTrue(key.equals(key) && key.equals(same) && key.hashCode() == same.hashCode());
        assertFalse(key.equals(new ApiKey<>(api, options, "u")) || key.equals(null) || key.equals("t"));
    }
}
