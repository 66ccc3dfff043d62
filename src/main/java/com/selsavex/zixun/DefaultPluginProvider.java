/*
 * Supplies the plugin registry with a new list on each call, holding a DefaultPlugin followed by a
 * SecondaryPlugin.
 */
package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.List;

public class DefaultPluginProvider implements PluginRegistry.PluginProvider {
    @Override
    public List<Plugin> getPlugins() {
        List<Plugin> plugins = new ArrayList<>();
        plugins.add(new DefaultPlugin());
        plugins.add(new SecondaryPlugin());
        return plugins;
    }
}
