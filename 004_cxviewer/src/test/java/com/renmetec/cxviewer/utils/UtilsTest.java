package com.renmetec.cxviewer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules the jobs and the comment views rely on.
 */
public class UtilsTest {

	@Test
	public void recognisesTheSessionExpiredError() {
		assertTrue(Utils.isSessionExpiredError("Session expired"));
		assertFalse(Utils.isSessionExpiredError("Project 3 does not exist"));
		assertFalse(Utils.isSessionExpiredError(null));
	}

	@Test
	public void splitsCommentsInStoredOrderWithoutEmptyOnes() {
		assertEquals(Arrays.asList("[ann]: first", "[bob]: second"),
				Utils.parseComments("\u00ff[ann]: first\u00ff \u00ff[bob]: second"));
		assertTrue(Utils.parseComments(null).isEmpty());
	}
}
