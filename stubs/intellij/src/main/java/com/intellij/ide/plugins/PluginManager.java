// Stand-in for the IntelliJ platform: the installed plug-ins.
package com.intellij.ide.plugins;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.intellij.openapi.extensions.PluginId;

public class PluginManager {

    private static final Map<PluginId, IdeaPluginDescriptor> PLUGINS = new ConcurrentHashMap<>();

    /**
     * @return the plug-in of that id, null when none is installed
     */
    public static IdeaPluginDescriptor getPlugin(PluginId id) {
        return PLUGINS.get(id);
    }

    /**
     * Host side: installs the plug-in.
     */
    public static void registerPlugin(IdeaPluginDescriptor descriptor) {
        PLUGINS.put(descriptor.getPluginId(), descriptor);
    }
}
