/*
 * Commits SharedPreferences edits on one background thread, so callers never block and commits run
 * one at a time in the order submitted. apply builds the executor on first use and queues the
 * commit; shutdown drains it and clears it, so a later apply builds a new one.
 */
package com.drarolix.ctl.util;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class AWPreferencesHandler {

  private static ExecutorService executor;

  private AWPreferencesHandler() {
  }

  @Keep
  public static synchronized void apply(SharedPreferences.Editor editor) {
    createThreadPool();
    executor.execute(editor::commit);
  }

  private static void createThreadPool() {
    if (executor == null) {
      // Core size 0, maximum 1 and an unbounded queue give at most one worker thread, which exits
      // after 15 idle seconds.
      executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
          new NamedThreadFactory());
    }
  }

  public static synchronized void shutdown() {
    if (executor != null) {
      executor.shutdown();
      try {
        // Queued commits get one second to finish; then running work is interrupted and one more
        // second is allowed.
        if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
          executor.shutdownNow();
          if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
            System.err.println("AWPreferencesHandler: ExecutorService did not terminate");
          }
        }
      } catch (InterruptedException ie) {
        executor.shutdownNow();
        Thread.currentThread().interrupt();
      }
      // Cleared even if termination failed, so the next apply starts a fresh executor.
      executor = null;
    }
  }

  public static class NamedThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
      return new Thread(r, "AWPreferencesHandler");
    }

  }

}
