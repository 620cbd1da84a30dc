// Stand-in for Bukkit's ConfigurationSection: dotted paths over nested maps
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map)
	{
		this.map = map;
	}

	public Object get(String path)
	{
		Object value = map;
		for(String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	// A MISSING OR NON-NUMBER VALUE READS AS 0
	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public Set<String> getKeys(boolean deep)
	{
		return map.keySet();
	}

	// ONLY TOP-LEVEL KEYS ARE SET; A NULL VALUE REMOVES THE KEY
	public void set(String key, Object value)
	{
		if(value == null)
		{
			map.remove(key);
		}else
		{
			map.put(key, value);
		}
	}
}
