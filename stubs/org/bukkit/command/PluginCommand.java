// Stand-in for Bukkit's PluginCommand: a command of plugin.yml and its executor
package org.bukkit.command;

public class PluginCommand extends Command
{
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage)
	{
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	// WHEN THE EXECUTOR RETURNS FALSE, THE USAGE FROM PLUGIN.YML, IF ANY, IS SENT
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		boolean success = executor.onCommand(sender, this, label, args);
		if(!success && usage != null)
		{
			sender.sendMessage(usage.replace("<command>", label));
		}
		return success;
	}
}
