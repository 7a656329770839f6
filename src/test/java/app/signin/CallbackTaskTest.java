/*
 * Runs CallbackTask against each kind of target it is given, calling run() directly on the test
 * thread, and checks what each target does with the value handed to it: sign-in responses, app set
 * ids, continuations, task listeners, asset pack state and session updates, intents and job work.
 * Results collect in the told list, which starts empty in every test because JUnit makes a new
 * instance per test method. The static helpers here build a sign-in client whose callbacks are
 * recorded, and SignInClientsTest reuses them.
 */
package app.signin;

import static org.junit.Assert.*;
import static tasks.TaskExecutors.direct;

import android.accounts.Account;
import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.*;
import android.os.*;

import tasks.TaskCall;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.play.core.assetpacks.*;
import com.yandex.metrica.ConfigurationJobService;
import com.yandex.metrica.ConfigurationTask;

import java.lang.reflect.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;

import api.Api;
import appset.*;
import assetpack.*;
import common.*;
import completion.CompleteListener;
import coretasks.*;
import markers.*;
import playservices.SignInServiceStandIn;
import signinservice.*;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    /**
     * Single scope shared by the client settings and checked again on the connection.
     */
    static final Set<Scope> SCOPES = Collections.singleton(new Scope("email"));
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects whatever the proxies and listeners receive, in call order.
     */
    final List<Object> told = new ArrayList<>();

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** Its connection's client records its calls. */
    static SignInClientImpl signInClient(Context context, Account account, SignInService service, List<Object> told) {
        // The settings carry the account, which may be null, and the fixed scope set; the other
        // values stay fixed for the tests.
        ClientSettings settings = new ClientSettings(account, SCOPES, Collections.emptyMap(), 0, null, "p", "c", null);
        SignInClientImpl impl = new SignInClientImpl(context, new Handler(Looper.getMainLooper()), settings);
        // The remote client gets 7 and the supplied service; SignInClientsTest reads 7 back as the
        // request's session id.
        impl.signInClient = new RemoteSignInClient(context, settings, 7, service);
        // Every call on the proxied client appends its argument array to told, so a test can see
        // exactly what the connection passed on.
        impl.callbacks = new ClientConnection(proxy(Api.Client.class, (p, m, args) -> told.add(args)));
        return impl;
    }

    /**
     * Outer connection result, inner resolve-account result and accessor, with the leading 1 held
     * fixed.
     */
    static SignInResponse response(ConnectionResult result, ConnectionResult resolved, AccountAccessor accessor) {
        return new SignInResponse(1, result, new ResolveAccountResponse(resolved, accessor));
    }

    @Test
    public void signInResponseReachesTheConnection() {
        SignInClientImpl impl = signInClient(app, null, new SignInServiceStandIn(), told);
        ClientConnection connection = (ClientConnection) impl.callbacks;
        AccountAccessor accessor = new AccountAccessor() {};
        ConnectionResult ok = new ConnectionResult(0);
        // While the connection is not ready, the accessor and scopes are stored on it but the
        // client is not told.
        new CallbackTask(impl, response(ok, ok, accessor)).run();
        assertSame(accessor, connection.accountAccessor);
        assertEquals(SCOPES, connection.scopes);
        assertTrue(told.isEmpty());
        // The remote client throws DeadObjectException when asked for its service.
        assertThrows(DeadObjectException.class, ((RemoteSignInClient) impl.signInClient)::getService);
        // Once the connection is ready, the same response reaches the client as the accessor and
        // the scope set.
        connection.ready = true;
        new CallbackTask(impl, response(ok, ok, accessor)).run();
        assertArrayEquals(new Object[] {accessor, SCOPES}, (Object[]) told.get(0));
        // A missing accessor becomes a failure with error code 4.
        new CallbackTask(impl, response(ok, ok, null)).run();
        assertEquals(4, connection.signInFailure.getErrorCode());
        ConnectionResult invalid = new ConnectionResult(5), failed = new ConnectionResult(13);
        // A failed inner result is stored as it is, and so is a failed outer result.
        new CallbackTask(impl, response(ok, invalid, accessor)).run();
        assertSame(invalid, connection.signInFailure);
        new CallbackTask(impl, response(failed, ok, accessor)).run();
        assertSame(failed, connection.signInFailure);
        // None of the failures told the client, so only the one successful call is recorded.
        assertEquals(1, told.size());
    }

    /**
     * Runs the store's task into a new completion source and checks the exception class, or that
     * there is no exception when failure is null; returns the task's result.
     */
    AppSetIdInfo appSetId(Context context, Class<? extends Exception> failure) {
        TaskCompletionSource source = new TaskCompletionSource();
        new CallbackTask(new AppSetIdStore(context), source).run();
        assertEquals(failure, failure == null ? null : source.task.getException().getClass());
        return (AppSetIdInfo) source.task.getResult();
    }

    @Test
    public void appSetIdIsKeptWhileUnexpiredElseRenewed() {
        SharedPreferences prefs = AppSetIdStore.preferences(app);
        long before = System.currentTimeMillis();
        // A stored id whose expiry is one second away still counts as valid.
        prefs.edit().putString("app_set_id", "kept").putLong("app_set_id_expiry_time", before + 1000).commit();
        assertEquals("kept", appSetId(app, null).getId());
        // Returning a kept id pushes its expiry to at least now plus the lifetime.
        assertTrue(new AppSetIdStore(app).getExpiryTime() >= before + AppSetIdStore.LIFETIME);
        // An expiry in the past makes the next call create a new id; it must be a UUID in
        // canonical form and is written back together with a creation time.
        prefs.edit().putLong("app_set_id_expiry_time", before - 1).commit();
        String renewed = appSetId(app, null).getId();
        assertEquals(renewed, UUID.fromString(renewed).toString());
        assertEquals(renewed, prefs.getString("app_set_id", null));
        assertTrue(prefs.getLong("app_set_id_creation_time", 0) >= before);
        prefs.edit().clear().commit();
        // Preferences that read through to the real ones but whose editor's commit returns false;
        // every other editor call returns the editor itself, so chained calls keep working.
        SharedPreferences unwritable = proxy(SharedPreferences.class, (p, m, args) -> m.getName().equals("edit")
                ? proxy(SharedPreferences.Editor.class, (e, n, a) -> n.getName().equals("commit") ? (Object) false : e)
                : m.invoke(prefs, args));
        // When the new id cannot be committed, the task fails with AppSetIdException and its
        // result is null.
        assertNull(appSetId(new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return unwritable;
            }
        }, AppSetIdException.class));
    }

    /**
     * Runs a continuation on the source task and returns the exception of the runner's result
     * task.
     */
    static Exception failure(Continuation continuation, Task source) {
        ContinuationRunner runner = new ContinuationRunner(continuation, new Task());
        new CallbackTask(runner, source).run();
        return runner.resultTask.getException();
    }

    @Test
    public void continuationPassesOnResultsAndFailures() {
        Task source = new Task(), then = new Task(), failing = new Task();
        source.setResult("in");
        // The continuation returns a task that is not yet done, so the result task stays
        // unsuccessful until that task completes.
        ContinuationRunner runner = new ContinuationRunner(task -> then, new Task());
        new CallbackTask(runner, source).run();
        assertFalse(runner.resultTask.isSuccessful());
        // Completing then afterwards passes "out" through to the result task.
        then.setResult("out");
        assertEquals("out", runner.resultTask.getResult());
        Exception boom = new Exception("boom");
        ContinuationRunner failed = new ContinuationRunner(task -> failing, new Task());
        new CallbackTask(failed, source).run();
        // A later failure of the returned task also reaches the result task.
        failing.setException(boom);
        assertSame(boom, failed.resultTask.getException());
        // A thrown exception becomes the failure, and a RuntimeExecutionException is unwrapped to
        // its Exception cause; with an Error as the cause the wrapper itself is kept.
        assertSame(boom, failure(task -> { throw boom; }, source));
        assertSame(boom, failure(task -> { throw new RuntimeExecutionException(boom); }, source));
        RuntimeExecutionException wrapped = new RuntimeExecutionException(new Error());
        assertSame(wrapped, failure(task -> { throw wrapped; }, source));
        // A null result from the continuation fails the task with this message.
        assertEquals("Continuation returned null", failure(task -> null, source).getMessage());
    }

    @Test
    public void taskListenerEntriesTellUnderTheirLockUnlessCleared() {
        Task done = new Task(), failed = new Task();
        done.setResult("r");
        failed.setException(new Exception("e"));
        // Entries use the direct executor and a null second argument; their listeners are set
        // afterwards so they can refer to the entry's own lock.
        CompleteListenerEntry complete = new CompleteListenerEntry(direct, null);
        // Records the task only when the call runs while the entry's lock is held, and null
        // otherwise.
        complete.listener = (OnCompleteListener) task -> told.add(Thread.holdsLock(complete.lock) ? task : null);
        SuccessListenerEntry success = new SuccessListenerEntry(direct, null);
        success.listener = (OnSuccessListener<Object>) result -> told.add(Thread.holdsLock(success.lock) ? result : null);
        ContinuationRunner runner = new ContinuationRunner(null, new Task());
        // The runner is the failure listener, so the failed task's exception shows up in the
        // runner's result task.
        FailureListenerEntry failure = new FailureListenerEntry(direct, runner);
        for (int round = 0; round < 2; round++) {
            new CallbackTask(complete, done).run();
            new CallbackTask(success, done).run();
            new CallbackTask(failure, failed).run();
            // Clearing the listeners makes the second round tell nothing.
            complete.listener = success.listener = failure.listener = null;
        }
        // One task and one result, neither of them null, so each listener ran once and under its
        // lock.
        assertEquals(Arrays.asList(done, "r"), told);
        assertSame(failed.getException(), runner.resultTask.getException());
    }

    @Test
    public void stateUpdateReachesEveryListenerOverACopy() {
        // Controller with no lock and no extractor loop; only its listener list is used here.
        AssetPackController packs = new AssetPackController(null, null);
        AssetPackState state = AssetPackState.b("pack", 4, 0, 10, 10, 1.0, 0);
        packs.listeners.add(new AssetPackStateUpdateListener() {
            @Override
            public void onStateUpdate(AssetPackState s) {
                // This listener removes itself while being notified; both listeners still get the
                // state, so the controller notifies over a copy of the list.
                packs.listeners.remove(this);
                told.add(s);
            }
        });
        packs.listeners.add(told::add);
        new CallbackTask(packs, state).run();
        assertEquals(Arrays.asList(state, state), told);
        // Only the self-removing listener is gone.
        assertEquals(1, packs.listeners.size());
    }

    @Test
    public void sessionUpdateThenTheExtractorLoop() {
        SessionState sessions = new SessionState();
        ArrayDeque<Object> queue = new ArrayDeque<>();
        // The first supplier hands out queued items one at a time and throws any queued extraction
        // exception.
        ExtractorLoop loop = new ExtractorLoop(() -> {
            Object next = queue.poll();
            if (next instanceof ExtractionException) {
                throw (ExtractionException) next;
            }
            return (ExtractionTask) next;
        }, () -> sessions, told::add, task -> { throw new IllegalStateException("bad"); }, told::add, told::add, told::add);
        AssetPackController packs = new AssetPackController(new SessionLock(), loop);
        // Six tasks of different kinds, numbered 1 to 6; the expected record leaves out the second
        // and the sixth.
        List<ExtractionTask> tasks = Arrays.asList(new ChunkTask(1), new VerifyTask(2), new PatchTask(3), new MergeTask(4), new CleanupTask(5), new ExtractionTask(6));
        queue.addAll(tasks);
        // After the tasks, the queue yields an extraction exception carrying 8, then a ninth task.
        queue.add(new ExtractionException("no next", 8));
        queue.add(new ChunkTask(9));
        Bundle update = new Bundle();
        update.putInt("session_id", 1);
        update.putInt("status", 2);
        // Recorded are the chunk, patch, merge and cleanup tasks; sessions 2 and 8 end up failed,
        // matching the verify task's number and the exception's, and the loop stops with the ninth
        // task still queued.
        new CallbackTask(packs, update).run();
        assertEquals(Arrays.asList(tasks.get(0), tasks.get(2), tasks.get(3), tasks.get(4)), told);
        assertEquals(new HashSet<>(Arrays.asList(2, 8)), sessions.failed);
        assertEquals(sessions.failed, loop.errors.keySet());
        assertFalse(loop.looping.get());
        // Repeating the same update, and then status 3 while the loop is marked as running, leaves
        // the ninth task in the queue.
        new CallbackTask(packs, update).run();
        update.putInt("status", 3);
        loop.looping.set(true);
        new CallbackTask(packs, update).run();
        assertEquals(1, queue.size());
        loop.looping.set(false);
        // An exception carrying -1 is pushed to the front; with status 4 it is consumed without
        // adding a failed session, and the ninth task stays queued.
        queue.push(new ExtractionException("no session", -1));
        update.putInt("status", 4);
        new CallbackTask(packs, update).run();
        assertEquals(2, sessions.failed.size());
        assertEquals(1, queue.size());
    }

    @Test
    public void intentReachesTheRelayedReceiver() {
        Intent intent = new Intent("relayed");
        // The relay passes its own context, the application, and the intent to the wrapped
        // receiver.
        new CallbackTask(new IntentRelay(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                told.add(context);
                told.add(received);
            }
        }), intent).run();
        assertEquals(Arrays.asList(app, intent), told);
    }

    @Test
    public void coreTaskEntriesTellUnlessCleared() {
        // The core task holds both a result and an exception, so each entry reports only the part
        // it is for.
        CoreTask task = new CoreTask();
        task.result = "r";
        task.exception = new Exception("e");
        ListenerEntry complete = new ListenerEntry((CompleteListener) told::add);
        ListenerEntry failure = new ListenerEntry((FailureListener) told::add);
        TaskCall success = new TaskCall(9);
        ListenerEntry result = new ListenerEntry(success);
        for (int round = 0; round < 2; round++) {
            new CallbackTask(complete, task).run();
            // The marker passed as third argument tells the failure run apart from the success
            // run.
            new CallbackTask(failure, task, new FailureMarker()).run();
            new CallbackTask(result, task, new SuccessMarker()).run();
            complete.listener = failure.listener = result.listener = null;
        }
        // The complete listener gets the task and the failure listener gets its exception; the
        // cleared second round adds nothing.
        assertEquals(Arrays.asList(task, task.exception), told);
        // The success path stores a task carrying the result in the TaskCall's value.
        assertEquals("r", ((Task) success.value).getResult());
    }

    /**
     * Job parameters whose work queue is a deque of the given items, and which record every item
     * passed to completeWork.
     */
    static final class Params extends JobParameters {
        final ArrayDeque<JobWorkItem> work;
        final List<JobWorkItem> completed = new ArrayList<>();

        Params(JobWorkItem... work) {
            super(null, null, 1, null, null, null, 0, false, false, false, null, null, null);
            this.work = new ArrayDeque<>(Arrays.asList(work));
        }

        @Override
        public JobWorkItem dequeueWork() {
            return work.poll();
        }

        @Override
        public void completeWork(JobWorkItem item) {
            completed.add(item);
        }
    }

    @Test
    public void configurationJobServiceDrainsItsWork() {
        ConfigurationJobService service = new ConfigurationJobService();
        // Task for the "configure" action that records the "key" extra.
        service.tasks.put("configure", new ConfigurationTask() {
            @Override
            public void run(Bundle extras) {
                told.add(extras.getString("key"));
            }
        });
        JobWorkItem handed = new JobWorkItem(new Intent("configure").putExtra("key", "value"));
        JobWorkItem other = new JobWorkItem(new Intent("other"));
        Params params = new Params(handed, other);
        // Both items are dequeued and completed in order; the item whose action has no task is
        // completed without running anything, and the job is not finished.
        new CallbackTask(service, params).run();
        assertEquals(Arrays.asList("value"), told);
        assertEquals(Arrays.asList(handed, other), params.completed);
        ShadowJobService shadow = Shadow.extract(service);
        assertFalse(shadow.getIsJobFinished());
        // A configure item without extras makes the job finish with a reschedule request, leaving
        // the second item in the queue.
        Params broken = new Params(new JobWorkItem(new Intent("configure")), other);
        new CallbackTask(service, broken).run();
        assertTrue(shadow.getIsJobFinished() && shadow.getIsRescheduleNeeded());
        assertEquals(1, broken.work.size());
    }
}
