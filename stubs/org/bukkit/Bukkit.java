// Stand-in for Bukkit's Bukkit: the running server's plugin manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
    static Server server;

    public static PluginManager getPluginManager() {
        return Bukkit.server.pluginManager;
    }
}
