package com.renmetec.cxviewer.prefixes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

/**
 * The path-prefix rules the path view uses to find a result's file in the workspace: a location the user
 * picked once maps the server's prefix to the local one, for every other file of that server project.
 */
public class PrefixesTest {

	@Test
	public void learnedPrefixResolvesOtherFilesOfTheProjectAndSurvivesSaveAndLoad() throws Exception {
		Prefixes prefixes = new Prefixes();
		// Learns the server prefix /srv/build/ and the local prefix /home/me/ws/ from the common
		// tail app/src/a/Login.java. Any /srv/build/... path of project 7 then maps under
		// /home/me/ws/.
		prefixes.add(7, "/srv/build/app/src/a/Login.java", "/home/me/ws/app/src/a/Login.java");

		// The expected path goes through FilePath so separators match the running system.
		assertEquals(new FilePath("/home/me/ws/app/src/b/Other.java").fullPathOnSystem(),
				prefixes.get(7, "/srv/build/app/src/b/Other.java"));
		assertNull("another server project has no mapping", prefixes.get(8, "/srv/build/app/src/b/Other.java"));
		assertNull("a path outside the learned prefix", prefixes.get(7, "/elsewhere/src/b/Other.java"));

		File file = File.createTempFile("prefixes", ".xml");
		file.deleteOnExit();
		prefixes.save(file);
		Prefixes loaded = new Prefixes();
		loaded.load(file);
		// This compares the learned content, not identity.
		assertEquals(prefixes, loaded);
	}

	@Test
	public void differentFileNamesTeachNothing() throws Exception {
		Prefixes prefixes = new Prefixes();
		// The file names differ, so no common tail exists and no prefix is learned.
		prefixes.add(7, "/srv/app/src/Login.java", "/home/me/app/src/Logout.java");
		assertNull(prefixes.get(7, "/srv/app/src/Login.java"));
	}

	@Test(expected = FilePath.IncorrectlyFormattedPathException.class)
	public void pathClimbingAboveItsStartIsRejectedAsIncorrectlyFormatted() throws Exception {
		// The path climbs above its start with "..", so it cannot be mapped.
		new Prefixes().get(7, "../src/Login.java");
	}
}
