/*
 * Runs RepeatTask instances repeatedly on one Timer owned by a lazily created singleton, and keeps
 * the scheduled tasks in a list. schedule refuses a task whose running flag is set, and cancel
 * stops the task, removes it and clears the flag.
 */
package app.schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import common.Logger;

/**
 * 任务调度类,计划好的任务
 * 
 */
public class TaskScheduler {
	public static volatile TaskScheduler instance;
	public static final Object LOCK=new Object();

	/**
	 * Double-checked locking: the volatile field plus the second null check under LOCK ensure only
	 * one instance is created.
	 */
	public static TaskScheduler getInstance() {
		if (instance==null) {
			synchronized (LOCK) {
				if(instance==null){
					instance=new TaskScheduler();
				}
			}
			
		}
		return instance;
	}

	public final Timer timer;
	public List<RepeatTask> tasks;

	public TaskScheduler() {
		timer=new Timer();
		tasks=new ArrayList<RepeatTask>();
	}

	public void schedule(RepeatTask task, long period) {
		timer.purge(); //清理任务
		if (task.running) {
			Logger.log("此任务正在执行，如果要重新开始请先调用stopSchedule()");
			return;
		}
		// The first run comes after 1 ms, then runs repeat every period ms at a fixed rate.
		timer.scheduleAtFixedRate(task, 1, period);
		tasks.add(task);
	}

	/**
	 * Null is ignored; otherwise it removes, cancels and resets running, then purges the timer
	 * queue.
	 */
	public void cancel(RepeatTask task) {
		if(task==null) return;
		tasks.remove(task);
		task.cancel();
		task.running=false;
		timer.purge();
	}
}
