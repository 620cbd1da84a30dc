package plugins.aljedthelegit.thespleefminigame;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

import plugins.aljedthelegit.thespleefminigame.utils.GameType;

/**
 * AN ARENA: ITS GAME TYPE, ITS TWO CORNERS AND ITS WARPS, AS STORED IN THE ARENA FILE UNDER ITS
 * NAME.
 */
public class Arena 
{
	//INSTANCE
	private TSMPlugin plugin;
	private String name;
	private GameType type;
	
	//LOC1, LOC2 AND THE WARPS THAT ARE SET, BY THEIR KEY IN THE ARENA FILE
	private Map<String, Location> locs = new LinkedHashMap<String, Location>();
	
	//CONSTRUCTOR
	public Arena(TSMPlugin plugin, String name, GameType type) 
	{
		this.plugin = plugin;
		this.name = name;
		this.type = type;
	}
	
	//LOAD AN ARENA FROM ITS SECTION OF THE ARENA FILE
	public static Arena load(TSMPlugin plugin, String name, ConfigurationSection section) 
	{
		Arena arena = new Arena(plugin, name, GameType.valueOf(section.getString("type")));
		for(String key : section.getKeys(false)) 
		{
			if(!key.equals("type")) 
			{
				List<?> at = (List<?>) section.get(key);
				arena.locs.put(key, new Location(Bukkit.getWorld((String) at.get(0)), (Double) at.get(1), (Double) at.get(2), (Double) at.get(3)));
			}
		}
		return arena;
	}
	
	//WRITE THIS ARENA TO THE ARENA FILE'S CONFIG, EACH LOCATION AS [WORLD, X, Y, Z]
	public void save() 
	{
		Map<String, Object> arena = new LinkedHashMap<String, Object>();
		arena.put("type", type.name());
		for(Map.Entry<String, Location> loc : locs.entrySet()) 
		{
			arena.put(loc.getKey(), Arrays.asList(loc.getValue().getWorld().getName(), loc.getValue().getX(), loc.getValue().getY(), loc.getValue().getZ()));
		}
		plugin.arenasConfig.set(name, arena);
	}
	
	//SETTERS
	public void setLoc1(Location loc) 
	{
		locs.put("loc1", loc);
	}
	
	public void setLoc2(Location loc) 
	{
		locs.put("loc2", loc);
	}
	
	public void setMainLobby(Location loc) 
	{
		locs.put("mainlobby", loc);
	}
	
	public void setLobby(Location loc) 
	{
		locs.put("lobby", loc);
	}
	
	public void setSpawn(Location loc) 
	{
		locs.put("spawn", loc);
	}
	
	public void setGameType(GameType type) 
	{
		this.type = type;
	}
}
