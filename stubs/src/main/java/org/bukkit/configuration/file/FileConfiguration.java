// Stand-in of the server's API: a plug-in's config.yml, over the defaults from its jar, read and
// written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    /** Reads the file where it exists, and the defaults where they are given. */
    public FileConfiguration(File file, URL defaults) throws IOException {
        if (file.exists()) {
            read(file.toURI().toURL(), values);
        }
        if (defaults != null) {
            read(defaults, this.defaults);
        }
    }

    private static void read(URL url, Map<String, Object> into) throws IOException {
        try (InputStream in = url.openStream()) {
            Map<String, Object> read = new Yaml().load(in);
            if (read != null) {
                into.putAll(read);
            }
        }
    }

    public class Options {
        /** Whether save writes the defaults that the file lacks. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return new Options();
    }

    public String getString(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(values);
        if (copyDefaults) {
            defaults.forEach(out::putIfAbsent);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(out));
    }
}
