/*
 * b logs a line and then, only for a non-null context, builds three ThreadPoolExecutors whose core
 * and maximum sizes match and whose queues are PriorityBlockingQueues. It wraps each one in r8.a_2
 * and sets the three on the GlideBuilder as its source, disk-cache and animation executors. Each
 * pool gets a fresh r8.a_2.a_3, its own name and the shared r8.a_2.c_2.a, and the boolean passed
 * to r8.a_2.b_2 is false for the source pool and true for the other two.
 */
package com.zenretix.nearby.core.di;

import android.content.Context;
import android.text.TextUtils;

import c9.a_2;

import com.bumptech.glide.GlideBuilder;

import app.files.AppLog;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NIMIGlideModule extends a_2 {

  @Override
  public final void b(Context context, GlideBuilder builder) {

    AppLog.logValue("NIMIGlideModule applyOptions", "NIMIGlideModule");

    // With a null context, the builder is left as it came in.
    if (context != null) {

      // Source
      r8.a_2.a_3 threadCounter = new r8.a_2.a_3();

      // This count is fixed at four and does not depend on r8.a_2.d; since core equals maximum,
      // the 0 keep-alive never retires a thread.
      int sourceThreadCount = 4;

      r8.a_2.c_2 strategy = r8.a_2.c_2.a;

      // r8.a_2.d is only filled while it is zero, as min(4, available processors): 8 processors
      // give 4 and 2 give 2; the same check further down then finds it already set.
      if (r8.a_2.d == 0) {
        r8.a_2.d = Math.min(4, Runtime.getRuntime().availableProcessors());
      }

      String name = "Glide-Source";
      if (TextUtils.isEmpty(name)) {
        throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + name);
      }

      TimeUnit milliseconds = TimeUnit.MILLISECONDS;
      TimeUnit unit = milliseconds;

      // PriorityBlockingQueue orders tasks by natural ordering, so any Runnable that has to wait
      // for a busy thread must be Comparable, or queuing it throws ClassCastException.
      PriorityBlockingQueue<Runnable> priorityBlockingQueue = new PriorityBlockingQueue<Runnable>();

      ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(sourceThreadCount, sourceThreadCount,
          0L, unit, priorityBlockingQueue,
          new r8.a_2.b_2(threadCounter, name, strategy, false));

      r8.a_2 defaultThreadPoolExecutor = new r8.a_2(poolExecutor);
      builder.setSourceExecutor(defaultThreadPoolExecutor);

      // Disk cache
      r8.a_2.a_3 diskCacheThreadCounter = new r8.a_2.a_3();

      int diskCacheThreadCount = 2;

      if (TextUtils.isEmpty("Glide-DiskCache")) {
        throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "Glide-DiskCache");
      }

      ThreadPoolExecutor IoExecutor = new ThreadPoolExecutor(
          diskCacheThreadCount,
          diskCacheThreadCount,
          0L, unit,
          new PriorityBlockingQueue<Runnable>(),
          new r8.a_2.b_2(diskCacheThreadCounter, "Glide-DiskCache",
              strategy,
              true));

      r8.a_2 diskCacheThreadPoolExecutor = new r8.a_2(IoExecutor);
      builder.setDiskCacheExecutor(diskCacheThreadPoolExecutor);

      // Animation
      r8.a_2.a_3 animationThreadCounter = new r8.a_2.a_3();
      if (r8.a_2.d == 0) {
        r8.a_2.d = Math.min(4, Runtime.getRuntime().availableProcessors());
      }
      // With a single thread, animation tasks run one at a time.
      int animationThreadCount = 1;

      if (TextUtils.isEmpty("Glide-Animation")) {
        throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "Glide-Animation");
      }

      ThreadPoolExecutor animationExecutor = new ThreadPoolExecutor(animationThreadCount,
          animationThreadCount,
          0L,
          milliseconds,
          new PriorityBlockingQueue<Runnable>(),
          new r8.a_2.b_2(animationThreadCounter, "Glide-Animation",
              strategy, true));

      r8.a_2 animationThreadPoolExecutor = new r8.a_2(animationExecutor);
      builder.setAnimationExecutor(animationThreadPoolExecutor);
    }
  }
}
