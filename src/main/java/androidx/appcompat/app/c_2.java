package androidx.appcompat.app;

import tasks.Task;

/**
 * Completion of a task: new c_2(9) makes a pending Task in b, c(e) fails it
 * and f(r) completes it with r.
 */
public final class c_2 {
    public final int a;
    public final Object b;

    public c_2(int a) {
        this.a = a;
        this.b = new Task();
    }

    /** a picks what b is: SignInOperation's kind of remote call and the object it captured. */
    public c_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    public void c(Exception exception) {
        ((Task) b).setException(exception);
    }

    public void f(Object result) {
        ((Task) b).setResult(result);
    }
}
