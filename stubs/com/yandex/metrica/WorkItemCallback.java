/*
 * Stand-in for AppMetrica's work-item callback (the SDK is not served here): told that the
 * configuration task it was handed with is done, it completes its work item.
 */
package com.yandex.metrica;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

public final class WorkItemCallback implements Runnable {
    public final JobParameters params;
    public final JobWorkItem work;

    public WorkItemCallback(ConfigurationJobService service, JobParameters params, JobWorkItem work) {
        this.params = params;
        this.work = work;
    }

    @Override
    public void run() {
        params.completeWork(work);
    }
}
