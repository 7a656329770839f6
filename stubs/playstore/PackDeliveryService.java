/*
 * Stand-in for the Play Store's asset-pack delivery service, which is not on these machines.
 * It is an in-process binder for app.install.PackService: it keeps what it is sent and answers
 * each call through its callback from that. A test's own call to setFailing(true) makes every
 * call throw RemoteException.
 */
package playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.install.PackService;

import common.ServiceCallback;

public final class PackDeliveryService extends Binder implements PackService {
    public final List<Bundle> cancelled = new ArrayList<>();
    public final Bundle versions = new Bundle();
    private boolean failing;

    public PackDeliveryService() {
        attachInterface(this, DESCRIPTOR);
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void cancelDownloads(String packageName, List<Bundle> modules, Bundle options, ServiceCallback callback) throws RemoteException {
        check();
        cancelled.addAll(modules);
        Bundle answer = new Bundle();
        answer.putParcelableArrayList("cancelled", new ArrayList<>(modules));
        callback.onResult(answer);
    }

    @Override
    public void syncPacks(String packageName, Bundle versions, ServiceCallback callback) throws RemoteException {
        check();
        this.versions.putAll(versions);
        callback.onResult(new Bundle(this.versions));
    }

    @Override
    public void call(String method, String packageName, Bundle request, Bundle options, ServiceCallback callback) throws RemoteException {
        check();
        callback.onResult(new Bundle(request));
    }

    private void check() throws RemoteException {
        if (failing) {
            throw new RemoteException("pack service stand-in set to fail");
        }
    }
}
