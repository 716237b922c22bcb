package com.renmetec.cxviewer.v2.commands;

import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.IModel;

/**
 * A command that fetches a value and puts it into the model. The value is put into the model later
 * on the UI thread, once the thread dispatches it; a failure is reported to the model instead.
 *
 * @param <T> type of the fetched value
 */
public abstract class CommandImpl<T> implements Command {

	protected IModel model;
	private final EclipseWrapper eclipseWrapper;

	public CommandImpl(EclipseWrapper eclipseWrapper, IModel model) {
		this.eclipseWrapper = eclipseWrapper;
		this.model = model;
	}

	@Override
	public void execute() {
		final T result;
		// handleExecution runs on the calling thread, so a slow fetch blocks the caller; a failure
		// skips the UI update entirely.
		try {
			result = handleExecution();
		} catch (Exception e) {
			model.notifyErrorHasOccurred(e);
			return;
		}
		eclipseWrapper.asyncExec(new Runnable() {
			@Override
			public void run() {
				// Runs later on the UI thread; an exception thrown here is not passed to
				// notifyErrorHasOccurred.
				updateModelState(result);
			}
		});
	}

	protected abstract T handleExecution() throws Exception;

	protected abstract void updateModelState(T result);
}
