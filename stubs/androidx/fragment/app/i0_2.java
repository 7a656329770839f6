/*
 * Stand-in for AppMetrica's work-item callback (i0_2 in the files, not a fragment class; the SDK
 * is not served here): told that the configuration task it was handed with is done, it completes
 * its work item.
 */
package androidx.fragment.app;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

import com.yandex.metrica.ConfigurationJobService;

public final class i0_2 implements Runnable {
    public final ConfigurationJobService service;
    public final JobParameters params;
    public final JobWorkItem work;

    public i0_2(ConfigurationJobService service, JobParameters params, JobWorkItem work) {
        this.service = service;
        this.params = params;
        this.work = work;
    }

    @Override
    public void run() {
        params.completeWork(work);
    }
}
