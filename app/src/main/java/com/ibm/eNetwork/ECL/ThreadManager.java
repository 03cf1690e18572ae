/*
 * Runs a pool of worker threads that execute cooperative jobs: a job gives its thread back by
 * yielding, then waits in a "can run" queue or in one of several yielded levels until its
 * needToRun() says it is ready. Public calls such as addJob, jobCanRun and removeJob and the
 * worker callback jobYields only change the job's JobContext under its lock and post it to the
 * Requests double buffer. The single manager thread drains that buffer, moves job links between
 * canRunJobs, yieldedJobs, runnables and runningJobs, polls the waiting queues, and hands runnable
 * jobs to idle workers. Threads are added in batches up to the ceiling and trimmed back when few
 * jobs are active.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/*
   This Thread Manager is a general purpose light weight thread pool
   implementation that runs jobs which release their worker thread
   either by yielding (jobYields) or are queued again when they can
   run (jobCanRun). Blocking calls inside a job are not supported.

   Besides the queue of jobs that can run immediately, there are one or
   more levels of yielded queues. Yielded jobs are polled with needToRun();
   the first level is checked every time, the higher levels only every few
   sleep intervals, so that jobs waiting a long time for data do not waste
   CPU time.

   Idle worker threads above the floor are freed when there is little work.
*/
public class ThreadManager extends Thread implements ThreadManagerIntf {
	/**
	 * Request codes stored in JobContext.request; 0 means no request is queued, and NOTINQ doubles
	 * as the qstate for a job that sits in no list.
	 */
	public static final byte NOTINQ = 0;
	public static final byte ADD_JOB = 1;
	public static final byte JOB_YIELDS = 2;
	public static final byte JOB_CANRUN = 3;
	public static final byte REMOVE_JOB = 4;
	/**
	 * Jobs whose needToRun() returned true and that are waiting for a worker (qstate 2); only the
	 * manager thread touches this and the other job lists.
	 */
	TMListEnumerator runnables;
	/**
	 * Hand-off from caller threads to the manager thread; a job sits in it at most once, because
	 * callers enqueue only while context.request is 0 and otherwise just rewrite the request code.
	 */
	Requests requests;
	/**
	 * Each worker's linkInQ moves between these two lists; both lists and totalThreads are guarded
	 * by threadLock.
	 */
	TMList runningThreads, waitingThreads;
	Object threadLock;
	/**
	 * Jobs currently assigned to a worker (qstate 3), unlinked again in qjobYields or qjobEnded.
	 */
	TMList runningJobs;
	/**
	 * Jobs that asked to run soon (qstate 1); polled on every pass of the run loop, like yielded
	 * level 0.
	 */
	TMListEnumerator canRunJobs;
	/**
	 * Yielded jobs (qstate 4) grouped by job.yieldLevel, which must stay within 0..nlevel; level 0
	 * is polled every pass and the higher levels are polled less often.
	 */
	TMListEnumerator[] yieldedJobs;
	public static final int SLEEP_TIME = 100; // 100 ms
	public static final int SLEEP_THRESHOLD = 10000; // 10secs
	public static final int DEFAULT_CEILING = 100;
	public static final int DEFAULT_FLOOR = 10;
	/**
	 * The ceiling caps totalThreads when resourceAvailable grows the pool; the floor is the idle
	 * count below which freeExtraWaitingThreads stops trimming.
	 */
	int threadCeiling, threadFloor;
	int totalThreads;
	/**
	 * Growth step: resourceAvailable adds changeAmount + 1 workers at a time.
	 */
	int changeAmount;
	/**
	 * Milliseconds the manager waits for requests when none are queued; each such wait counts
	 * toward noSleeps.
	 */
	long sleepInterval;
	boolean initialized = false;
	/**
	 * Once set, every public entry point returns at once and the run loop stops all workers and
	 * exits.
	 */
	boolean killReceived = false;

	// state variables for currentLevel, nextLevel etc.
	private int currentLevel = 1;
	/**
	 * Pacing of the higher yielded levels: noSleeps counts empty waits, and the levels are polled
	 * once it reaches nextLevelCount, which advances by noSleepPerLevel (the pace).
	 */
	private int nextLevelCount = 0;
	private int noSleeps = 0;
	private int noSleepPerLevel = 0;

	/**
	 * Countdown of idle passes before trimming workers; resetting it after growth keeps new
	 * threads from being freed soon after they are made.
	 */
	private int maxAllocFreeCount = 500;
	private int currentAllocFreeCount = maxAllocFreeCount;

	/**
	 * Jobs added by qaddJob minus those ended by qjobEnded; used in the load ratio that decides
	 * whether idle threads are freed.
	 */
	private int totaljobs;

	/**
	 * Uses SLEEP_TIME, a single yielded level (nlevel 0) and a pace of 1, so only canRunJobs and
	 * yieldedJobs[0] are ever polled.
	 */
	public ThreadManager(int ceiling, int floor, int changeAmt) {
		runnables = new TMListEnumerator(new TMList());
		requests = new Requests(1024);
		runningThreads = new TMList();
		waitingThreads = new TMList();
		threadLock = new Object();
		runningJobs = new TMList();
		canRunJobs = new TMListEnumerator(new TMList());
		init(ceiling, floor, changeAmt, SLEEP_TIME, 0, 1);
	}

	public ThreadManager(int ceiling, int floor, int changeAmt, long sleepInt) {
		this(ceiling, floor, changeAmt, sleepInt, 0);
	}

	public ThreadManager(int ceiling, int floor, int changeAmt, long sleepInt, int nlevel) {
		this(ceiling, floor, changeAmt, sleepInt, nlevel, 1);
	}

	/**
	 * All lists must exist before init, because init starts the manager thread, which reads them
	 * right away.
	 */
	public ThreadManager(int ceiling, int floor, int changeAmt, long sleepInt, int nlevel, int pace) {
		runnables = new TMListEnumerator(new TMList());
		requests = new Requests(1024);
		runningThreads = new TMList();
		waitingThreads = new TMList();
		threadLock = new Object();
		runningJobs = new TMList();
		canRunJobs = new TMListEnumerator(new TMList());
		init(ceiling, floor, changeAmt, sleepInt, nlevel, pace);
	}

	/**
	 * Sets the limits and creates the first workers, then starts the manager thread and blocks
	 * until run() signals it is running.
	 */
	private void init(int ceiling, int floor, int changeAmt, long sleepInt, int nlevel, int pace) {
		// request thread access under the Netscape security manager
		try {
			// Under the "NS" security setting, the privilege is requested by reflection so that
			// the browser classes are needed only there; any failure is ignored.
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class cn = Class.forName("netscape.security.PrivilegeManager");
				Class[] arg = new Class[1];
				arg[0] = "".getClass();
				Method method = cn.getMethod("enablePrivilege", arg);
				Object[] obj = new Object[1];
				obj[0] = "UniversalThreadAccess";
				method.invoke(cn, obj);
			}
		} catch (Exception e) {
		}

		threadCeiling = ceiling;
		changeAmount = changeAmt;
		threadFloor = floor;

		// A non-positive floor becomes DEFAULT_FLOOR, and a ceiling below the given floor is
		// raised to that floor.
		if (floor <= 0)
			threadFloor = DEFAULT_FLOOR;
		if (threadCeiling < floor)
			threadCeiling = floor;

		sleepInterval = sleepInt;

		// Workers are made from the floor argument as passed, and the returned count becomes the
		// starting totalThreads.
		totalThreads = createWorkers(floor);
		try {
			super.setName("ThreadManager thread");
		}
		catch (Throwable e) {
		}

		// Must come before start(), because setDaemon throws IllegalThreadStateException on a live
		// thread; as a daemon, the manager does not keep the JVM alive.
		setDaemon(true);

		// nlevel + 1 lists: level 0 plus nlevel slower levels.
		yieldedJobs = new TMListEnumerator[nlevel + 1];
		for (int i = 0; i <= nlevel; i++)
			yieldedJobs[i] = new TMListEnumerator(new TMList());
		noSleepPerLevel = pace;
		// The first poll of the higher levels waits nlevel * pace sleeps; e.g. nlevel 2 and pace 5
		// give 10 empty waits.
		nextLevelCount = nlevel * noSleepPerLevel;

		totaljobs = 0;

		// Every field is set before start(), so the manager thread sees them;
		// waitForInitialization then holds the constructor until run() notifies.
		start();
		waitForInitialization();
	}

	/**
	 * Builds up to num workers and links each into waitingThreads; on the first exception it
	 * returns how many were made, so callers add the real count to totalThreads.
	 */
	private int createWorkers(int num) {
		int success = 0;
		while (success < num) {
			try {
				WorkerThread w = new WorkerThread(this);
				w.linkInQ = waitingThreads.addElement(w);
				success++;
			} catch (Exception e) {
				e.printStackTrace();
				return success;
			}
		}

		return num;
	}

	/**
	 * initialized is checked under the same monitor run() uses to set it and notify, so a notify
	 * sent before this wait is not missed.
	 */
	private synchronized void waitForInitialization() {
		if (initialized)
			return;
		try {
			wait();
		} catch (InterruptedException e) {
		}
	}

	// can be called by more than one thread in parallel
	public void addJob(Job job) {
		// May run on any thread; it changes only the job's context and the request queue, never
		// the job lists.
		if (killReceived)
			return;

		// First add: a new context starts stopped (5) and in no list, and ADD_JOB goes to the
		// front of the request queue so the first add is handled before appended requests.
		if (job.context == null) {
			job.context = new JobContext();
			synchronized(job.context){
				job.context.setState((byte)5,NOTINQ,null);
if (JobContext.STATEBUF) job.context.stateBuf.append("A1-["+job.context.state+","+job.context.qstate+"] ");
			job.context.request = ADD_JOB;
		
			requests.addRequest(job, false);
			}
			return;
		}

		JobContext context = job.context;
		synchronized (context) {
			// BEGIN SANITY CHECK
			if ((context.state != 5) && (context.state != 6)) {
				System.out.println("addJob 2-" + "IMPOSSIBLE job must be in STOPPED state");
if (JobContext.STATEBUF) job.context.stateBuf.append("A2-["+job.context.state+","+job.context.qstate+"] ");
			}
			// END SANITY CHECK

			if (context.state == 6) {
				/*
				   the job is still running; mark it restarted so that jobYields
				   adds it again instead of removing it
				*/
				job.context.restarted = true;
if (JobContext.STATEBUF) job.context.stateBuf.append("A3-["+job.context.state+","+job.context.qstate+"] ");
				return;
			}

			// With no request pending, the job is appended to the queue; qaddJob then moves it
			// from any list to the front of canRunJobs.
			if (context.request == 0) {
				requests.addRequest(job, true);
				job.context.request = ADD_JOB;
if (JobContext.STATEBUF) job.context.stateBuf.append("A4-["+job.context.state+","+job.context.qstate+"] ");
			} else {
				if (context.request != REMOVE_JOB) {
if (JobContext.STATEBUF) job.context.stateBuf.append("A5-["+job.context.state+","+job.context.qstate+"] ");
					System.out.println("addJob 3-" + "IMPOSSIBLE request must be REMOVE_JOB found " + context.request);
				}
				// A pending request (expected REMOVE_JOB) is already queued, so only its code is
				// switched, and the manager will add rather than end the job.
				job.context.request = ADD_JOB;
if (JobContext.STATEBUF) job.context.stateBuf.append("A6-["+job.context.state+","+job.context.qstate+"] ");
			}		
		}

	}

	// called internally from worker threads.
	void jobYields(WorkerThread w) {
		// Called on the worker's thread once the job gives up its thread; the manager does the
		// list moves later from the queued request.
		if (killReceived)
			return;

		Job j = w.job;
		// The worker goes to the front of waitingThreads, and runJob takes the first element, so
		// the most recently freed thread is reused first.
		synchronized (threadLock) {
			runningThreads.removeLink(w.linkInQ);
			waitingThreads.addLinkToFirst(w.linkInQ);
		}

		JobContext context = j.context;
if (JobContext.STATEBUF) j.context.stateBuf.append("Y");

		synchronized (context) {
			// BEGIN SANITY CHECK
			if (context.state == 5) {
if (JobContext.STATEBUF) j.context.stateBuf.append("1-IMPOSSIBLE ");
				System.out.println("jobYields 1-" + "IMPOSSIBLE. Cannot be STOPPED if not yielded");
			}
			// END SANITY CHECK

			if (context.state == 6) {
if (JobContext.STATEBUF) j.context.stateBuf.append("2");
				// The job was removed while running (6): now that it has yielded it becomes
				// stopped (5), and the queued request either ends it (REMOVE_JOB) or re-adds it
				// (ADD_JOB) if addJob was called meanwhile.
				context.state = 5;
				if (context.request == 0) {
if (JobContext.STATEBUF) j.context.stateBuf.append("a");
					requests.addRequest(j, true);
				} else {
if (JobContext.STATEBUF) j.context.stateBuf.append("b");
					if (context.request != REMOVE_JOB) {
if (JobContext.STATEBUF) j.context.stateBuf.append("I["+j.context.state+","+j.context.qstate+"] ");
						System.out.println("jobYields b-" + "IMPOSSIBLE request must be REMOVE_JOB found " + context.request);
					}
				}
				// The request code is set after the enqueue decision above, so a request already
				// queued is rewritten instead of queued twice.
				if (context.restarted) {
					context.restarted = false;
					context.request = ADD_JOB;
if (JobContext.STATEBUF) j.context.stateBuf.append("S ");
				} else {
					context.request = REMOVE_JOB;
if (JobContext.STATEBUF) j.context.stateBuf.append("D ");
				}

				return;
			}

			// BEGIN SANITY CHECK
			if (context.qstate == 1) {
if (JobContext.STATEBUF) j.context.stateBuf.append("2-IMPOSSIBLE ");
				System.out.println("jobYields 2-" + "IMPOSSIBLE ");
				return;
			}

			// END SANITY CHECK

			if (context.state != 3) {
				// State 3 (jobCanRun arrived while running) is kept, so qjobYields sends the job
				// to canRunJobs; a plain running job (1) becomes yielded (2).
				if (context.state != 1) {
if (JobContext.STATEBUF) j.context.stateBuf.append("3-IMPOSSIBLE ");
					System.out.println("jobYields 3-IMPOSSIBLE " + j.context.stateBuf.toString());
				}
				context.state = 2;
			}

			// Any earlier pending request is replaced by JOB_YIELDS, which keeps the job in the
			// request queue only once.
			if (context.request == 0) {
				context.request = JOB_YIELDS;
if (JobContext.STATEBUF) j.context.stateBuf.append("4-[2,!r] ");
				requests.addRequest(j, true);
			} else {
if (JobContext.STATEBUF) j.context.stateBuf.append("5-[2,r,c] ");
				context.request = JOB_YIELDS;
			}
		}
	}

	/**
	 * Callable from any thread; it only marks the context or queues JOB_CANRUN, which qjobCanRun
	 * uses to move a yielded job into canRunJobs.
	 */
	public void jobCanRun(Job j) {
		if (killReceived)
			return;

		JobContext context = j.context;
if (JobContext.STATEBUF) j.context.stateBuf.append("C");
		synchronized (context) {

			if ((context.state == 5) || (context.state == 6)
					|| (context.state == 4) || (context.request == JOB_CANRUN)
					|| (context.state == 3)) {
// Nothing to do when the job is stopped (5 or 6), already in canRunJobs (4), already flagged (3)
// or already has JOB_CANRUN queued.
if (JobContext.STATEBUF) j.context.stateBuf.append("1-("+j.context.state+","+j.context.qstate+","+j.context.request+") ");
				return;
			}

			// A running (1) or runnable (0) job is only flagged 3; when it later yields, jobYields
			// keeps state 3 and qjobYields puts it in canRunJobs instead of a yielded level.
			if ((context.state == 1) || (context.state == 0)) {
				context.state = 3;
if (JobContext.STATEBUF) j.context.stateBuf.append("2-(R,p)");
				return;
			}

			// A yielded job with no request gets JOB_CANRUN queued; if JOB_YIELDS is still
			// pending, setting state 3 makes qjobYields choose canRunJobs.
			if (context.request == 0) {
if (JobContext.STATEBUF) j.context.stateBuf.append("2-[!r,!m] ");
				context.request = JOB_CANRUN;
				requests.addRequest(j, true);
			} else {
				if (context.request != JOB_YIELDS) {
					System.out.println("jobCanRun in " + "IMPOSSIBLE request state " + context.request + "," + context.state + "," + context.qstate + " ");
if (JobContext.STATEBUF) j.context.stateBuf.append("3-["+context.qstate+" IMPOSSIBLE ");
				} else if (JobContext.STATEBUF) j.context.stateBuf.append("3-[r,m] ");
				context.state = 3;
			}
		}

	}

	/**
	 * Callable from any thread; it either rewrites a pending request, marks a running job 6, or
	 * queues REMOVE_JOB at the front of the request queue.
	 */
	public void removeJob(Job j) {
		if (killReceived)
			return;

		JobContext context = j.context;
if (JobContext.STATEBUF) j.context.stateBuf.append("D");
		synchronized (context) {
			// Already stopped: a pending ADD_JOB becomes REMOVE_JOB so the queued entry ends the
			// job; with no request there is nothing to do.
			if (context.state == 5) {
				if (context.request == 0) {
if (JobContext.STATEBUF) j.context.stateBuf.append("1 ");
				} else {
					if (context.request != ADD_JOB)
						System.out.println("removeJob in " + "IMPOSSIBLE request state " + context.request + "," + context.state + "," + context.qstate + " ");
if (JobContext.STATEBUF) j.context.stateBuf.append("1r ");
					context.request = REMOVE_JOB;
				}

			}

			else {
				if (context.request == 0) {
					/*
					   a running job is stopped when it yields; otherwise
					   the removal is queued
					 */
					if (context.state == 1 || context.state == 3) {
						// The job cannot leave its thread yet, so nothing is queued here;
						// jobYields turns 6 into 5 and queues the removal.
						context.state = 6;
if (JobContext.STATEBUF) j.context.stateBuf.append("2 ");
					} else {
if (JobContext.STATEBUF) j.context.stateBuf.append("3 ");
						context.request = REMOVE_JOB;
						context.state = 5;
						// Goes to the front so the removal is handled before requests appended
						// earlier.
						requests.addRequest(j, false);
					}
				} else {
					// a request is already queued -- change the state and the request
if (JobContext.STATEBUF) j.context.stateBuf.append("4 ");
					// The request already in the queue becomes REMOVE_JOB, so qjobEnded unlinks
					// the job from whatever list qstate names.
					context.request = REMOVE_JOB;
					context.state = 5;
				}
			}
		}
	}

	/**
	 * Only sets the flag; the run loop acts on it at the top of its next pass, which may be up to
	 * one sleep interval later.
	 */
	public void kill() {
		killReceived = true;
	}

	// called from waiting thread threads only
	void waitingThreadReceivedException(WorkerThread w) {
		// Drops a failed idle worker from the pool so that totalThreads keeps matching the threads
		// still listed.
		synchronized (threadLock) {
			waitingThreads.removeLink(w.linkInQ);
			totalThreads--;
		}
	}

	/**
	 * Manager loop: drain the current request buffer, collect jobs that need to run, trim idle
	 * threads when there is nothing to run, then hand runnable jobs to workers.
	 */
	public void run() {
		// request thread access under the Netscape security manager
	    try {
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class cn = Class.forName("netscape.security.PrivilegeManager");
				Class arg[] = new Class[1];
				arg[0] = "".getClass();
				Method method = cn.getMethod("enablePrivilege", arg);
				Object[] obj = new Object[1];
				obj[0] = "UniversalThreadAccess";
				method.invoke(cn, obj);
			}		
		} catch (Exception e) {
		}

		// Releases the constructor blocked in waitForInitialization.
		synchronized (this) {
			initialized = true;
			this.notify();
		}

		boolean exit = false;
		while (true) {
			if (killReceived) {
				killThreads();
				return;
			}
			// Waits up to sleepInterval when no requests are queued and returns null if none came;
			// a non-null list is the buffer just swapped out, which producers no longer write to.
			CQueue list = requests.getRequest();
			Job job;

			// The list is drained to empty before getRequest is called again, so it is empty when
			// the next swap makes it the active buffer.
			if (list != null)
				while (list.size() > 0) {
					job = (Job) list.removeFirst();

if (JobContext.STATEBUF)
                                                if (job.context != null)
                                                {
                                                        synchronized (job.context)
                                                        {
                                                                job.context.stateBuf.append(">q" + job.context.request + " ");
                                                        }
                                                }

					// requires the lock for the job context
					synchronized (job.context) {
						// Each q* handler first resets request to 0, so later calls from other
						// threads queue the job again instead of rewriting a code that was already
						// consumed.
						switch (job.context.request) {
							case ADD_JOB:
								qaddJob(job);
								break;

							case JOB_YIELDS:
								qjobYields(job);
								break;

							case JOB_CANRUN:
								qjobCanRun(job);
								break;

							case REMOVE_JOB:
								qjobEnded(job);
								break;

							default:
								break;
						}
					}
				}

			if (exit)
				break;

			// collect the jobs that can run (from the can run queue and the yielded queues)
			getJob();

			// Trimming is considered only on passes where no job is ready; freeExtraWaitingThreads
			// itself acts only every maxAllocFreeCount such passes.
			if (runnables.size() == 0)
				freeExtraWaitingThreads();

			// Runs once per runnable job; when the enumerator's cursor is on the list head it is
			// reset before peeking, and runJob removes or advances the current link.
			for (int i = runnables.size() - 1; i >= 0; i--) {
				if (runnables.curr == runnables.list.head) {
					runnables.reset();
					job = (Job) runnables.peekElement();
				} else
					job = (Job) runnables.peekElement();

				try {
					// false means no worker could be had even after trying to grow the pool, so
					// the rest stay in runnables for the next pass.
					if (!runJob(job, runnables.curr))
						// because there is a thread shortage, we cannot run any more jobs
						break;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Signals every worker in both lists under threadLock; the lists themselves are left as they
	 * are.
	 */
	private void killThreads() {
		synchronized (threadLock) {
			Enumeration e = waitingThreads.elements();
			while (e.hasMoreElements()) {
				((WorkerThread) e.nextElement()).kill();
			}

			e = runningThreads.elements();
			while (e.hasMoreElements()) {
				((WorkerThread) e.nextElement()).kill();
			}
		}
	}

	// returns false if because of resource deadlock, any more jobs cannot be run
	private boolean runJob(Job job, TMLink t) {
		// Gets an idle worker (growing the pool if none is idle), moves the job link from
		// runnables to runningJobs with state 1, qstate 3, then moves the worker to runningThreads
		// and gives it the job.
		WorkerThread w = null;

		TMLink t1 = null;
		synchronized (threadLock) {
			w = (WorkerThread) waitingThreads.firstElement();
			if (w == null) {
				// we need to check if any thread is available -- if not we need to free up resources...
				if (resourceAvailable()) {
					w = (WorkerThread) waitingThreads.firstElement();
				} else {
					// no thread can be made available, so we cannot run any more jobs
					runnables.nextElement(); // advancing the enumerator
					return false;
				}
			}
		}

		// the job may have been stopped meanwhile, so its state is checked under its lock
		synchronized (job.context) {
			// State 6 is reported and then falls through to be run like a normal job.
			if (job.context.state == 6) {
				System.out.println("runJob -" + "IMPOSSIBLE job should not be in STOPPED_PENDING_YIELD state when its not even running");
if (JobContext.STATEBUF) job.context.stateBuf.append("rI-["+job.context.state+","+job.context.qstate+"] ");
			}

			// A job stopped while it waited in runnables is just unlinked and set to no list; true
			// is returned, so the loop goes on and the idle worker stays free.
			if (job.context.state == 5) {
if (JobContext.STATEBUF) job.context.stateBuf.append("rS-[4,0]\n");
				runnables.removeCurrent();
				job.context.setState((byte) 5, (byte) 0, null);
				return true;
			}

			// we remove it from the canrun queue and put it into the running jobs queue
			t1 = runnables.removeCurrent();
			// The removed link object is reused in runningJobs and stored as context.linkInQ, so
			// qjobYields or qjobEnded can unlink it later.
			job.context.setState((byte) 1, (byte) 3, t1);
			runningJobs.addLinkToLast(t1);

if (JobContext.STATEBUF) job.context.stateBuf.append("r-[1,3]\n");
		}

		// The worker was taken only as firstElement above; it is moved to runningThreads here,
		// after the job has been committed.
		synchronized (threadLock) {
			waitingThreads.removeLink(w.linkInQ);
			runningThreads.addLinkToLast(w.linkInQ);
		}

		// hand the job to the worker thread
		w.assignJob(job);

		return true;
	}

	// returns false if task completely failed (i.e we are out of resources
	// it is called only when in runnables queue, before we run the job -- not
	// for any of the other queues
	private boolean resourceAvailable() {
		// Grows the pool only when no worker is idle; e.g. ceiling 100, 95 threads, changeAmount
		// 10: increment 11 is cut to 5, and if 5 are made totalThreads becomes 100.
		if (waitingThreads.size() == 0) {
			// if we are already at the ceiling, its not possible to run any more jobs
			if (totalThreads == threadCeiling) {
				System.out.println("!!!Warning-Running out of resources(" + totalThreads + ")");
				return false;
			}

			// add some more threads if possible

			int increment = changeAmount + 1;
			if (increment + totalThreads > threadCeiling)
				increment = threadCeiling - totalThreads;

			int newThreads = createWorkers(increment);
			totalThreads += newThreads;
			if (newThreads <= 0) {

				System.out.println("!!!Warning-Running out of resources(" + totalThreads + ")");
				return false;
			}
			// Restarting the countdown after growth delays any trimming for another
			// maxAllocFreeCount idle passes.
			currentAllocFreeCount = maxAllocFreeCount;
		}

		// resources available
		return true;
	}

	/**
	 * Every maxAllocFreeCount calls it frees a quarter of the idle workers (at least one), unless
	 * idle threads are at or below the floor or totaljobs/totalThreads is at least 0.5; e.g. 40
	 * idle, 60 total, 20 jobs gives 0.33, so 10 are killed and totalThreads becomes 50.
	 */
	private void freeExtraWaitingThreads() {
		if (currentAllocFreeCount > 0) {
			currentAllocFreeCount--;
		} else {
			synchronized (threadLock) {
				currentAllocFreeCount = maxAllocFreeCount;
				int currentWaitingThreads = waitingThreads.size();
				if (currentWaitingThreads <= threadFloor)
					return;

				if (((float) totaljobs / (float) totalThreads) >= 0.5)
					return;
				int difference = currentWaitingThreads / 4;
				if (difference == 0)
					difference = 1;

				for (int i = 0; i < difference; i++) {
					WorkerThread w = (WorkerThread) waitingThreads.firstElement();
					waitingThreads.removeLink(w.linkInQ);
					w.kill();
				}
				totalThreads -= difference;
			}
		}
	}

	/**
	 * Visits each element of q once, calling needToRun() on every job not stopped or running;
	 * ready jobs move to the end of runnables with state 0, qstate 2, and stopped ones (5, 6) stay
	 * until their REMOVE_JOB unlinks them.
	 */
	private void getJobFromQueue(TMListEnumerator q) {
		Job job;
		for (int i = q.size() - 1; i >= 0; i--) {
			TMLink t2;

			if (q.curr == q.list.head) {
				q.reset();
			}

			job = (Job) q.peekElement();
			boolean movedToNextElement = false;

			JobContext context = job.context;
			synchronized (context) {
				if ((context.state == 5) || (context.state == 6)) {

				} else if (context.state == 1) {
if (JobContext.STATEBUF) context.stateBuf.append("n2["+context.state+","+context.qstate+" IMPOSSIBLE ");
					System.out.println("getJobFromQueue " + context.state + "," + context.qstate + " " + "IMPOSSIBLE ");
				} else if (context.state == 6) {
if (JobContext.STATEBUF) context.stateBuf.append("n3["+context.state+","+context.qstate+" IMPOSSIBLE ");
					System.out.println("getJobFromQueue " + context.state + "," + context.qstate + " " + "IMPOSSIBLE ");
				} else {
					try {
						// needToRun() is called while holding the job context lock, so calls that
						// change this context from other threads wait until it returns.
						if (job.needToRun()) {
							t2 = q.removeCurrent();
if (JobContext.STATEBUF) context.stateBuf.append("n[1,2] ");
							context.setState((byte) 0,(byte) 2,t2);
							runnables.addLinkToLast(t2);

							movedToNextElement = true;
						}
					} catch (Throwable e) {
						// A job whose needToRun() throws is unlinked and marked stopped in no
						// list; totaljobs is not lowered here.
						e.printStackTrace();
						// a job whose needToRun fails is dropped from the queue
						q.removeCurrent();

if (JobContext.STATEBUF) context.stateBuf.append("t[1,2] ");
						context.setState((byte) 5,(byte) 0,null);
						movedToNextElement = true;
					}
				}

			}

			// removeCurrent already moved the cursor, so it is advanced only when the job stayed
			// in q.
			if (!movedToNextElement)
				q.nextElement();
		}
	}

	// moves the jobs that need to run into the runnables queue; the higher
	// yielded levels are only checked after enough sleep intervals
	private void getJob() {
		// canRunJobs and level 0 are polled on every pass; levels 1..currentLevel only once
		// noSleeps reaches nextLevelCount. With nlevel 2 and pace 5: level 1 at 10 sleeps, levels
		// 1–2 at 15, then the counters reset, so level 1 is polled every 5 sleeps and level 2
		// every 10.
		getJobFromQueue(canRunJobs);
		getJobFromQueue(yieldedJobs[0]);

		if (yieldedJobs.length == 1)
			return;
		if (noSleeps < nextLevelCount)
			return;
		for (int i = 0; i < currentLevel; i++)
			getJobFromQueue(yieldedJobs[i + 1]);

		currentLevel++;
		if (currentLevel == yieldedJobs.length) {
			currentLevel = 1;
			nextLevelCount = noSleepPerLevel;
			noSleeps = 0;

		} else {
			nextLevelCount += noSleepPerLevel;
		}

	}

	/**
	 * Moves the yielded job out of runningJobs: a job flagged 3 goes to canRunJobs at level 0, and
	 * any other goes to yieldedJobs at its current yieldLevel with state 2, qstate 4.
	 */
	private void qjobYields(Job j) {
		JobContext context = j.context;
		context.request = 0;

		// BEGIN SANITY CHECK
		if ((context.state == 5) || (context.state == 6)) {
if (JobContext.STATEBUF) j.context.stateBuf.append("y1["+j.context.state+","+j.context.qstate+"] IMPOSSIBLE ");
			System.out.println("qjobYields - IMPOSSIBLE. cannot be in STOPPED state when yielding");
			return;
		}

		// END SANITY CHECK


		// BEGIN SANITY CHECK
		if (context.qstate != 3) {
if (JobContext.STATEBUF) j.context.stateBuf.append("y2["+j.context.state+","+j.context.qstate+"]IMPOSSIBLE ");
                        System.out.println("qjobYields " + context.state + "," + context.qstate + " " + "IMPOSSIBLE ");
		}
		// END SANITY CHECK

		runningJobs.removeLink(context.linkInQ);
		// State 3 means jobCanRun came in while the job ran, so it skips the yielded levels and
		// waits only one pass before being polled again.
		if (context.state == 3) {
			// put the job in the most immediate run queue
			canRunJobs.addLinkToLast(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("y3(b4)["+j.context.state+","+j.context.qstate+"]  ");
			j.context.setState((byte) 4,(byte) 1,j.context.linkInQ);
			j.yieldLevel = 0;

		} else {
			// place in yielded
			yieldedJobs[j.yieldLevel].addLinkToLast(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("y4(b4)["+j.context.state+","+j.context.qstate+"]  ");
			j.context.setState((byte) 2, (byte) 4,j.context.linkInQ);
		}
	}

	/**
	 * Handles JOB_CANRUN: only a yielded job (2) is moved from its level to canRunJobs; a job
	 * already flagged 3 or one in state 0 or 1 is left alone, because jobYields and qjobYields
	 * route it later.
	 */
	private void qjobCanRun(Job j) {
		JobContext context = j.context;
		context.request = 0;
		// BEGIN SANITY CHECK
		if ((context.state == 5) || (context.state == 6)) {
if (JobContext.STATEBUF) j.context.stateBuf.append("c1["+j.context.state+","+j.context.qstate+"] IMPOSSIBLE");
			System.out.println("qjobYields - IMPOSSIBLE. cannot be in STOPPED state. removeJob would have set the request to REMOVE_JOB");
			return;
		}
		// END SANITY CHECK

		if (context.state == 3) {
if (JobContext.STATEBUF) j.context.stateBuf.append("c2["+j.context.state+","+j.context.qstate+"] ");
			return;
		}

		// yieldLevel is reset to 0 because the job now sits in canRunJobs, which is polled every
		// pass.
		if (context.state == 2) {
			yieldedJobs[j.yieldLevel].removeLink(context.linkInQ);
			canRunJobs.addLinkToLast(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("c4(b4)["+j.context.state+","+j.context.qstate+"]  ");
			j.context.setState((byte) 4,(byte) 1,j.context.linkInQ);
			j.yieldLevel = 0;
		}

		else if ((context.state == 1) || (context.state == 0)) {
		}

		else {
if (JobContext.STATEBUF) j.context.stateBuf.append("c5["+j.context.state+","+j.context.qstate+"] IMPOSSIBLE ");
			System.out.println("qjobCanRun-2 " + context.state + "," + context.qstate + " " + "IMPOSSIBLE " + context.stateBuf.toString());
		}
	}

	/**
	 * Unlinks the job from whichever list qstate names (none for 0), marks it stopped and in no
	 * list, and lowers the active-job count.
	 */
	private void qjobEnded(Job j) {
		JobContext context = j.context;
		context.request = 0;

if (JobContext.STATEBUF) j.context.stateBuf.append("e["+j.context.state+","+j.context.qstate+"] ");

		if (context.qstate == 1) {
			canRunJobs.removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("1");
		} else if (context.qstate == 4) {
			yieldedJobs[j.yieldLevel].removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("2");
		} else if (context.qstate == 3) {
			runningJobs.removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("3");
		} else if (context.qstate == 2) {
			runnables.removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("4");
		} else if (context.qstate == 0 && JobContext.STATEBUF) {
			j.context.stateBuf.append("5");
		}

		j.context.setState((byte) 5,(byte) 0,null);
if (JobContext.STATEBUF) j.context.stateBuf.append("-[4,0] ");


		totaljobs--;
	}

	/**
	 * Unlinks the job from any list it is in, then puts a new link at the front of canRunJobs so a
	 * freshly added or restarted job is polled first.
	 */
	private void qaddJob(Job j) {

		JobContext context = j.context;
		context.request = 0;
if (JobContext.STATEBUF) j.context.stateBuf.append("a");

if (JobContext.STATEBUF) j.context.stateBuf.append("R");
		if (context.qstate == 0) {
if (JobContext.STATEBUF) j.context.stateBuf.append("1");
		} else if (context.qstate == 1) {
			canRunJobs.removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("2");
		} else if (context.qstate == 4) {
			yieldedJobs[j.yieldLevel].removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("3");
		} else if (context.qstate == 3) {
			runningJobs.removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("4");
		} else if (context.qstate == 2) {
			runnables.removeLink(context.linkInQ);
if (JobContext.STATEBUF) j.context.stateBuf.append("5");
		}

if (JobContext.STATEBUF) j.context.stateBuf.append("[2,1] ");
		// addFirst creates a new link for j, and that link becomes context.linkInQ for later
		// unlinking.
		j.context.setState((byte) 4,(byte) 1,canRunJobs.addFirst(j));

		totaljobs++;
	}

	/**
	 * Debug dump of one session's transport job context, read under its lock so the state, qstate,
	 * request and history print as one snapshot; it always returns true.
	 */
	public static boolean search(ECLSession s) {

		JobContext context = s.getTransport().context;
		synchronized (context) {
			String device = s.GetDeviceName();

			System.out.println(
							device
								+ "["
								+ (new SimpleDateFormat("H:mm:ss:SSS")).format(new Date(System.currentTimeMillis()))
								+ "] jc=(s:"
								+ context.state
								+ ",qs:"
								+ context.qstate
								+ ",request:"
								+ context.request
								+ ",mcrq:"
								+ context.promoteFromYieldToCanRunQ
								+ ")"
								+ "-hist: "
								+ context.stateBuf.toString());
			System.out.println("state: " + context.stateBuf.toString());
		}
		return true;

	}

	/**
	 * Double buffer of pending jobs: producers fill requestsQ while the manager drains the other
	 * queue returned by getRequest.
	 */
	class Requests {
		private CQueue queue1, queue2, requestsQ;
		Requests(int initialSize) {
			queue1 = new CQueue(initialSize);
			queue2 = new CQueue(initialSize);
			requestsQ = queue1;
		}

		/**
		 * append puts the job at the tail; false puts it at the head, which addJob for new jobs
		 * and removeJob use so their request is handled first.
		 */
		synchronized void addRequest(Job job, boolean append) {
			if (append)
				requestsQ.addElement(job);
			else
				requestsQ.addFirst(job);

if (JobContext.STATEBUF) job.context.stateBuf.append("q> ");
		}

		// returns the filled queue and switches new requests to the other one
		synchronized CQueue getRequest() {
			// If the active queue is empty, it waits on this monitor for up to sleepInterval and
			// counts one sleep; if requests are then present, it returns the active queue and
			// points requestsQ at the other one.
			CQueue returnQ = null;

			if (requestsQ.size() == 0) {
				try {
					wait(sleepInterval);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				noSleeps++;
			}

			if (requestsQ.size() > 0) {
				returnQ = requestsQ;

				if (requestsQ == queue1)
					requestsQ = queue2;
				else
					requestsQ = queue1;
			}

			return returnQ;
		}
	}
}
