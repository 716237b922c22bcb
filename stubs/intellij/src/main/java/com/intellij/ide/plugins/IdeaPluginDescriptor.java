// Stand-in for the IntelliJ platform: what the host knows of an installed plug-in.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public class IdeaPluginDescriptor {

    private final PluginId pluginId;
    private final String version;

    /**
     * Host side: from plugin.xml's id and version.
     */
    public IdeaPluginDescriptor(PluginId pluginId, String version) {
        this.pluginId = pluginId;
        this.version = version;
    }

    public PluginId getPluginId() {
        return pluginId;
    }

    public String getVersion() {
        return version;
    }
}
