// Stand-in for Bukkit's JavaPlugin: the server hands in what a loaded plug-in reads
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	/**
	 * The server must call this before onEnable; until then every getter returns null.
	 */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, Map<String, PluginCommand> commands)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
