/*
 * Wraps the platform's default thread factory so billing worker threads get numbered names.
 */
package app.ads3;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory;
  public final AtomicInteger threadCount;

  public BillingThreadFactory() {
    this.defaultFactory = Executors.defaultThreadFactory();
    // Starts at 1, so the first thread is named PlayBillingLibrary-1 and the next
    // PlayBillingLibrary-2; getAndIncrement keeps numbers distinct across concurrent calls.
    this.threadCount = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    AtomicInteger count = this.threadCount;
    Thread newThread = this.defaultFactory.newThread(runnable);
    newThread.setName("PlayBillingLibrary-" + count.getAndIncrement());
    return newThread;
  }

}
