package com.renmetec.cxviewer.security;

import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the stored scan results back, resolving only the classes the plug-in stores: the scan
 * result classes, their lists and dates. Any other class in the stream is refused with
 * {@link ClassNotFoundException} before it is loaded.
 */
public class SecuredObjInputStream extends ObjectInputStream {

	/**
	 * Names are matched exactly, so subclasses and other collection types are refused. Enum is
	 * listed because reading SeverityEnum also resolves its superclass descriptor. A class added
	 * to the stored data must be added here, or reading fails.
	 */
	private static final Set<String> ALLOWED_CLASSES = new HashSet<String>(Arrays.asList(
			ScanResult.class.getName(), ScanResultQuery.class.getName(), ScanResultPoint.class.getName(),
			ScanResultPath.class.getName(), ScanResultPathNode.class.getName(), SeverityEnum.class.getName(),
			Enum.class.getName(), ArrayList.class.getName(), Date.class.getName()));

	public SecuredObjInputStream(InputStream in) throws IOException {
		super(in);
	}

	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		// The check runs before super.resolveClass, so a refused class is never loaded.
		if (!ALLOWED_CLASSES.contains(desc.getName())) {
			throw new ClassNotFoundException("Class not allowed in stored scan results: " + desc.getName());
		}
		return super.resolveClass(desc);
	}
}
