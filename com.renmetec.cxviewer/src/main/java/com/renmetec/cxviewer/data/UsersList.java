/*
 * Resolves users from the valid-users list by name or id, answering a fresh empty user for an
 * empty name or id 0; setValidUsersList must run first.
 */
package com.renmetec.cxviewer.data;

import com.renmetec.cxviewer.ws.generated.eclipsews.UserData;

import java.util.List;

public class UsersList {
	private List<UserData> validUsersList;

	public void setValidUsersList(List<UserData> validUsersList) {
		this.validUsersList = validUsersList;
	}
	
	public UserData getUserByLabel(String label) {
		// Only an empty, non-null label takes this shortcut; the returned user is a new object,
		// not a list member.
		if (label != null && label.isEmpty()) return getEmptyUser();
		for (UserData user : validUsersList) {
			if (user.getUserName().equals(label)) {
				return user;
			}
		}
		return null;
	}
	
	public UserData getUserById(Long id) {
		// Id 0 maps to the empty user; any other id must be non-null, since the loop unboxes it.
		if (id != null && id.longValue() == 0) return getEmptyUser();
		for (UserData user : validUsersList) {
			if (user.getID() == id.longValue()) {
				return user;
			}
		}
		return null;
	}
	
	public String[] getUsersAsArray() {
		// Names keep list order, so array index i names the user at list index i.
		String[] result = new String[validUsersList.size()];
		for (int i = 0; i < validUsersList.size(); i++) {
			result[i] = validUsersList.get(i).getUserName();
		}
		return result;
	}

	public List<UserData> getValidUsersList() {
		return validUsersList;
	}
	
	/**
	 * Prepares a user with empty name and ID = 0.
	 * @return a user with empty name and ID = 0
	 */
	private UserData getEmptyUser() {
		UserData emptyUser = new UserData();
		emptyUser.setID(0L);
		emptyUser.setUserName("");
		return emptyUser;
	}
}
