/*
 * Declares a job that can be cancelled with a cause, iterate its child jobs, be awaited and report
 * its completed value.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends JobHandle {
    public static final Key KEY = Key.INSTANCE;

    public void cancel(CancellationException cause);

    public ChildJobIterator iterator();

    public Object await(Suspension continuation);

    public Object getCompleted();
}
