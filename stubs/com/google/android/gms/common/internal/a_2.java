/*
 * Stand-in for Play services' BaseGmsClient (a_2 in the files), whose connection to a Play
 * services service is not on these machines. It is handed the service it is connected to: u()
 * (getService) gives it and o() (disconnect) drops it, after which u() throws
 * DeadObjectException. c_2 and e_2 stand for its connection-progress and sign-out callbacks,
 * which the files only name.
 */
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;

public abstract class a_2 {
    private Object service;

    protected a_2(Object service) {
        this.service = service;
    }

    public synchronized Object u() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    public synchronized void o() {
        service = null;
    }

    public interface c_2 {
    }

    public interface e_2 {
    }
}
