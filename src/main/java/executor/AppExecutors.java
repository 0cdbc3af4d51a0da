/*
 * A single shared instance, DEFAULT, whose one-thread executor runs submitted tasks in order.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Background executors: diskIo runs database work one task at a time, in order. */
public final class AppExecutors {
    public static final AppExecutors DEFAULT = new AppExecutors();

    public final Executor diskIo = Executors.newSingleThreadExecutor();
}
