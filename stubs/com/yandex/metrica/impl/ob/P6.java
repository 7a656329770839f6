/*
 * Stand-in for AppMetrica's configuration task (impl.ob.P6 in the files; the SDK is not served
 * here): what is registered for an intent action and run with a work item's extras.
 */
package com.yandex.metrica.impl.ob;

import android.os.Bundle;

public abstract class P6 {
    public abstract void run(Bundle extras);
}
