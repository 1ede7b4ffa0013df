// Stand-in for Bukkit's FileConfiguration: YAML by dotted path, the file's values before the defaults.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
    private final Object[] sections;

    public FileConfiguration(final Object... sections) {
        this.sections = sections;
    }

    public String getString(final String path) {
        return Objects.toString(this.get(path), null);
    }

    public boolean getBoolean(final String path) {
        return Boolean.TRUE.equals(this.get(path));
    }

    private Object get(final String path) {
        for (Object value : this.sections) {
            for (String key : path.split("\\.")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
