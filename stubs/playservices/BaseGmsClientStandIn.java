/*
 * Stand-in for Play services' BaseGmsClient, whose connection to a Play services service is not on
 * these machines. It is handed the service it is connected to: getService() gives it and
 * disconnect() drops it, after which getService() throws DeadObjectException.
 */
package playservices;

import android.os.DeadObjectException;

public abstract class BaseGmsClientStandIn {
    private Object service;

    protected BaseGmsClientStandIn(Object service) {
        this.service = service;
    }

    public synchronized Object getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    public synchronized void disconnect() {
        service = null;
    }
}
