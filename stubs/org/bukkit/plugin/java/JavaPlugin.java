// Stand-in for Bukkit's JavaPlugin: plugin.yml, data folder, config and resources.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private final Map<String, Object> description = new Yaml().load(this.getClass().getResourceAsStream("/plugin.yml"));
    private final Path dataFolder = Path.of("plugins", (String) this.description.get("name"));
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        if (this.config == null) {
            this.reloadConfig();
        }
        return this.config;
    }

    public void reloadConfig() {
        Path file = this.dataFolder.resolve("config.yml");
        try {
            // An unreadable or malformed file throws here; Bukkit logs the failure and keeps only
            // the defaults.
            Object values = Files.exists(file) ? new Yaml().load(Files.readString(file)) : null;
            this.config = new FileConfiguration(values, new Yaml().load(this.getClass().getResourceAsStream("/config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        this.saveResource("config.yml", false);
    }

    public void saveResource(final String name, final boolean replace) {
        Path file = this.dataFolder.resolve(name);
        try {
            Files.createDirectories(this.dataFolder);
            if (replace || !Files.exists(file)) {
                Files.copy(this.getClass().getResourceAsStream("/" + name), file, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(final String name) {
        return ((Map<?, ?>) this.description.get("commands")).containsKey(name) ? this.commands.computeIfAbsent(name, n -> new Command()) : null;
    }
}
