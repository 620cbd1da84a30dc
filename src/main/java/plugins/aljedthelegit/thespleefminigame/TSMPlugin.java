package plugins.aljedthelegit.thespleefminigame;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import plugins.aljedthelegit.thespleefminigame.commands.SpleefLeaderBoardCommand;
import plugins.aljedthelegit.thespleefminigame.commands.SpleefStatsCommand;
import plugins.aljedthelegit.thespleefminigame.commands.TSMCommand;
import plugins.aljedthelegit.thespleefminigame.ratingmanager.Ratings;
import plugins.aljedthelegit.thespleefminigame.ratingmanager.SpleefStats;

/**
 * THE PLUG-IN THE SERVER LOADS. IT KEEPS THE ARENAS, RATINGS, STATS AND SETTINGS AND THEIR FILES,
 * AND SETS THE EXECUTOR OF EACH COMMAND. ARENAS ARE WRITTEN TO ARENAS.YML WHEN IT IS DISABLED.
 */
public class TSMPlugin extends JavaPlugin 
{
	//ARENAS BY NAME
	public HashMap<String, Arena> arenas = new HashMap<String, Arena>();
	
	//RATINGS AND STATS
	public Ratings ratings;
	public SpleefStats spleefStats;
	
	//FILES
	public File settingsFile, arenasFile;
	public FileConfiguration settingsConfig, ratingsConfig, arenasConfig;
	
	//NAME OF THE ARENA THAT DELETEARENA() REMOVES FROM THE FILE
	public String deleteArena;
	
	@Override
	public void onEnable() 
	{
		//LOAD FILES, WRITING THOSE THAT ARE MISSING
		settingsFile = new File(getDataFolder(), "settings.properties");
		arenasFile = new File(getDataFolder(), "arenas.yml");
		try 
		{
			getDataFolder().mkdirs();
			settingsConfig = load(settingsFile);
			ratingsConfig = load(new File(getDataFolder(), "ratings.yml"), "Ratings");
			spleefStats = new SpleefStats(load(new File(getDataFolder(), "stats.yml"), "Wins", "Losses"));
			arenasConfig = load(arenasFile);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		ratings = new Ratings(this);
		
		//LOAD SAVED ARENAS
		for(String name : arenasConfig.getKeys(false)) 
		{
			arenas.put(name, Arena.load(this, name, arenasConfig.getConfigurationSection(name)));
		}
		
		//COMMANDS
		getCommand("tsm").setExecutor(new TSMCommand(this));
		getCommand("spleefstats").setExecutor(new SpleefStatsCommand(this));
		getCommand("slb").setExecutor(new SpleefLeaderBoardCommand(this));
	}
	
	@Override
	public void onDisable() 
	{
		//SAVE ARENAS
		for(Arena arena : arenas.values()) 
		{
			arena.save();
		}
		saveArenas();
	}
	
	//REMOVE THE ARENA NAMED BY DELETEARENA FROM THE FILE
	public void deleteArena() 
	{
		arenasConfig.set(deleteArena, null);
		saveArenas();
	}
	
	//GET WORLDEDIT
	public WorldEditPlugin getWorldEdit() 
	{
		return (WorldEditPlugin) getServer().getPluginManager().getPlugin("WorldEdit");
	}
	
	//LOAD A DATA FILE, WRITING IT WITH THESE EMPTY SECTIONS IF IT IS MISSING
	private FileConfiguration load(File file, String... sections) throws IOException 
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()) 
		{
			for(String section : sections) 
			{
				config.set(section, new HashMap<String, Object>());
			}
			config.save(file);
		}
		return config;
	}
	
	private void saveArenas() 
	{
		try 
		{
			arenasConfig.save(arenasFile);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
}
