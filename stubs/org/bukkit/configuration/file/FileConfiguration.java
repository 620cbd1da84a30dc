// Stand-in for Bukkit's FileConfiguration: reads and writes the file as YAML through snakeyaml
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection
{
	protected FileConfiguration()
	{
		super(new LinkedHashMap<String, Object>());
	}

	// INVALID YAML THROWS AND LEAVES THE CONTENT AS IT WAS
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException
	{
		Map<String, Object> loaded = (Map<String, Object>) new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		map = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
	}

	// AN EMPTY CONFIGURATION IS SAVED AS AN EMPTY FILE
	public void save(File file) throws IOException
	{
		String text = map.isEmpty() ? "" : new Yaml().dump(map);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
