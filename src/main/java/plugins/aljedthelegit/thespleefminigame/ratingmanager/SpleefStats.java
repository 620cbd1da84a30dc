package plugins.aljedthelegit.thespleefminigame.ratingmanager;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * READS PLAYER WINS AND LOSSES FROM THE WINS AND LOSSES SECTIONS OF STATS.YML. A NAME THE FILE
 * LACKS HAS 0.
 */
public class SpleefStats 
{
	//STATS FILE
	private FileConfiguration stats;
	
	//CONSTRUCTOR
	public SpleefStats(FileConfiguration stats) 
	{
		this.stats = stats;
	}
	
	public int getWins(String name) 
	{
		return stats.getInt("Wins." + name);
	}
	
	public int getLosses(String name) 
	{
		return stats.getInt("Losses." + name);
	}
}
