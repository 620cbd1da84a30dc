// Stand-in for Bukkit's YamlConfiguration
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration
{
	// A MISSING OR UNREADABLE FILE GIVES AN EMPTY CONFIGURATION
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			config.load(file);
		} catch(Exception e)
		{
		}
		return config;
	}
}
