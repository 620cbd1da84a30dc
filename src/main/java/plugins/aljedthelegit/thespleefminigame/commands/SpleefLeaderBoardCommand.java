package plugins.aljedthelegit.thespleefminigame.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import plugins.aljedthelegit.thespleefminigame.TSMPlugin;
import plugins.aljedthelegit.thespleefminigame.ratingmanager.Ratings;

/**
 * BUILDS THE /SLB TOP-FIVE BOARD FROM THE RATINGS CONFIG, USING THE SHARED RATINGS MAP AS SCRATCH
 * SPACE.
 */
public class SpleefLeaderBoardCommand implements CommandExecutor 
{
	//INSTANCE
	public TSMPlugin plugin;
	
	//CONSTRUCTOR
	public SpleefLeaderBoardCommand(TSMPlugin plugin) 
	{
		this.plugin = plugin;
	}
	
	//LISTEN TO COMMAND
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		//IF COMMAND
		if(cmd.getName().equalsIgnoreCase("slb")) 
		{
			//GET TOP 5 STRING
			String[] top = getTop();
			
			//TOP 5 LIST
			List<String> list = new ArrayList<String>();
			list.add("§bOo§m-----------------------§boOo§m-----------------------§boO");
			list.add("§31st » §9" + top[0] + " §3- §9" + plugin.ratings.getRatings(top[0]) + " §3rating");
			list.add("§32nd » §9" + top[1] + " §3- §9" + plugin.ratings.getRatings(top[1]) + " §3rating");
			list.add("§33rd » §9" + top[2] + " §3- §9" + plugin.ratings.getRatings(top[2]) + " §3rating");
			list.add("§34th » §9" + top[3] + " §3- §9" + plugin.ratings.getRatings(top[3]) + " §3rating");
			list.add("§35th » §9" + top[4] + " §3- §9" + plugin.ratings.getRatings(top[4]) + " §3rating");
			list.add("§bOo§m-----------------------§boOo§m-----------------------§boO");
			
			//SEND TOP 5 
			for(String msg : list) 
			{
				//SEND
				sender.sendMessage(msg);
			}
			
			//SUCCESS
			return true;
		}
		
		//DEFAULT VALUE
		return true;
	}
	
	//GET KEY WITH THE HIGHEST VALUE IN HASHMAP
	public String getHighest(Map<String, Integer> ratings) 
	{
        String top = null;
        // COLLECTIONS.MAX THROWS ON AN EMPTY MAP. THE PADDING IN GETTOP KEEPS AT LEAST FIVE
        // ENTRIES FOR ITS FIVE CALLS.
        int maxValue = Collections.max(Ratings.getRatings().values());
        
        for(Map.Entry<String, Integer> entry : Ratings.getRatings().entrySet()) 
        {
            // MAXVALUE IS AN INT, SO EACH INTEGER IS UNBOXED AND COMPARED BY VALUE, NOT BY
            // REFERENCE.
            if(entry.getValue() == maxValue) 
            {
                // THERE IS NO BREAK, SO ON A TIE THE LAST MATCHING KEY IN ITERATION ORDER WINS.
                // THE OTHERS COME OUT IN LATER CALLS.
                top = entry.getKey();
            }
        }
        return top;
	}
 
	//GET TOP 5 AS AN ARRAY
	public String[] getTop() 
	{		
		//CLEAR HASHMAP
		Ratings.getRatings().clear();
		
		//LOOP THROUGH CONFIG TO GET ALL RATINGS
		for(String users : plugin.ratingsConfig.getConfigurationSection("Ratings").getKeys(false)) 
		{
			// THE SHARED MAP IS CLEARED AND REFILLED ON EVERY CALL, SO THE REMOVALS BELOW LAST FOR
			// ONE BOARD ONLY.
			Ratings.getRatings().put(users, plugin.ratings.getRatings(users));
		}
		
		//IF THERE WASN'T ENOUGH USERS ADD SOME TO MAKE IT WORK :D
		if(Ratings.getRatings().size() < 6) 
		{
			// FIVE ZERO-RATED FILLERS MAKE SURE FIVE PICKS ALWAYS FIND A KEY. FOR EXAMPLE, 2 USERS
			// RATED ABOVE 0 TAKE 1ST AND 2ND, AND FILLERS TAKE 3RD TO 5TH.
			Ratings.getRatings().put("AnonymousI", 0);
			Ratings.getRatings().put("AnonymousII", 0);
			Ratings.getRatings().put("AnonymousIII", 0);
			Ratings.getRatings().put("AnonymousIV", 0);
			Ratings.getRatings().put("AnonymousV", 0);
		}
		
		//GET THE HIGHEST THEN REMOVE IT FROM THE HASHMAP AND SO ON AND SO ON
		String n = getHighest(Ratings.getRatings());
		// EACH PICK MUST BE REMOVED BEFORE THE NEXT GETHIGHEST, OR THE SAME KEY WOULD BE RETURNED
		// AGAIN.
		Ratings.getRatings().remove(n);
		
		String n1 = getHighest(Ratings.getRatings());
		Ratings.getRatings().remove(n1);
		
		String n2 = getHighest(Ratings.getRatings());
		Ratings.getRatings().remove(n2);
		
		String n3 = getHighest(Ratings.getRatings());
		Ratings.getRatings().remove(n3);
		
		String n4 = getHighest(Ratings.getRatings());
		Ratings.getRatings().remove(n4);
		
		//TOP 5
		String top[] = {
				n, n1, n2, n3, n4
		};
		
		//RETURN THE TOP 5
		return top;
	}

	
	
}
