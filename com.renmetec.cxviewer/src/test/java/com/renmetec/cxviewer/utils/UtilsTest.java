/*
 * Checks three helpers of Utils: telling the server's session-expired message apart from other
 * errors, splitting a stored remark history into entries, and finding the project files that best
 * match a reported path. The last test needs no workspace. It builds an IProject from dynamic
 * proxies whose resource walk visits a fixed list of files, and every other call on the project or
 * its files throws.
 */
package com.renmetec.cxviewer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The rules the jobs and the comment views rely on.
 */
public class UtilsTest {

	@Test
	public void recognisesTheSessionExpiredError() {
		// Only the session message counts; another server error and null both give false, with no
		// exception for null.
		assertTrue(Utils.isSessionExpiredError("Session expired"));
		assertFalse(Utils.isSessionExpiredError("Project 3 does not exist"));
		assertFalse(Utils.isSessionExpiredError(null));
	}

	@Test
	public void splitsCommentsInStoredOrderWithoutEmptyOnes() {
		// Entries are split at the separator character; the one made of a single space is dropped,
		// and the order of the input is kept.
		assertEquals(Arrays.asList("[ann]: first", "[bob]: second"),
				Utils.parseComments("\u00ff[ann]: first\u00ff \u00ff[bob]: second"));
		assertTrue(Utils.parseComments(null).isEmpty());
	}

	/**
	 * The look-up by which the path view finds the file of a chosen path node in a project.
	 */
	@Test
	public void closestPathsAreTheFilesOfTheReportedNameBestMatchFirst() {
		// Two of the three files are named Db.java. The search path "src/shop/Db.java" matches all
		// three trailing segments of /Shop/src/shop/Db.java but only the file name of
		// /Shop/lib/Db.java, so that one comes second. Mail.java is not returned at all.
		IProject shop = project("/Shop/lib/Db.java", "/Shop/src/shop/Mail.java", "/Shop/src/shop/Db.java");
		List<IFile> found = Utils.getClosestPaths(shop, new ArrayList<String>(),
				new String[] { "src", "shop", "Db.java" }, false);
		assertEquals(Arrays.asList("/Shop/src/shop/Db.java", "/Shop/lib/Db.java"),
				found.stream().map(f -> f.getFullPath().toString()).collect(Collectors.toList()));
	}

	/**
	 * @return a project whose resource walk meets files at these workspace paths
	 */
	private static IProject project(String... files) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> {
					// Only a call whose first argument is a visitor (the resource walk) is
					// answered. The null check covers methods with no arguments, so they throw the
					// same way instead of failing on args[0].
					if (args == null || !(args[0] instanceof IResourceVisitor)) {
						throw new UnsupportedOperationException(method.getName());
					}
					// Every file is handed to the visitor whatever visit returns, so the walk
					// never stops early.
					for (String file : files) {
						((IResourceVisitor) args[0]).visit((IResource) Proxy.newProxyInstance(
								IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, a) -> {
									// A file answers only getType and getFullPath; any other call
									// fails the test, which pins down what getClosestPaths may
									// use.
									if (m.getName().equals("getType")) {
										return IResource.FILE;
									}
									if (m.getName().equals("getFullPath")) {
										return new Path(file);
									}
									throw new UnsupportedOperationException(m.getName());
								}));
					}
					return null;
				});
	}
}
