package com.renmetec.cxviewer.prefixes;

import com.sun.istack.NotNull;
import com.sun.istack.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 *
 * Represents a file path on current file system
 *
 */
public class FilePath
{
	private final String drive; // path prefix, e.g. C:\ on Windows, empty for relative paths
	private final ArrayList<String> path; // path components discarding first slash or backslash
	private final String name; // filename

	// metadata
	private final Character constructionSeparator;
	private final String constructionFilePath;

	/**
	 * File path constructor from String
	 * Preserves meta data such as rather slashes or backslashes separator was used and path
	 * @param filePath on a current system or a foreign system e.g. D:\git/project/src/file.txt
	 * @throws IncorrectlyFormattedPathException
	 */
	public FilePath(@Nullable String filePath) throws IncorrectlyFormattedPathException {
		// Kept only as metadata; equals and hashCode never look at it.
		this.constructionFilePath = filePath;
		// FilenameUtils.getPrefix returns null when the prefix cannot be parsed, so such input is
		// rejected here rather than later.
		this.drive = FilenameUtils.getPrefix(filePath);
		if(this.drive == null) {
            throw new IncorrectlyFormattedPathException(filePath);
        }
		String path = FilenameUtils.getPath(filePath);
        if (path == null) {
            throw new IncorrectlyFormattedPathException(filePath);
        }
        // An empty directory part, as in "file.txt" or "C:file.txt", leaves the separator unknown
        // and the component list empty.
        if(path.length() > 0) {
			// The path returned by getPath ends with a separator, so its last character records
			// whether slash or backslash was used.
			this.constructionSeparator = path.charAt(path.length()-1);
			String noSeparatorPath = FilenameUtils.normalizeNoEndSeparator(path);
			if (noSeparatorPath == null) {
				throw new IncorrectlyFormattedPathException(filePath);
			}
			// normalizeNoEndSeparator converts separators to the current system's, so splitting on
			// File.separatorChar works for either input style; all tokens are kept so empty
			// components are not dropped.
			this.path = new ArrayList<>(Arrays.asList(StringUtils.splitPreserveAllTokens(noSeparatorPath, File.separatorChar)));
		}
		else
		{
			this.constructionSeparator = null;
			this.path = new ArrayList<>(0);
		}
		this.name = FilenameUtils.getName(filePath);
        if (this.name == null) {
            throw new IncorrectlyFormattedPathException(filePath);
        }
	}

	/**
	 * Generic constructor for complete file path
	 * @param drive component of path for Windows system
	 * @param path component of path which holds directories, not filenames
	 * @param name component of path after last slash
	 * @param constructionSeparator meta data holding information on which separator (slash or backslash) was used in path
	 * @param constructionFilePath meta data with input for filePath
	 */
	private FilePath(@NotNull String drive, @NotNull ArrayList<String> path, @NotNull String name, @Nullable Character constructionSeparator, @Nullable String constructionFilePath)
	{
		this.drive = drive;
		this.path = path;
		this.name = name;
		this.constructionSeparator = constructionSeparator;
		this.constructionFilePath = constructionFilePath;
	}

    /**
	 * Creates longest suffix by comparing components of two file path
	 * @param f1 first file path
	 * @param f2 second file path
	 * @return returns longest suffix <b>without drive</b>; if filename does not match empty one is returned
	 */
	public static @NotNull
	FilePath longestSuffix(FilePath f1, FilePath f2)
	{
		// Paths only share a suffix when the file names match; a mismatch yields the empty path,
		// which callers test with isEmpty.
		if(!equalsOnSystem(f1.name, f2.name)) {
			return new FilePath("", new ArrayList<String>(0), "", null, null);
		}

		ArrayList<String> path = new ArrayList<>(f1.path.size());
		// Walks both component lists from the end; stops at the first mismatch or when the shorter
		// list runs out. For a/b/c and x/b/c the loop collects c, b and the reverse gives [b, c].
		for (int i = 1; i <= f1.path.size() && i <= f2.path.size(); i++) {
			String comp1 = f1.path.get(f1.path.size() - i);
			String comp2 = f2.path.get(f2.path.size() - i);
			if (!equalsOnSystem(comp1, comp2)) {
				break;
			}
			path.add(comp1);
		}
		Collections.reverse(path);

		// The drive is always empty here, which isSuffix requires of any non-empty suffix.
		return new FilePath("", path, f1.name, null, null);
	}

	/**
	 * Substructs suffix from a file path, preserving correct drive letter
	 * @param suffix is a suffix to subtract
	 * @return filePath without suffix, including drive letter, otherwise this
	 */
	public  FilePath substructSuffix(FilePath suffix) {
		// The result keeps the drive and remaining directories but has no name, so it can serve as
		// a prefix for isPrefix, which rejects prefixes that have a name.
		if (!isSuffix(suffix) || suffix.isEmpty()) {
			return this;
		}
		// Drops as many trailing components as the suffix holds; isSuffix above ensures this size
		// is not larger than the path.
		ArrayList<String> subPath = new ArrayList<>(path.subList(0,path.size() - suffix.path.size()));
		return new FilePath(this.drive, subPath, "", this.constructionSeparator, null);
	}
	/*
	 * verifies if filePath is ended by suffix
	 * @param suffix is a path suffix to verify
	 * @return true if suffix matches, otherwise false
	 */
	public  boolean isSuffix(@Nullable FilePath suffix) {
		if(null == suffix) {
			return false;
		}
		if(suffix.isEmpty()) {
			return true;
		}
		// A suffix must carry the same name, be no longer than this path and have no drive.
		if (!equalsOnSystem(this.name, suffix.name) || this.path.size() < suffix.path.size() || !suffix.drive.isEmpty()) {
			return false;
		}
		for (int i = 1; i <= suffix.path.size() && i <= this.path.size(); i++) {
			String myComp = this.path.get(this.path.size() - i);
			String suffixComp = suffix.path.get(suffix.path.size() - i);
			if (!equalsOnSystem(myComp, suffixComp)) {
				return false;
			}
		}
		return true;
	}

	public boolean isPrefix(FilePath prefix) {
		if(null == prefix) {
			return false;
		}
		if(prefix.isEmpty()) {
			return true;
		}
		// A prefix must share the drive, be no longer than this path and have an empty name.
		if (!equalsOnSystem(this.drive, prefix.drive)
				|| prefix.path.size() > this.path.size()
				|| !prefix.name.isEmpty()) {
			return false;
		}
		for(int i = 0; i < this.path.size() && i < prefix.path.size(); i++) {
			String myComp = this.path.get(i);
			String prefixComp = prefix.path.get(i);
			if (!equalsOnSystem(myComp, prefixComp)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps the components of this path from toOffset onward after all components of newPrefix;
	 * the offset is clamped into 0..length, so an out-of-range value never throws.
	 */
	public @NotNull FilePath replacePrefix(FilePath newPrefix, int toOffset) {
		int trimmedOffset = Math.max(Math.min(toOffset, this.path.size()), 0);
		ArrayList<String> path = new ArrayList<>();
		path.addAll(newPrefix.path);
		path.addAll(newPrefix.path.size(), this.path.subList(trimmedOffset, this.path.size()));
		return new FilePath(newPrefix.drive, path, this.name, newPrefix.constructionSeparator, null);
	}

	public int length() {
		return this.path.size();
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof FilePath)) {
			return false;
		}

		FilePath ot = (FilePath)o;
		// Comparison uses system rules, so on case-insensitive systems "Src" equals "src"; the
		// construction metadata is ignored.
		if(!equalsOnSystem(this.drive, ot.drive)
				|| !listEqualsOnSystem(this.path, ot.path)
				|| !equalsOnSystem(this.name, ot.name)) {
			return false;
		}

		return true;
	}

	private static boolean listEqualsOnSystem(List<String> list1, List<String> list2) {
		if (list1 == list2)
			return true;
		if (list1.size() != list2.size()) {
            return false;
        }

		Iterator<String> it1 = list1.iterator();
		Iterator<String> it2 = list2.iterator();
		while (it1.hasNext() && it2.hasNext()) {
			if (!equalsOnSystem(it1.next(), it2.next()))
				return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Since hashCode calculation is rather expensive, only the last component of path is used in hash.
		String last = this.path.size() > 0 ? this.path.get(this.path.size()-1).toLowerCase() : "";
		// Lower-casing every part keeps equal hashes for paths that equalsOnSystem treats as equal
		// regardless of case. Only the size and last component of the directory list are hashed.
		return ((this.drive.toLowerCase().hashCode() * 31 + this.path.size()) + (last.hashCode()*31)) * 31 + this.name.toLowerCase().hashCode();
	}

	public boolean isEmpty() {
		if(this.drive.length() == 0
				&& this.path.size() == 0
				&& this.name.length() == 0) {
			return true;
		}
		return false;
	}

	public String fullPathOnSystem() {
		// A separator is placed before the name only when there are directories; the drive is
		// expected to end with its own separator, as in C:\.
		String sep = this.path.size() > 0 ? File.separator : "";
		return this.drive + StringUtils.join(this.path, File.separatorChar) +
				sep + this.name;
	}

	@Override
	public String toString() {
		return "FilePath:" + (this.drive) + this.path.toString()+ this.name;
	}

	public static class IncorrectlyFormattedPathException extends Exception
	{
		public IncorrectlyFormattedPathException(String message)
		{
			super(message);
		}
	}

	private static boolean equalsOnSystem(String file1, String file2) {
		return FilenameUtils.equalsOnSystem(file1, file2);
	}
}
