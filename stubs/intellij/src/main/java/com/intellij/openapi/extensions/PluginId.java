// Stand-in for the IntelliJ platform: a plug-in's id, as plugin.xml's <id> gives it.
package com.intellij.openapi.extensions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginId {

    private static final Map<String, PluginId> IDS = new ConcurrentHashMap<>();

    private final String idString;

    private PluginId(String idString) {
        this.idString = idString;
    }

    /**
     * @return the one PluginId of that text
     */
    public static PluginId getId(String idString) {
        return IDS.computeIfAbsent(idString, PluginId::new);
    }
}
