// Stand-in for Google Play services' com.google.android.gms.tasks.Task (a sign-in service):
// an already completed task holding either a result or an exception.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** Returns the result, or throws the stored exception if it is of the given type. */
    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        throw new IllegalStateException("Task failed", exception);
    }
}
