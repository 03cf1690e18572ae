/*
 * Pooled worker thread that sleeps on its own monitor until assignJob hands it a job, runs the
 * job, then reports back through the manager's jobYields. The constructor starts the thread and
 * blocks until run has set WAITING. kill sets KILL and notifies, which ends the loop.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.HODThread;

public class WorkerThread extends HODThread {
  // package scope
  ThreadManager       manager = null;
  public static final int NOT_INITIALIZED = -1;
  public static final int WAITING = 0;
  public static final int DOJOB = 1;
  public static final int KILL = 2;
  Job                 job;
  int                 state = NOT_INITIALIZED;
  TMLink              linkInQ = null;

  public WorkerThread(ThreadManager m) {
    manager = m;
    try {
      super.setName("WorkerThread");
    } catch (Throwable t) {}
    start();
    waitForInitialization();
  }

  private synchronized void waitForInitialization() {
    if (state != NOT_INITIALIZED)
      return;
    try {
      wait();
    } catch (InterruptedException e) {}
  }

  public synchronized void assignJob(Job j) {
    job = j;
    state = DOJOB;
    notify();
  }

  public void kill() {
    state = KILL;
    synchronized (this) {
      notify();
    }
  }

  /**
   * run holds this monitor except while in wait, so assignJob and kill block while a job executes,
   * and their notify reaches the thread while it waits.
   */
  public synchronized void run() {
    state = WAITING;
    notify();
    while (state != KILL) {
      try {
        wait();
      } catch (InterruptedException e) {
        manager.waitingThreadReceivedException(this);
        return;
      }
      switch (state) {
      case DOJOB:
        doJob(job);
        break;
      default:
        break;
      }
      job = null;
    }
  }

  private void doJob(Job job) {
    try {
      if (job.getContext() != null) {
        job.execute();
      } else
        System.out.println("WorkerThread.doJob : Null context");
    } catch (Throwable t) {
      // A failing job is cleaned up, then still goes to jobYields like a successful one.
      try {
        job.cleanup();
      } catch (Throwable ignore) {
      }
    }
    manager.jobYields(this);
  }
}
