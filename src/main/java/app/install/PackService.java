package app.install;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import common.ServiceCallback;

/**
 * The store's asset-pack service, reached through a ServiceQueue. Each call answers
 * through its callback.
 */
public interface PackService extends IInterface {
    /**
     * The descriptor ServiceClient opens its ServiceQueue with.
     */
    String DESCRIPTOR = "app.install.PackService";

    /**
     * The outcome comes back through callback, not through a return value.
     */
    void cancelDownloads(String packageName, List<Bundle> modules, Bundle options, ServiceCallback callback) throws RemoteException;

    /**
     * versions maps pack names to versions, as built by ServiceClient.toBundle.
     */
    void syncPacks(String packageName, Bundle versions, ServiceCallback callback) throws RemoteException;

    /** Every other pack operation, named by method. */
    void call(String method, String packageName, Bundle request, Bundle options, ServiceCallback callback) throws RemoteException;
}
