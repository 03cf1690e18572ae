/*
 * One-shot thread that ThreadManagerNative starts for a job whose socket select reported ready. A
 * normal finish returns the job through jobYields; a throw cleans up and calls
 * jobReceivedException, which marks the job stopped so it is not selected again.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.HODThread;

public class WorkerThreadNative extends HODThread {
  // package scope
  ThreadManagerNative manager = null;
  Job                 job;

  public WorkerThreadNative(ThreadManagerNative m, Job j) {
    manager = m;
    job = j;
  }

  public void run() {
    if (job == null)
      return;
    try {
      if (job.getContext() != null) {
        job.execute();
      }
      else
        System.out.println("WorkerThreadNative.doJob : Null context");
    } catch (Throwable t) {
      System.out.println("WorkerThreadNative received Exception : e");
      t.printStackTrace();
      try {
        job.cleanup();
      } catch (Throwable ignore) {
      }
      manager.jobReceivedException(this);
      job = null;
      return;
    }
    manager.jobYields(this);
    job = null;
  }
}
