/*
 * Runs a pool of daemon threads, each of which multiplexes many socket jobs through
 * NativeSocket.select and hands each ready job to a new WorkerThreadNative. Jobs enter through
 * addJob into newJobs and return through jobYields into yieldedJobs. The manager loop moves both
 * lists into workingYields, builds a descriptor array, selects, starts workers for ready
 * descriptors and parks the rest in yieldedJobs for the next pass. jobTable maps a descriptor back
 * to its job, and the context state (7 queued, 1 running, 5 stopped) decides whether a job is
 * selected, requeued or dropped.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.websphere.socket.NativeSocket;

public class ThreadManagerNative extends Thread implements ThreadManagerIntf {
  int                 iter = 0;

  /** round robin thread managers **/
  private static int  totalTM = -1;
  private static int  currentTM = -1;
  private static ThreadManagerNative[]  threadManagers = null;

  // indexed by socket descriptor
  Job[]               jobTable = new Job[66000];

  // used to wake the manager thread while it waits for jobs, instead of NativeSocket.wakeup()
  Object              waitLock = new Object();
  /**
   * Set only while the manager holds waitLock and is about to wait for jobs; wakeup reads it under
   * the same lock to choose between notify and the native wakeup.
   */
  boolean             waiting = false;
  // maintain three lists
  TMList              newJobs = new TMList();
  TMList              workingYields = new TMList();
  TMList              yieldedJobs = new TMList();

  int                 timeout;
  boolean             initialized = false;
  boolean             killReceived = false;

  int                 selector = -1;

  // at_once we can have this many ops
  int[]               sockets = new int[2048 + 0];
  /**
   * inArray holds the descriptors passed to select, with slot 0 reserved for the wakeup
   * descriptor; sockets receives the ready descriptors; run grows both when more jobs are queued
   * than fit.
   */
  int[]               inArray = new int[2048 + 0];

  /** create the thread managers used in round robin fashion */
  public static void initialize(int total, int timeout) {
    NativeSocket.initialize(total);
    threadManagers = new ThreadManagerNative[total];
    for (int c = 0; c < total; c++)
      threadManagers[c] = new ThreadManagerNative(c, timeout);
    totalTM = total;
    currentTM = 0;
  }

  /** get the next thread manager, rotating in round robin fashion */
  public static synchronized ThreadManagerNative getNextThreadManager() {
    // Picks the manager at currentTM, then advances with wraparound, so three managers are
    // returned as 0, 1, 2, 0; initialize must have run first, since threadManagers is null until
    // then.
    ThreadManagerNative tm = threadManagers[currentTM % totalTM];
    if (++currentTM == totalTM)
      currentTM = 0;
    return tm;
  }

  /** visible constructor */
  public ThreadManagerNative(int selector, int timeout) {
    this.selector = selector;
    this.timeout = timeout;
    try {
      super.setName("ThreadManagerNative thread");
    } catch (Throwable t) {}
    setDaemon(true);
    // The thread is started before waitForInitialization, so the constructor returns only after
    // run has set initialized; both use this object's monitor, so run's notify cannot be missed.
    start();
    waitForInitialization();
  }

  public int getSelector() {
    return selector;
  }

  public synchronized void waitForInitialization() {
    if (initialized)
      return;
    try {
      wait();
    } catch (InterruptedException e) {}
  }

  private void wakeup() {
    // If the manager is parked in waitLock.wait, a notify is enough; otherwise it is outside that
    // wait, and NativeSocket.wakeup is called for its selector.
    synchronized (waitLock) {
      if (waiting) {
        waitLock.notify();
        return;
      }
    }
    NativeSocket.wakeup(selector);
  }

  public void addJob(Job j) {
    if (killReceived) // this tm is stopped
      return;
    synchronized (newJobs) {
      // Each added job gets a fresh context in state 7 and its own link; the link is kept in the
      // context so that run, removeJob and jobYields all move this same link between lists.
      j.setContext(new JobContext());
      j.context.setState((byte) 7);
      TMLink link = new TMLink(j);
      newJobs.addLinkToLast(link);
      j.context.linkInQ = link;
      synchronized (jobTable) {
        // The entry lets run map a ready descriptor reported by select back to its job;
        // descriptors must be below 66000.
        jobTable[j.getFd()] = j;
      }
    }
    wakeup();
  }

  void jobYields(WorkerThreadNative w) {
    if (killReceived)
      return;
    synchronized (yieldedJobs) {
      // A job that removeJob marked stopped is not requeued, so it leaves the manager once its
      // worker finishes.
      if (w.job.context.state == 5) {
        return;
      }
      w.job.context.setState((byte) 7);
      yieldedJobs.addLinkToLast(w.job.context.linkInQ);
    }
    wakeup();
  }

  public void removeJob(Job j) {
    if (killReceived)
      return;

    if (j.context.state == 5)
      return;
    // Only marks the job: run drops it from its list and clears its jobTable entry on the next
    // pass, and a job that is running is dropped by jobYields instead.
    j.context.setState((byte) 5);
    j.context.stoppedWasSet = true;
  }

  public void jobCanRun(Job j) {
  }

  public void kill() {
    killReceived = true;
    NativeSocket.wakeup(selector);
  }

  void jobReceivedException(WorkerThreadNative w) {
    removeJob(w.job);
  }

  private void setWorkingYields() {
    synchronized (newJobs) {
      // Called from run with waitLock held; each list is moved under its own lock, the same lock
      // addJob and jobYields take.
      if (newJobs.size() > 0) {
        workingYields.linkList(newJobs);
        newJobs.removeAllElements();
      }
    }
    synchronized (yieldedJobs) {
      if (yieldedJobs.size() > 0) {
        workingYields.linkList(yieldedJobs);
        yieldedJobs.removeAllElements();
      }
    }
  }

  /* main loop starts here */
  public void run() {
    // Releases the constructor blocked in waitForInitialization.
    synchronized (this) {
      initialized = true;
      notify();
    }

    while (true) {
      try {
        // waiting is set and the lists are checked under waitLock, the lock wakeup takes, so a job
        // added between the check and waitLock.wait still gets its notify.
        synchronized (waitLock) {
          waiting = true;
          setWorkingYields();
          while (workingYields.size() == 0) {
            try {
              waitLock.wait();
            } catch (Exception e) {
              e.printStackTrace();
            }
            setWorkingYields();
          }
          waiting = false;
        }

        /**
         * make the call to select
         */
        TMListEnumerator tmle = new TMListEnumerator(workingYields);
        // add 1 for wakeup socket.
        int count = tmle.size() + 1;
        if (inArray.length < count) {
          // Grows both arrays when the jobs plus the wakeup slot exceed them; for count 3000 the
          // new length is 3000 + (3000 - 952) = 5048.
          inArray = new int[count + (count - (count % 1024))];
          sockets = new int[count + (count - (count % 1024))];
        }
        int index = 1; // skip 0 - for the wakeup fd

        Job job;
        JobContext context;
        int fd;

        // Runs once per job in workingYields; each pass either removes the current link or
        // advances, and it restarts from the head when the enumerator reaches it.
        for (int outer = 1; outer < count; outer++) {
          Object o = null;

          if ((tmle.curr == tmle.list.head)) {
            tmle.reset();
            job = (Job) tmle.peekElement();
          } else
            job = (Job) tmle.peekElement();

          context = job.context;
          fd = job.getFd();
          if (context.stoppedWasSet || context.state == 5) {
            tmle.removeCurrent();
            synchronized (jobTable) {
              // Clears the entry only if it still belongs to this job's context, so a newer job
              // registered on the same descriptor keeps its entry.
              if (context == jobTable[fd].context)
                jobTable[fd] = null;
            }
            continue;
          }
          if (context.state != 7) {
            System.out.println("bad state...:" + context.state + "(" + job.jobno + ")");
            tmle.removeCurrent();
            continue;
          }
          // Jobs with no descriptor or no table entry cannot be matched after select, so they are
          // dropped.
          if (fd == -1 || jobTable[fd] == null) {
            tmle.removeCurrent();
            continue;
          }
          inArray[index++] = fd;
          tmle.nextElement();
        }

        int status = 0;

        try {
          // A positive status is used as the count of ready descriptors written into sockets; if
          // select throws, status stays 0 and no worker starts on this pass.
          status = NativeSocket.select(selector, inArray, index, sockets, timeout);
        } catch (Exception e) {
          e.printStackTrace();
        }

        // start a worker for each ready socket
        if (status > 0) { // there are queued ops
          for (int c = status - 1; c >= 0; c--) {
            job = jobTable[sockets[c]];
            if (job != null) {
              context = job.context;
              // Taking the link out of workingYields keeps the running job from being merged back
              // below; its worker requeues it through jobYields when it is done.
              workingYields.removeLink(context.linkInQ);
              context.setState((byte) 1);
              new WorkerThreadNative(this, job).start();
            }
          }
        }

        // merge back yieldedJobs
        synchronized (yieldedJobs) {
          // Jobs that were not ready go to yieldedJobs, so the next pass picks them up again and
          // selects on them without waiting on waitLock.
          yieldedJobs.linkList(workingYields);
          workingYields.removeAllElements();
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }
};
