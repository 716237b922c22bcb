// Stand-in for the scanning server: the scan engine, one documented rule over the uploaded zip.
package com.renmetec.stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Scans the files of an uploaded zip with one rule:
 * <p>
 * Each source line that assigns a string literal to a name containing "password" (in any case) is
 * a result of the query {@value #QUERY_NAME} (severity High). An assignment is
 * <code>name = "..."</code> or <code>name = '...'</code>, with any spaces around the
 * <code>=</code>; the first such name on a line counts. The result's path runs from that line to
 * the next line of the same file that uses the name as a whole word, or is that line alone.
 * <p>
 * A file holding a NUL byte is not source text and is skipped; a zip with no text file fails.
 */
public class Scanner {

	public static final long QUERY_ID = 1001;
	public static final String QUERY_NAME = "Hardcoded_Password";
	public static final long QUERY_VERSION_CODE = 1;
	/** High, in the severity codes of the report: 0 Info, 1 Low, 2 Medium, 3 High. */
	public static final int QUERY_SEVERITY = 3;
	public static final String QUERY_DESCRIPTION = "<html><body><h2>" + QUERY_NAME + "</h2>"
			+ "<p>A string literal is assigned to a name that contains &quot;password&quot;. "
			+ "A password written into the source code can be read by anyone who can read the code.</p>"
			+ "<p>Read the password from a protected configuration store instead.</p></body></html>";

	private static final Pattern ASSIGNMENT = Pattern.compile("([A-Za-z_$][\\w$]*)\\s*=\\s*[\"']");

	/**
	 * Scans every file of the zip and adds its results (path ids not yet set) to results.
	 * 
	 * @return the names of the files scanned, '/'-separated
	 * @throws IOException
	 *             if the bytes are not a zip or it holds no text file
	 */
	public static Set<String> scan(byte[] zip, List<Store.Result> results) throws IOException {
		Set<String> files = new LinkedHashSet<String>();
		if (zip == null) {
			throw new IOException("No source code was uploaded");
		}
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				if (!entry.isDirectory()) {
					String fileName = entry.getName().replace('\\', '/');
					String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					if (text.indexOf('\0') < 0) {
						files.add(fileName);
						scanFile(fileName, text.split("\r?\n|\r", -1), results);
					}
				}
			}
		}
		if (files.isEmpty()) {
			throw new IOException("The uploaded source code is not a zip file or holds no text file");
		}
		return files;
	}

	private static void scanFile(String fileName, String[] lines, List<Store.Result> results) {
		for (int i = 0; i < lines.length; i++) {
			Matcher m = ASSIGNMENT.matcher(lines[i]);
			while (m.find()) {
				String name = m.group(1);
				if (name.toLowerCase().contains("password")) {
					Store.Result result = new Store.Result(QUERY_ID, QUERY_SEVERITY,
							(fileName + ':' + name + ':' + lines[i].trim()).hashCode());
					result.nodes.add(new Store.PathNode(name, fileName, i + 1, m.start(1) + 1));
					Pattern use = Pattern.compile("(?<![\\w$])" + Pattern.quote(name) + "(?![\\w$])");
					for (int j = i + 1; j < lines.length; j++) {
						Matcher u = use.matcher(lines[j]);
						if (u.find()) {
							result.nodes.add(new Store.PathNode(name, fileName, j + 1, u.start() + 1));
							break;
						}
					}
					results.add(result);
					break;
				}
			}
		}
	}
}
