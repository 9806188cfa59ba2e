// Stand-in for the promotion SDK's core (third-party, not available): end of a worker's job.
package com.pridalio.android.analytics.common.interfaces;

/**
 * Told by a WorkerThread when its job has ended.
 */
public interface IScheduledJobListener {
	void completeScheduledJob(String jobName);
}
