// Stand-in for a Bukkit server with WorldEdit: loads the plug-in that plugin.yml names and runs the commands typed on standard input
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

public class ConsoleServer implements Server, PluginManager
{
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Set<String> ops = new HashSet<String>();
	private final World world = () -> "world";
	private PrintStream out;

	public static void main(String[] args) throws Exception
	{
		new ConsoleServer().run(new File("."), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines(), new PrintStream(System.out, true, "UTF-8"));
	}

	// EACH LINE IS "<SENDER> <COMMAND LINE>"; THE PLUG-IN'S DATA FOLDER IS DIR/PLUGINS/<NAME>
	@SuppressWarnings("unchecked")
	public void run(File dir, Stream<String> lines, PrintStream out) throws Exception
	{
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> yml = (Map<String, Object>) new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((label, command) -> commands.put(label, new PluginCommand(label, command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(String.valueOf(yml.get("version"))), new File(dir, "plugins/" + name), commands);
		WorldEditPlugin worldEdit = new WorldEditPlugin();
		plugins.put("WorldEdit", worldEdit);
		plugins.put(name, plugin);
		plugin.onEnable();
		CommandSender console = new Sender("console");
		lines.map(line -> line.trim().split("\\s+")).filter(words -> words.length > 1).forEach(words ->
		{
			// A player exists from the first line they send and stays online until the end of the
			// run, keyed by lowercase name.
			CommandSender sender = words[0].equals("console") ? console : players.computeIfAbsent(words[0].toLowerCase(), key -> new Online(words[0]));
			String label = words[1].startsWith("/") ? words[1].substring(1) : words[1];
			String[] args = Arrays.copyOfRange(words, 2, words.length);
			if(commands.containsKey(label.toLowerCase()))
			{
				commands.get(label.toLowerCase()).execute(sender, label, args);
			}else if(label.equals("op") && sender == console)
			{
				ops.add(args[0].toLowerCase());
			}else if(label.equals("tp") && sender instanceof Online)
			{
				((Online) sender).location = new Location(world, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
			}else if(label.matches("/pos[12]") && sender instanceof Player)
			{
				worldEdit.setCorner((Player) sender, label.charAt(4) - '1');
			}else
			{
				sender.sendMessage("Unknown command.");
			}
		});
		plugin.onDisable();
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public Player getPlayer(String name)
	{
		// Bukkit's server also matches the start of an online player's name; here only the whole
		// name matches, in any case.
		return players.get(name.toLowerCase());
	}

	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	// THE CONSOLE, AND THE BASE OF EACH PLAYER: EACH MESSAGE IS PRINTED AS "[NAME] MESSAGE"
	private class Sender implements CommandSender
	{
		private final String name;

		Sender(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public void sendMessage(String message)
		{
			out.println("[" + name + "] " + message);
		}
	}

	private class Online extends Sender implements Player
	{
		private Location location = new Location(world, 0, 64, 0);

		Online(String name)
		{
			super(name);
		}

		// WITH NO PERMISSIONS PLUG-IN, OPS HAVE EVERY PERMISSION AND OTHERS NONE
		public boolean hasPermission(String permission)
		{
			// The permission name is ignored.
			return ops.contains(getName().toLowerCase());
		}

		public Location getLocation()
		{
			return location;
		}
	}
}
