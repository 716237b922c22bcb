/*
 * Extracts the user data list from a user-data response for getUserData. Other response types are
 * ignored, and the list keeps its previous value, which is null until a matching response is
 * parsed.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseUserData;
import com.renmetec.cxviewer.ws.generated.eclipsews.UserData;

import java.util.List;

import org.jdom.Element;

public class GetUsersAdapter extends SimpleResult {
	private List<UserData> userData;
	
	@Override
	protected void parseReturnValue(Element returnValueNode){
        
	}
	
	@Override
	protected void parseReturnValue(CxWSBasicRepsonse responceObject){
		if(responceObject instanceof CxWSResponseUserData) {
			CxWSResponseUserData usersResponse = (CxWSResponseUserData) responceObject;
			// Stored without copying.
			userData = usersResponse.getUserDataList().getUserData();
		}		
	}

	public List<UserData> getUserData(){
		return this.userData; 
	}

}
