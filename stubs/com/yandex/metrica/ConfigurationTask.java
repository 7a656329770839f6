/*
 * Stand-in for AppMetrica's configuration task (the SDK is not served here): what is registered
 * for an intent action and run with a work item's extras.
 */
package com.yandex.metrica;

import android.os.Bundle;

public abstract class ConfigurationTask {
    public abstract void run(Bundle extras);
}
