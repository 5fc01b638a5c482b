package app.tasks;

public final class ChainedTask implements Runnable {

	// Prepares the host's handler, then passes it this task's stage and context.
	@Override
	public final void run() {
		host.handler.prepare();
		host.handler.process(step, context);
	}

	public final TaskHost host;
	public final TaskStage step;
	public final TaskContext context;
	/**
	 * Nothing is null-checked here; a null host makes run throw NullPointerException.
	 */
	public ChainedTask(TaskHost _host,TaskStage _step,TaskContext _context) {
		host = _host;
		step = _step;
		context = _context;
	}
}
