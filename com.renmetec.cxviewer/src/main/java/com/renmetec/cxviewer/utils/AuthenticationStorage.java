/*
 * Saves and reads one username and password in Eclipse's default secure preferences, all under a
 * single fixed node. Each public method looks the node up again through getCxNode, so no setup or
 * call order is needed. Failures are logged and then become an empty string, a false result or no
 * action, so no exceptions reach the caller.
 */
package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.CxLogger;

import java.io.IOException;

import org.eclipse.equinox.security.storage.EncodingUtils;
import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;
import org.eclipse.equinox.security.storage.StorageException;

/**
 * This class uses eclipse provided secure storage to store credentials.
 */
public class AuthenticationStorage {

    /**
     * Joined with the encoded account segment in getCxNode to form the node path.
     */
    private static final String ROOT_NODE_PREFIX = "/CxWebService/";
    private static final String PASSWORD_KEY = "password";
    private static final String USERNAME_KEY = "login";

    public AuthenticationStorage() {

    }

    public String getUserName() {
        // Stays empty when the node can't be resolved or the read throws.
        String retValue = "";

        ISecurePreferences node = getCxNode();
        if (null != node) {
            try {
                retValue = node.get(USERNAME_KEY, null);
                // The lookup default is null for a missing key; it is turned into "" so callers
                // never get null.
                if (null == retValue) {
                    retValue = "";
                }
            } catch (StorageException e) {
                CxLogger.getLogger().error(e);
            }
        }

        return retValue;
    }

    public String getPassword() {
        String retValue = "";

        ISecurePreferences node = getCxNode();
        if (null != node) {
            try {
                retValue = node.get(PASSWORD_KEY, null);
                if (null == retValue) {
                    retValue = "";
                }
            } catch (StorageException e) {
                CxLogger.getLogger().error(e);
            }
        }

        return retValue;
    }

    public boolean putToStore(String username, String password) {
        boolean retValue = false;

        ISecurePreferences node = getCxNode();
        if (null != node) {
            try {
                // The last argument sets encryption: the username is stored as plain text and the
                // password (next line) is encrypted.
                node.put(USERNAME_KEY, username, false);
                node.put(PASSWORD_KEY, password, true);
                // Writes the changes to persistent storage; true is returned only if both puts and
                // this flush succeed.
                node.flush();
                retValue = true;
            } catch (StorageException e) {
                CxLogger.getLogger().error(e);
            } catch (IOException e) {
                CxLogger.getLogger().error(e);
            }
        }

        return retValue;
    }

    private ISecurePreferences getCxNode() {
        ISecurePreferences retValue = null;

        // The default store can be null, for example when it fails to open; this is logged and
        // null is returned.
        ISecurePreferences preferences = SecurePreferencesFactory.getDefault();
        if (null == preferences) {
            CxLogger.getLogger().error("No secured preferences available.");
        } else {
            // "common" has no slashes, so every call resolves the same node, /CxWebService/common.
            final String accountName = EncodingUtils.encodeSlashes("common");
            final String path = String.format("%s%s", ROOT_NODE_PREFIX, accountName);
            try {
                retValue = preferences.node(path);
            } catch (IllegalArgumentException e) {
                CxLogger.getLogger().error("Invalid path was passes when try to retieve security preferences.", e);
            }
        }

        return retValue;
    }

    public void removeNode() {
        ISecurePreferences node = getCxNode();
        if (null == node) {
            return;
        }

        try {
            // Clearing removes both keys, so later getters return "" until putToStore runs again.
            node.clear();
            node.flush();
        } catch (IllegalStateException e) {
            CxLogger.getLogger().error(e);
        } catch (IOException e) {
            CxLogger.getLogger().error(e);
        }
    }
}
