/*
 * requestStart starts the thread and blocks until run() has made the Handler and recorded the
 * thread id. execute runs a task inline when called on that thread; otherwise it posts the task.
 * requestStop drops queued work and posts a quit. execute does nothing, apart from logging, unless
 * requestStart ran first.
 */
package com.zenvevio.lib.analyes.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

// Runs tasks on its own looper thread; posts arriving within delayTime of the
// last immediate post replace each other and run once after delayTime.
public class LooperExecutor extends Thread implements Executor {
  // Object used to signal that looper thread has started and Handler instance
  // associated with looper thread has been allocated.
  private final Object looperStartedEvent = new Object();
  /**
   * Assigned on the looper thread and read by the thread waiting in requestStart. Both accesses
   * happen under looperStartedEvent.
   */
  private Handler handler = null;
  private boolean running = false;
  /**
   * execute compares the current thread with this id to detect calls made from the looper thread
   * itself.
   */
  private long threadId;
  /**
   * Milliseconds of the last immediate post; 0 means none has happened yet.
   */
  private long startTime;

  private long delayTime = 500L;
  private Runnable currentRunnable;

  @Override
  public void run() {
    // Must come before new Handler(), because the no-argument Handler binds to the current
    // thread's Looper.
    Looper.prepare();
    Log.e("LooperExecutor", "Looper thread prepare.");
    synchronized (looperStartedEvent) {
      Log.e("LooperExecutor", "Looper thread started.");
      handler = new Handler();
      threadId=Thread.currentThread().getId();
      // Wakes requestStart, which waits until handler is non-null.
      looperStartedEvent.notifyAll();
    }
    // Blocks this thread processing messages until quit is called from requestStop.
    Looper.loop();
  }

  public void requestStart() {
    synchronized(this) {
      if (running) {
        return;
      }
      running = true;
      handler = null;
      // run() assigns handler asynchronously on the new thread, so the wait below is needed before
      // execute can post.
      start();
      // Wait for Hander allocation.
      synchronized (looperStartedEvent) {
        boolean interrupted = false;
        // The loop re-waits after spurious wakeups and interruptions until the handler exists.
        while (handler == null) {
          try {
            Log.e("LooperExecutor", "looper wait");
            looperStartedEvent.wait();
          }
          catch (Exception e) {
            Log.e("LooperExecutor", "looper wait interrupted");
            interrupted = true;
          }
        }
        // Restores the caller's interrupt flag that was swallowed while waiting.
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  public synchronized void requestStop() {
    if (!running) {
      return;
    }
    running = false;
    // Removes every pending task, including delayed ones, so they never run before the quit.
    handler.removeCallbacksAndMessages(null);
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Runs on the looper thread; quitting ends Looper.loop() and with it run().
        Looper.myLooper().quit();
        Log.e("LooperExecutor", "Looper thread finished.");
      }
    });
  }

  @Override
  public synchronized void execute(Runnable runnable) {
    if (!running) {
      Log.e("LooperExecutor", "Running looper executor without calling requestStart()");
      return;
    }

    // A call already on the looper thread runs at once and skips the throttle.
    if (Thread.currentThread().getId() == threadId) {
      Log.e("LooperExecutor", "runnable  run   thredId = "+threadId);
      runnable.run();
    }else{

      Log.e("LooperExecutor", "post runnable thredId = "+threadId);

      long nowTime = System.currentTimeMillis();
      // Worked example with delayTime 500: a post at t=1000 runs at once and sets startTime to
      // 1000. A post at 1300 clears the queue and is delayed to 1800. A post at 1400 replaces it,
      // delayed to 1900. A post at 1600 is more than 500 after 1000, so it posts at once.
      // startTime changes only in this branch, so the window counts from the last immediate post.
      if(0==startTime ||(nowTime-startTime)>delayTime){

        handler.post(runnable);
        startTime = nowTime;
      }else if((nowTime-startTime)<=delayTime){

        currentRunnable = runnable;
        // Clears every queued message, including an immediate post that has not run yet, so only
        // the newest task survives.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(currentRunnable, delayTime);
      }


    }
  }
}
