/*
 * Keeps a shared stack of idle daemon worker threads. init pre-starts workers, and get takes one
 * or starts a new one when none is idle. Workers hand themselves back through recycle, or drop out
 * through remove. Every method locks the class, so one caller at a time changes the Vector.
 */
package com.ibm.eNetwork.HOD.common;

import java.util.Vector;

class ThreadPool {
  /**
   * Vector of available threads
   */
  static Vector available = new Vector();

  public synchronized static void init(int count) {
    Thread runningThread;

    for (int i = 0; i < count; i++) {
      runningThread = new ThreadPoolThread();
      runningThread.setDaemon(true);
      runningThread.start();
      available.addElement(runningThread);
    }
  }

  public static synchronized void recycle(ThreadPoolThread th) {
    available.addElement(th);
  }

  public static synchronized void remove(ThreadPoolThread th) {
    available.removeElement(th);
  }

  public static synchronized ThreadPoolThread get() {
    ThreadPoolThread result;
    int count = 0;
    // Takes from the end of the Vector, so the most recently recycled thread is reused first.
    if ((count = available.size()) > 0) {
      result = (ThreadPoolThread)available.elementAt(count-1);
      available.removeElementAt(count-1);
    }
    else {
      result = new ThreadPoolThread();
      result.setDaemon(true);
      result.start();
      // wait until the new thread is running
      result.waitForStarted();
    }
    return result;
  }
}
