/*
 * Turns each SplitService call into a request to the store's PackService. It wraps the arguments
 * in a Bundle and posts the work on a ServiceQueue. A TaskCall then completes when the service
 * answers through SyncCallback, or fails on a RemoteException. The package name and the queue are
 * fixed when the client is built.
 */
package app.install;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import tasks.TaskCall;

import java.util.List;
import java.util.Map;

import common.BaseTask;
import common.Logger;
import common.Provider;
import common.ServiceQueue;
import tasks.Task;

/**
 * The SplitService of the graph: each call is posted as a task on the connection to the store's
 * PackService.
 */
public final class ServiceClient implements SplitService {
    public static final Logger logger = new Logger("ServiceClient");

    public final Provider<Settings> settings;
    public final String packageName;
    public final ServiceQueue<PackService> connection;

    public ServiceClient(Provider<Context> context, Provider<Settings> settings) {
        this.settings = settings;
        // The context provider is asked here, once for the name and once for the queue, so it must
        // already give a valid context when the client is built.
        this.packageName = context.get().getPackageName();
        // Each ServiceClient opens its own queue to the pack service, so separate clients do not
        // share a connection.
        this.connection = new ServiceQueue<>(context.get(), PackService.DESCRIPTOR);
    }

    /** The options sent with each call; none are set. */
    public static Bundle options() {
        // A fresh, empty Bundle on each call, so no call can see options left by another.
        return new Bundle();
    }

    /** Each pack name with its version. */
    public static Bundle toBundle(Map<String, Long> versions) {
        // Each entry becomes a long under the pack name: {"a"=3} gives a bundle with "a" set to
        // 3L. An empty map gives an empty bundle, and a null version fails when it is unboxed.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Long> entry : versions.entrySet()) {
            bundle.putLong(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @Override
    public Task sync(Map<String, Long> versions) {
        // Posts the request and returns at once with the task held by TaskCall, before the service
        // has answered.
        TaskCall task = new TaskCall(9);
        connection.post(new SyncTask(this, task, versions, task));
        return (Task) task.value;
    }

    @Override
    public void cancel(List<String> packNames) {
        // Uses the same task type as sync but drops the task, so the caller learns nothing of the
        // outcome.
        TaskCall task = new TaskCall(9);
        connection.post(new SyncTask(this, task, packNames, task));
    }

    @Override
    public Task requestChunk(int sessionId, String packName, String chunkId, int index) {
        // The returned task completes with the service's answer bundle, through SyncCallback.
        return call("requestChunk", chunk(sessionId, packName, chunkId, index));
    }

    @Override
    public void refresh() {
        // Sent with an empty request; the returned task is dropped, as it also is in release,
        // notifyChunk and notifyPack.
        call("refresh", new Bundle());
    }

    @Override
    public void release(int sessionId) {
        Bundle request = new Bundle();
        request.putInt("session_id", sessionId);
        call("release", request);
    }

    @Override
    public void notifyChunk(int sessionId, String packName, String chunkId, int index) {
        call("notifyChunk", chunk(sessionId, packName, chunkId, index));
    }

    @Override
    public void notifyPack(int sessionId, String packName) {
        Bundle request = new Bundle();
        request.putInt("session_id", sessionId);
        request.putString("module_name", packName);
        call("notifyPack", request);
    }

    /**
     * Builds the request that names one chunk: session 7, pack "p", chunk "c", index 2 give
     * session_id=7, module_name="p", chunk_id="c" and chunk_number=2.
     */
    private static Bundle chunk(int sessionId, String packName, String chunkId, int index) {
        Bundle request = new Bundle();
        request.putInt("session_id", sessionId);
        request.putString("module_name", packName);
        request.putString("chunk_id", chunkId);
        request.putInt("chunk_number", index);
        return request;
    }

    private Task call(final String method, final Bundle request) {
        final TaskCall task = new TaskCall(9);
        // The remote call runs inside the posted task rather than here, so it uses the queue's
        // service at the time the queue runs the task.
        connection.post(new BaseTask(task) {
            @Override
            public void execute() {
                try {
                    // SyncCallback kind 1 marks a call made through call(); its onResult passes
                    // the raw answer bundle to the task.
                    connection.service.call(method, packageName, request, options(), new SyncCallback(ServiceClient.this, task, 1));
                } catch (RemoteException e) {
                    // The failure is logged with the method and request and then passed to the
                    // task, so waiting callers fail instead of hanging.
                    logger.error(e, "%s(%s)", method, request);
                    task.setException(new RuntimeException(e));
                }
            }
        });
        return (Task) task.value;
    }
}
