/*
 * A cancellation exception that carries the job it concerns. Equality and hashing use the message,
 * the job and the cause, and stack capture is skipped.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String str, Throwable th, Job job) {
        super(str);
        this.job = job;
        // The cause is set only when one is given, so a null cause leaves getCause() returning
        // null.
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JobCancellationException)) {
            return false;
        }
        JobCancellationException jobCancellationException = (JobCancellationException) other;
        return CoreUtils.areEqual(jobCancellationException.getMessage(), getMessage()) && CoreUtils.areEqual(jobCancellationException.job, this.job) && CoreUtils.areEqual(jobCancellationException.getCause(), getCause());
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // Uses the same three parts as equals, so equal exceptions hash alike. It expects a
        // non-null message and job; a null cause adds 0.
        int hashCode = ((message.hashCode() * 31) + this.job.hashCode()) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override // java.lang.Throwable
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
