package com.ibm.eNetwork.HOD.common;

class ThreadPoolThread extends Thread {
  HODThread job = null;
  boolean started = false;
  boolean exited = false;

  /**
   * Wakes the worker. If it is busy or has not started waiting yet, the job is seen at the next
   * job==null check.
   */
  synchronized void assignJob(HODThread job) {
    if (exited) {
      // This thread has already left, so the job goes to a new worker.
      ThreadPoolThread t = new ThreadPoolThread();
      t.job = job;
      t.setDaemon(true);
      t.start();
      return;
    }
    this.job = job;
    notify();
  }

  synchronized void waitForStarted() {
    // run sets started and notifies under the same lock, so this check cannot miss the signal.
    if (!started) {
      try {
        wait();
      }
      catch (ThreadDeath t) {
        throw t;
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public void run() {
    synchronized(this) {
      started = true;
      notify();
    }
    while (true) {
      synchronized(this) {
        if (job == null) {
          try {
            // An idle thread is woken by assignJob or leaves after five minutes. A spurious wakeup
            // with no job also makes it leave.
            wait(5*60000); //wait a maximum of five minutes
          }
          catch (ThreadDeath t) {
            ThreadPool.remove(this);
            throw t;
          }
          catch (Throwable t) {
            t.printStackTrace();
          }
        }
        // A thread with no job removes itself from the pool before it ends; a job that still
        // reaches it afterwards is handed to a new thread.
        if (job == null) {
          //timed out waiting for work
          ThreadPool.remove(this);
          exited = true;
          return; //thread exits
        }
      }
      try {
        job.run();
      }
      catch (ThreadDeath t) {
        ThreadPool.remove(this);
        throw t;
      }
      catch (Throwable t) {
        t.printStackTrace();
      } 
      // end runs even if run threw anything other than ThreadDeath, and only then does the thread
      // go back to the pool.
      job.end();
      job = null;
      ThreadPool.recycle(this);
    }
  }
}
