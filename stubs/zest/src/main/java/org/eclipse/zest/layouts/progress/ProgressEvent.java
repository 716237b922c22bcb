/*
 * Stand-in for the Zest graph layouts (org.eclipse.zest.layouts): a layout progress report.
 */
package org.eclipse.zest.layouts.progress;

/**
 * How many of a layout's steps are done.
 */
public class ProgressEvent {

	private final int stepsCompleted;
	private final int totalNumberOfSteps;

	public ProgressEvent(int stepsCompleted, int totalNumberOfSteps) {
		this.stepsCompleted = stepsCompleted;
		this.totalNumberOfSteps = totalNumberOfSteps;
	}

	public int getStepsCompleted() {
		return stepsCompleted;
	}

	public int getTotalNumberOfSteps() {
		return totalNumberOfSteps;
	}
}
