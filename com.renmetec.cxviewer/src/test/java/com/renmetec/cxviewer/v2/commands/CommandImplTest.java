/*
 * Runs a CommandImpl whose handleExecution throws and checks that the exception reaches the
 * model's notifyErrorHasOccurred as the same object, while updateModelState is never called. The
 * test records both outcomes in instance fields; JUnit creates a new test instance per test
 * method, so they start out null and false.
 */
package com.renmetec.cxviewer.v2.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.renmetec.cxviewer.v2.models.IModel;

import org.junit.Test;

/**
 * A command whose fetch fails reports the failure to its model and changes nothing.
 */
public class CommandImplTest {

	/**
	 * Set from the anonymous model and command, since those classes cannot assign to the test
	 * method's local variables.
	 */
	private Exception reported;
	private boolean updated;

	@Test
	public void reportsAFailedFetchToTheModel() {
		final Exception failure = new Exception("no server");
		IModel model = new IModel() {
			public void notifyErrorHasOccurred(Exception e) {
				reported = e;
			}
		};
		new CommandImpl<String>(null, model) {
			@Override
			protected String handleExecution() throws Exception {
				throw failure;
			}

			@Override
			protected void updateModelState(String result) {
				updated = true;
			}
		}.execute();

		// Checked by identity: the exception that was thrown must be the one reported, not a
		// wrapper.
		assertSame(failure, reported);
		assertFalse(updated);
	}
}
