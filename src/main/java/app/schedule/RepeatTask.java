/*
 * Wraps a TimerTask so that running is set to true each time the timer fires, just before execute
 * is called.
 */
package app.schedule;

import java.util.TimerTask;
import java.util.UUID;

/**
 * 封装java定时器任务,方便停掉定时器
 */
public abstract class RepeatTask extends TimerTask {
	public boolean running;
	public RepeatTask() {
		UUID.randomUUID().hashCode();
	}
	
	@Override
	public void run() {
		running=true;
		execute();
	}
	
	/**
	 * Subclasses put the repeated work here; the Timer calls it on its background thread.
	 */
	public abstract void execute();
}
