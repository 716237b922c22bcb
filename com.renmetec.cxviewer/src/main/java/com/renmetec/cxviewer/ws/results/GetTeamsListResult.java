/*
 * Builds TeamsChild id/name pairs, in the service's order, from the groups of a successful
 * group-list response; teams stays null until then, and any other response type raises an
 * IllegalArgumentException.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.data.TeamsChild;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseGroupList;
import com.renmetec.cxviewer.ws.generated.eclipsews.Group;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Result of GetAssociatedGroupsList: the teams the user may scan for.
 */
public class GetTeamsListResult extends SimpleResult {

	private List<TeamsChild> teams;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponseGroupList) {
			// A new list on each parse, so a second response replaces the teams; an empty group
			// list gives an empty, non-null list.
			teams = new ArrayList<TeamsChild>();
			for (Group group : ((CxWSResponseGroupList) response).getGroupList().getGroup()) {
				teams.add(new TeamsChild(group.getID(), group.getGroupName()));
			}
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	public List<TeamsChild> getTeams() {
		return teams;
	}
}
