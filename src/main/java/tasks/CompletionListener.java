/*
 * Passes each completed task, whatever its outcome, to ReviewFlowHandler.handleReviewTask by
 * running that call on executor rather than on the completing thread.
 */
package tasks;

import java.util.concurrent.Executor;

import app.item.rating.ReviewFlowHandler;

/**
 * Hands the completed review task to its ReviewFlowHandler on executor.
 */
public final class CompletionListener<T> implements OnCompleteListener {
    public final Executor executor;
    public final ReviewFlowHandler handler;

    public CompletionListener(Executor executor, ReviewFlowHandler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> handler.handleReviewTask(task));
    }
}
