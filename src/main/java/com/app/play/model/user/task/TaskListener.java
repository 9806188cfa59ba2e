package com.app.play.model.user.task;

/** Told when a task reaches its goal and its reward is given. */
public interface TaskListener {
	void onTaskCompleted(Task task);
}
