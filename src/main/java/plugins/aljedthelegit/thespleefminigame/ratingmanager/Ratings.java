package plugins.aljedthelegit.thespleefminigame.ratingmanager;

import java.util.HashMap;
import java.util.Map;

import plugins.aljedthelegit.thespleefminigame.TSMPlugin;

/**
 * READS PLAYER RATINGS FROM THE RATINGS SECTION OF RATINGS.YML. A NAME THE FILE LACKS HAS 0.
 */
public class Ratings 
{
	//SHARED MAP, USED BY THE LEADERBOARD AS SCRATCH SPACE
	private static Map<String, Integer> ratings = new HashMap<String, Integer>();
	
	//INSTANCE
	private TSMPlugin plugin;
	
	//CONSTRUCTOR
	public Ratings(TSMPlugin plugin) 
	{
		this.plugin = plugin;
	}
	
	//GET THE SHARED MAP
	public static Map<String, Integer> getRatings() 
	{
		return ratings;
	}
	
	//GET A PLAYER'S RATING
	public int getRatings(String name) 
	{
		return plugin.ratingsConfig.getInt("Ratings." + name);
	}
}
