/*
 * Cancels page loads in the embedded browser for any URL containing login.aspx, in any letter
 * case, and for any page with a certificate error; all other loads go ahead.
 */
package com.renmetec.cxviewer.ui.views;

import com.teamdev.jxbrowser.chromium.CertificateErrorParams;
import com.teamdev.jxbrowser.chromium.LoadHandler;
import com.teamdev.jxbrowser.chromium.LoadParams;

import org.apache.commons.lang3.StringUtils;

public class BrowserLoadHandler implements LoadHandler {

    @Override
    public boolean onLoad(LoadParams loadParams) {
        if (isLoginPage(loadParams.getURL())) {
            return true;
        }
        return false;
    }

    private boolean isLoginPage(String url) {
        // StringUtils.containsIgnoreCase returns false for a null URL, so such a load goes ahead.
        return StringUtils.containsIgnoreCase(url, "login.aspx");
    }

	/**
	 * Returning true cancels the load, so pages with certificate errors do not load.
	 */
	@Override
	public boolean onCertificateError(CertificateErrorParams certificateErrorParams) {
		return true;
	}
}
