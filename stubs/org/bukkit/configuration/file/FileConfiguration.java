// Stand-in for Bukkit's FileConfiguration, using SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration {

	private Map<String, Object> values;

	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			values = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public void save(File file) throws IOException {
		Files.write(file.toPath(), new Yaml().dump(values).getBytes());
	}

	public boolean contains(String path) {
		// Only top-level keys match here, while in Bukkit dotted paths reach nested sections.
		return values.containsKey(path);
	}

	public String getString(String path) {
		return contains(path) ? String.valueOf(values.get(path)) : null;
	}

	public List<String> getStringList(String path) {
		return values.get(path) instanceof List ? (List<String>) values.get(path) : new ArrayList<String>();
	}

}
