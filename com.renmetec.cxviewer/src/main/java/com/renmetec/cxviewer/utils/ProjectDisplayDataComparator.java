/*
 * Orders ProjectDisplayData by project name, ignoring case; a null name in either object throws
 * NullPointerException.
 */
package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;

import java.util.Comparator;

public class ProjectDisplayDataComparator  implements Comparator<ProjectDisplayData>{
	@Override
	public int compare(ProjectDisplayData obj1, ProjectDisplayData obj2) {
		return obj1.getProjectName().compareToIgnoreCase(obj2.getProjectName());
	}
	
}
