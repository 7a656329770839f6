/*
 * A Runnable that carries one deferred callback, chosen by the constructor used: each constructor
 * records a kind code plus a target and payload, and run switches on that code to cast both back
 * and perform the matching step. The steps deliver task results, failures and completions to
 * listeners, chain continuations, produce an app set ID, relay a broadcast intent, notify asset
 * pack state listeners, run the asset extraction loop, drain a job's work queue and finish a
 * sign-in attempt. SignInClientImpl posts kind 1 instances to its Handler so that step runs on the
 * handler's thread.
 */
package app.signin;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.yandex.metrica.ConfigurationJobService;
import com.yandex.metrica.ConfigurationTask;
import com.yandex.metrica.WorkItemCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import appset.AppSetIdException;
import appset.AppSetIdStore;
import com.google.android.gms.appset.AppSetIdInfo;
import assetpack.AssetPackController;
import assetpack.ChunkTask;
import assetpack.CleanupTask;
import assetpack.ExtractionException;
import assetpack.ExtractionTask;
import assetpack.ExtractorLoop;
import assetpack.IntentRelay;
import assetpack.MergeTask;
import assetpack.PatchTask;
import assetpack.SessionLock;
import assetpack.SessionUpdateCall;
import assetpack.VerifyTask;
import common.AccountAccessor;
import common.ResolveAccountResponse;
import completion.CompleteListener;
import com.google.android.gms.common.ConnectionResult;
import coretasks.CoreTask;
import coretasks.FailureListener;
import coretasks.ListenerEntry;
import markers.FailureMarker;
import markers.SuccessMarker;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import signinservice.SignInResponse;
import tasks.CompleteListenerEntry;
import tasks.ContinuationRunner;
import tasks.FailureListenerEntry;
import tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import tasks.SuccessListenerEntry;
import tasks.Task;
import tasks.TaskCall;
import tasks.TaskCompletionSource;
import com.google.android.gms.tasks.RuntimeExecutionException;
import tasks.TaskExecutors;
import playservices.BaseGmsClientStandIn;

public class CallbackTask implements Runnable {
	
	/**
	 * Selects the branch in run: 1 to 9 match the constructors marked with those numbers, 10 to 12
	 * the ListenerEntry constructors, and 13 the job service constructor, which run handles in its
	 * default branch.
	 */
	public final int kind;
	/**
	 * Object-typed because the real class depends on kind; several constructors take the payload
	 * first, so check each constructor for which argument lands in which field.
	 */
	public final Object target;
	public final Object payload;
	
	/**
	 * Kind 13: run drains the job's queued work items.
	 */
	public CallbackTask(ConfigurationJobService target, JobParameters payload) {
		this.kind = 13;
		this.target = target;
		this.payload = payload;
	}
	
	/**
	 * The listener is checked and called while holding the entry's lock, so a null listener is
	 * skipped and the callback runs inside that lock.
	 */
	private final void notifyComplete() {
		synchronized (((ListenerEntry)target).lock) {
			if (((ListenerEntry)target).listener != null) {
				((CompleteListener)((ListenerEntry)target).listener).onComplete((CoreTask)payload);
			}
			return;
		}
	}
	
	/**
	 * The task's lock is nested inside the entry's lock only to read the stored exception;
	 * onFailure then runs with just the entry lock held.
	 */
	private final void notifyFailure() {
		synchronized (((ListenerEntry)target).lock) {
			if (((ListenerEntry)target).listener != null) {
				Exception e = null;
				CoreTask task = (CoreTask)payload;
				synchronized (task.lock) {
					e = task.exception;
				}				
				((FailureListener)((ListenerEntry)target).listener).onFailure(e);
			}
			return;
		}
	}
	
	/**
	 * Hands the core task's result straight to a TaskCall listener as its result.
	 */
	private final void notifyResult() {
		synchronized (((ListenerEntry)target).lock) {
			if (((ListenerEntry)target).listener != null) {
				((TaskCall)((ListenerEntry)target).listener).setResult(((CoreTask)payload).getResult());
			}
			return;
		}
	}
	
	public CallbackTask(ListenerEntry target, CoreTask payload) {
		this.kind = 10;
		this.target = target;
		this.payload = payload;
	}
	
	/**
	 * The marker arguments here and in the next constructor only select the overload; they are not
	 * stored.
	 */
	public CallbackTask(ListenerEntry target, CoreTask payload, FailureMarker marker) {
		this.kind = 11;
		this.target = target;
		this.payload = payload;
	}
	
	public CallbackTask(ListenerEntry target, CoreTask payload, SuccessMarker marker) {
		this.kind = 12;
		this.target = target;
		this.payload = payload;
	}
	// 1
	public CallbackTask(SignInClientImpl target, SignInResponse payload) {
		this.kind = 1;
		this.target = target;
		this.payload = payload;
	}
	// 2
	public CallbackTask(AppSetIdStore payload, TaskCompletionSource target) {
		this.kind = 2;
		this.payload = payload;
		this.target = target;
	}
	// 3
	public CallbackTask(ContinuationRunner target, Task payload) {
		this.kind = 3;
		this.target = target;
		this.payload = payload;
	}
	// 4
	public CallbackTask(CompleteListenerEntry target, Task payload) {
		this.kind = 4;
		this.target = target;
		this.payload = payload;
	}
	// 5
	public CallbackTask(FailureListenerEntry target, Task payload) {
		this.kind = 5;
		this.target = target;
		this.payload = payload;
	}
	// 6
	public CallbackTask(SuccessListenerEntry target, Task payload) {
		this.kind = 6;
		this.target = target;
		this.payload = payload;
	}
	// 7
	public CallbackTask(AssetPackController payload, AssetPackState target) {
		this.kind = 7;
		this.payload = payload;
		this.target = target;
	}
	// 8
	public CallbackTask(AssetPackController payload, Bundle target) {
		this.kind = 8;
		this.payload = payload;
		this.target = target;
	}
	// 9
	public CallbackTask(IntentRelay payload, Intent target) {
		this.kind = 9;
		this.payload = payload;
		this.target = target;
	}
	
	@Override
	public void run() {
		switch (this.kind) {
			default:
				ConfigurationJobService service = ((ConfigurationJobService)target);
				JobParameters params = (JobParameters)payload;
				// Each dequeued item whose intent action has a registered task goes to the runner
				// with a WorkItemCallback; items with no intent or an unknown action are completed
				// at once so the queue keeps moving, and a null from dequeueWork ends the loop.
				try {
					while (true) {
						final JobWorkItem work = params.dequeueWork();
						if (work == null) {
							return;
						}
						final Intent intent = work.getIntent();
						if (intent != null) {
							final String action = intent.getAction();
							final ConfigurationTask task = service.tasks.get(action);
							if (task != null) {
								service.runner.run(task, intent.getExtras(), new WorkItemCallback(service, params, work));
								continue;
							}
						}
						params.completeWork(work);
					}
				}
				catch (Throwable e) {
					// Any failure while draining finishes the job with a reschedule requested, so
					// the system runs it again later.
					service.jobFinished(params, true);
				}
				return;
			case 12:
				notifyResult();
				return;
			case 11:
				notifyFailure();
				return;
			case 10:
				notifyComplete();
				return;
			case 9:
				IntentRelay relay = (IntentRelay)payload;
				Intent relayedIntent = (Intent)target;
				relay.receiver.onReceive(relay.context, relayedIntent);
				return;
			case 8:
				AssetPackController controller = (AssetPackController)payload;
				final Bundle bundle = (Bundle)target;
				final SessionLock sessionLock = controller.sessionLock;
				// The session update runs under the session lock and its Boolean decides whether
				// the extractor loop runs; false skips the loop entirely.
				final Boolean updated = (Boolean) sessionLock.run((new SessionUpdateCall(sessionLock, bundle, 0)));
				if (updated) {
					final ExtractorLoop loop = controller.extractorLoop;
					Objects.requireNonNull(loop);
					ExtractorLoop.logger.log(Log.DEBUG, "Run extractor loop");
					// The compare-and-set lets only one thread run the loop at a time; a
					// concurrent caller logs a warning and returns while the active loop keeps
					// pulling tasks.
					if (loop.looping.compareAndSet(false, true)) {
						while (true) {
							ExtractionTask next;
							try {
								// The loop ends when the queue yields no task or throws while
								// producing one; that exception is logged, its session is marked
								// failed and reported when the id is not negative, then next
								// becomes null and the loop breaks.
								next = loop.taskQueue.next();
							}
							catch (ExtractionException failure) {
								ExtractorLoop.logger.log(Log.ERROR, "Error while getting next extraction task: %s", failure.getMessage());
								if (failure.sessionId >= 0) {
									loop.sessionState.get().markFailed(failure.sessionId);
									loop.handleError(failure.sessionId, failure);
								}
								next = null;
							}
							if ((next != null)) {
								// Each task goes to the handler for its type and an unknown type
								// is only logged; a handler exception fails just that task's
								// session and the loop moves on to the next task.
								try {
									if ((next instanceof ChunkTask)) {
										loop.chunkHandler.handle((ChunkTask)next);
									} else if ((next instanceof VerifyTask)) {
										loop.verifyHandler.handle((VerifyTask)next);
									} else if ((next instanceof PatchTask)) {
										loop.patchHandler.handle((PatchTask)next);
									} else if ((next instanceof MergeTask)) {
										loop.mergeHandler.handle((MergeTask)next);
									} else if ((next instanceof CleanupTask)) {
										loop.cleanupHandler.handle((CleanupTask)next);
									} else {
										ExtractorLoop.logger.log(Log.ERROR, "Unknown task type: %s", (next).getClass().getName());
									}
									continue;
								}
								catch (Exception ex) {
									ExtractorLoop.logger.log(Log.ERROR, "Error during extraction task: %s", ex.getMessage());
									loop.sessionState.get().markFailed((next).sessionId);
									loop.handleError((next).sessionId, ex);
									continue;
								}
							}
							break;
						}
						// Clearing the flag lets a later run start the loop again.
						loop.looping.set(false);
					} 
					else {
						ExtractorLoop.logger.log(Log.WARN, "runLoop already looping; return");
					}
				}
				return;
			case 7:
				AssetPackController packs = (AssetPackController)payload;
				AssetPackState state = (AssetPackState)target;
				synchronized (packs) {
					// Iterates a copy of the listener set while synchronized on the controller, so
					// a listener that registers or unregisters during onStateUpdate does not
					// disturb the iteration.
					Iterator iterator = new HashSet(packs.listeners).iterator();
					while (iterator.hasNext()) {
						((AssetPackStateUpdateListener) iterator.next()).onStateUpdate((state));
					}
				}
				return;
			case 6:
				// As with the core-task kinds, the listener is read and invoked under its entry's
				// lock and skipped when null.
				synchronized (((SuccessListenerEntry)target).lock) {
					if (((SuccessListenerEntry)target).listener != null) {
						((OnSuccessListener)((SuccessListenerEntry)target).listener).onSuccess(((Task)payload).getResult());
					}
					return;
				}
			case 5:
				// The failure listener here is a ContinuationRunner: the failed task's exception,
				// which must be non-null, is set on the runner's result task.
				synchronized (((FailureListenerEntry)target).lock) {
					if (((FailureListenerEntry)target).listener != null) {
						Exception exception = ((Task)payload).getException();
						Objects.requireNonNull(exception, "null reference");
						((ContinuationRunner)((FailureListenerEntry)target).listener).resultTask.setException(exception);
					}
					return;
				}
			case 4:
				synchronized (((CompleteListenerEntry)target).lock) {
					if (((CompleteListenerEntry)target).listener != null) {
						((OnCompleteListener)((CompleteListenerEntry)target).listener).onComplete((Task)payload);
					}
					return;
				}
			case 3:
				ContinuationRunner runner = ((ContinuationRunner)target);
				Task task = (Task)payload;
				Task then;
				try {
					// Both kinds of failure go to the result task. A RuntimeExecutionException is
					// unwrapped to its cause when the cause is an Exception.
					then = (Task)runner.continuation.then(task);
				}
				catch (RuntimeExecutionException e) {
					if (e.getCause() instanceof Exception) {
						runner.resultTask.setException((Exception)e.getCause());
					} else {
						runner.resultTask.setException(e);
					}
					return;
				}
				catch (Exception error) {
					runner.resultTask.setException(error);
					return;
				}
				// A null continuation result fails the result task with a NullPointerException;
				// otherwise the runner is registered as success, failure and cancel listener on
				// the returned task, so it is told of that task's outcome.
				if (then == null) {
					runner.resultTask.setException(new NullPointerException("Continuation returned null"));
				} else {
					Executor executor = TaskExecutors.direct;
					then.addOnSuccessListener(executor, runner);
					then.addOnFailureListener(executor, runner);
					then.addOnCanceledListener(executor, runner);
				}
				return;
			case 2:
				AppSetIdStore store = (AppSetIdStore)payload;
				TaskCompletionSource completion = (TaskCompletionSource)target;
				// The stored ID is reused while the current time is at or before the stored
				// expiry, and each reuse extends the expiry; with expiry 5000, a time of 5000
				// reuses it and 5001 generates a new one.
				String appSetId = AppSetIdStore.preferences(store.context).getString("app_set_id", null);
				long expiry = store.getExpiryTime();
				AppSetIdInfo info;
				try {
					if ((appSetId != null) && (System.currentTimeMillis() <= expiry)) {
						AppSetIdStore.refreshExpiry(store.context);
					} else {
						// A new random UUID replaces a missing or expired ID: the ID is committed,
						// the expiry refreshed, then the creation time committed; a failed commit
						// logs, throws AppSetIdException and fails the task, leaving any earlier
						// write in place.
						appSetId = UUID.randomUUID().toString();
						Context context = store.context;
						if (!((AppSetIdStore.preferences(context).edit()).putString("app_set_id", (appSetId))).commit()) {
							String packageName = String.valueOf(context.getPackageName());
							Log.e("AppSet", packageName.length() != 0
									? "Failed to store app set ID generated for App ".concat(packageName)
									: new String("Failed to store app set ID generated for App "));
							throw new AppSetIdException("Failed to store the app set ID.");
						}
						AppSetIdStore.refreshExpiry(context);
						if (!((AppSetIdStore.preferences(context).edit()).putLong("app_set_id_creation_time", System.currentTimeMillis())).commit()) {
							String packageName = String.valueOf(context.getPackageName());
							Log.e("AppSet", packageName.length() != 0
									? "Failed to store app set ID creation time for App ".concat(packageName)
									: new String("Failed to store app set ID creation time for App "));
							throw new AppSetIdException("Failed to store the app set ID creation time.");
						}
					}
					info = new AppSetIdInfo((appSetId), AppSetIdInfo.SCOPE_APP);
				}
				catch (AppSetIdException storeError) {
					completion.task.setException(storeError);
					return;
				}
				completion.task.setResult(info);
				return;
			case 1:
				// Whichever outcome is reported, this branch ends by disconnecting the sign-in
				// client, unless a null check throws first.
				SignInClientImpl client = ((SignInClientImpl)target);
				SignInResponse response = ((SignInResponse)payload);
				// The outer result covers the sign-in call itself; only when it succeeds is the
				// resolve account response, which must then be non-null, examined.
				final ConnectionResult result = response.connectionResult;
				if (result.isSuccess()) {
					final ResolveAccountResponse accountResponse = response.resolveAccountResponse;
					Objects.requireNonNull(accountResponse, "null reference");
					final ConnectionResult accountResult = accountResponse.connectionResult;
					if (accountResult.isSuccess()) {
						SignInListener callbacks = client.callbacks;
						AccountAccessor accessor = accountResponse.getAccountAccessor();
						Set<Scope> scopes = client.scopes;
						ClientConnection connection = (ClientConnection)callbacks;
						Objects.requireNonNull(connection);
						// A successful response missing the accessor or the client's scopes is
						// treated as a failure with SIGN_IN_REQUIRED.
						if (accessor == null || scopes == null) {
							Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
							connection.onSignInFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
						}
						else {
							// Accessor and scopes are stored on the connection; the client
							// receives them at once only if the connection is already ready.
							connection.accountAccessor = accessor;
							connection.scopes = scopes;
							if (connection.ready) {
								connection.client.onSignInSuccess(accessor, scopes);
							}
						}
					}
					else {
						String description = String.valueOf(accountResult);
						Exception trace = new Exception();
						Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), (Throwable)trace);
						((ClientConnection)client.callbacks).onSignInFailed(accountResult);
					}
				} 
				else {
					((ClientConnection)client.callbacks).onSignInFailed(result);
				}
				((BaseGmsClientStandIn)client.signInClient).disconnect();
		}
	}
}
