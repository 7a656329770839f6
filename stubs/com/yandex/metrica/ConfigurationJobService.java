/*
 * Stand-in for AppMetrica's ConfigurationJobService (the AppMetrica SDK is not served here), with
 * only what CallbackTask kind 13 uses: tasks holds the configuration task registered for each
 * intent action, and runner runs such a task with a work item's extras, then tells the callback it
 * was handed.
 * onStartJob drains the job's work as kind 13 does.
 */
package com.yandex.metrica;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.signin.CallbackTask;

public class ConfigurationJobService extends JobService {
    public final Runner runner = new Runner();
    public final Map<String, ConfigurationTask> tasks = new HashMap<>();

    @Override
    public boolean onStartJob(JobParameters params) {
        new CallbackTask(this, params).run();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /** Runs a configuration task, then tells done. */
    public static final class Runner {
        public void run(ConfigurationTask task, Bundle extras, Runnable done) {
            task.run(extras);
            done.run();
        }
    }
}
