/*
 * Holds the server's list of valid result states and looks states up by name or id;
 * setValidStateList must run before any lookup.
 */
package com.renmetec.cxviewer.data;

import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;

import java.util.List;

public class ResultStateList {
	private List<ResultState> validStateList;

	public void setValidStateList(List<ResultState> validStateList) {
		this.validStateList = validStateList;
	}
	
	public ResultState getStateByLabel(String label) {
		for (ResultState state : validStateList) {
			// Labels match case-insensitively.
			if (state.getResultName().equalsIgnoreCase(label)) {
				return state;
			}
		}
		return null;
	}
	
	public ResultState getStateById(int id) {
		for (ResultState state : validStateList) {
			if (state.getResultID() == id) {
				return state;
			}
		}
		return null;
	}
	
	public String[] getStateLabes() {
		// Labels keep list order, so a label's array index equals its state's list index.
		String[] result = new String[validStateList.size()];
		for (int i = 0; i < validStateList.size(); i++) {
			result[i] = validStateList.get(i).getResultName();
		}
		return result;
	}

	public int getIndexById(int id) {
		for (int i = 0; i < validStateList.size(); i++) {
			if (validStateList.get(i).getResultID() == id) {
				return i;
			}
		}
		// An unknown id yields 0, the first entry, so it cannot be told apart from a match at
		// index 0.
		return 0;
	}

	public List<ResultState> getValidStateList() {
		return validStateList;
	}
}
