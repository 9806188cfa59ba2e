// Stand-in for the promotion SDK's core (third-party, not available): a named job on its own thread.
package com.pridalio.android.analytics.common.job;

import com.pridalio.android.analytics.common.interfaces.IScheduledJobListener;

/**
 * start() runs execute() on a new thread; the subclass calls close() when the job ends, which tells
 * the listener.
 */
public abstract class WorkerThread {
	protected String mName;
	protected final Object mLock = new Object();
	protected volatile boolean mRunning;
	protected volatile boolean mTerminationReserved;
	protected Thread mThread;

	private volatile IScheduledJobListener listener;

	public void setScheduledJobListener(IScheduledJobListener listener) {
		this.listener = listener;
	}

	public void start() {
		mRunning = true;
		mThread = new Thread(new Runnable() {
			public void run() {
				execute();
			}
		}, mName);
		mThread.start();
	}

	public abstract void execute();

	public abstract void stop();

	protected void close() {
		mRunning = false;
		IScheduledJobListener l = listener;
		if (l != null)
			l.completeScheduledJob(mName);
	}
}
