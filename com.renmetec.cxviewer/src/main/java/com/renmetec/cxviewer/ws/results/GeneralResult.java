/*
 * Result for calls with no payload to keep: both parse hooks are empty, so only the success state
 * and the error message carry information.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;

import org.jdom.Element;

public class GeneralResult extends SimpleResult {

    
    @Override
    protected void parseReturnValue(Element returnValueNode) {
    }

    @Override
    protected void parseReturnValue(CxWSBasicRepsonse response) {
    }
    
    @Override
    public String toString(){
        String result;
        // Prints, for example, GeneralResult() on success, otherwise
        // GeneralResult(Message=<error>).
        if (isSuccesfullResponce()) {
            result = this.getClass().getSimpleName() + "()";
        } else {
            result = this.getClass().getSimpleName() + "(Message=" + getErrorMessage() + ")";
        }
        
        return result;
    }
}
