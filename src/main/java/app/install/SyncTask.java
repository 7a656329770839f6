/*
 * Runs one remote call on the ServiceClient's bound service: cancelling downloads for a list of
 * module names, or syncing a map of pack versions. The constructor used picks the call, since the
 * List overload sets kind 0 and the Map overload sets kind 1, and execute dispatches on kind.
 * Results reach callback through the BinderCallback or SyncCallback passed to the service.
 */
package app.install;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.BaseTask;
import tasks.TaskCall;

public final class SyncTask extends BaseTask {
    // 0 cancels downloads of the listed modules, 1 syncs the given packs
    public final int kind;
    public final ServiceClient client;
    public final Object payload;
    public final TaskCall callback;

    /**
     * Chosen when the payload's static type is List; execute casts it to List<String> of module
     * names.
     */
    public SyncTask(
            final ServiceClient client,
            final TaskCall task,
            final List payload,
            final TaskCall callback) {
        super(task);

        this.kind = 0;
        this.client = client;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                List<String> modules = (List<String>) payload;
                // Each module becomes its own Bundle under the key module_name, in list order,
                // before the single cancelDownloads call.
                ArrayList<Bundle> bundles = new ArrayList<>(modules.size());
                for (String moduleName : modules) {
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name", moduleName);
                    bundles.add(bundle);
                }
                try {
                    client.connection.service.cancelDownloads(
                            client.packageName,
                            bundles,
                            ServiceClient.options(),
                            new BinderCallback<>(client, callback, (byte[]) null)
                    );
                } catch (RemoteException e) {
                    // The failure is logged together with the module list.
                    ServiceClient.logger.error(e, "cancelDownloads(%s)", payload);
                }
                return;
            }
            // Reached for kind 1 only.
            default:
                try {
                    client.connection.service.syncPacks(
                            client.packageName,
                            ServiceClient.toBundle((Map) payload),
                            new SyncCallback(client, callback, 0)
                    );
                } catch (RemoteException e) {
                    ServiceClient.logger.error(e, "syncPacks");
                    // The binder failure is wrapped in a RuntimeException and set on callback, so
                    // the failure reaches its task.
                    callback.setException(new RuntimeException(e));
                }
                return;
        }
    }

    /**
     * Chosen when the payload's static type is Map; execute converts it with
     * ServiceClient.toBundle.
     */
    public SyncTask(
            final ServiceClient client,
            final TaskCall task,
            final Map payload,
            final TaskCall callback) {
        super(task);

        this.kind = 1;
        this.client = client;
        this.payload = payload;
        this.callback = callback;
    }
}
