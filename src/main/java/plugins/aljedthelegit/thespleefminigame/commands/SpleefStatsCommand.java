/*
 * Handles the spleefstats command. A player with no argument is shown their own rating, wins and
 * losses. With a name argument, the sender is shown the stats of that online player, or an error
 * if none is found. A sender that is not a player gets false returned and sees no message. Ratings
 * come from plugin.ratings and wins and losses from plugin.spleefStats, each looked up by player
 * name.
 */
package plugins.aljedthelegit.thespleefminigame.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugins.aljedthelegit.thespleefminigame.TSMPlugin;

public class SpleefStatsCommand implements CommandExecutor 
{
	//INSTANCE
	private TSMPlugin plugin;
	
	//CONSTRUCTOR
	public SpleefStatsCommand(TSMPlugin plugin) 
	{
		// The plugin is the only state kept; it is how ratings and stats are reached.
		this.plugin = plugin;
	}
	
	//COMMAND LISTENING
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		//IF COMMAND IS VALID
		if(cmd.getName().equalsIgnoreCase("spleefstats")) 
		{
			//IS SENDER A PLAYER
			if(!(sender instanceof Player)) 
			{
				//ERROR
				return false;
			}
			
			//CONVERT TO PLAYER
			Player player = (Player) sender;
			
			//PLAYER CHECK
			if(args.length < 1) 
			{
				//MESSAGE
				List<String> list = new ArrayList<String>();
				list.add("§bOo§m-----------------------§boOo§m-----------------------§boO");
				// Each of the three lookups below uses this name as its key.
				list.add("§3Player: §9" + player.getName());
				list.add("§3Rating: §9" + plugin.ratings.getRatings(player.getName()));
				list.add("§3Wins: §9" + plugin.spleefStats.getWins(player.getName()));
				list.add("§3Losses: §9" + plugin.spleefStats.getLosses(player.getName()));
				list.add("§bOo§m-----------------------§boOo§m-----------------------§boO");
				
				//SEND
				for(String msg : list) 
				{
					//SEND
					player.sendMessage(msg);
				}
				
			}else 
			{
				//USE THAT ARGUMENT AS NAME PLAYER
				Player p = Bukkit.getPlayer(args[0]);
				
				//SEE IF PLAYER IS ONLINE
				if(p != null) 
				{
					//MESSAGE
					List<String> list = new ArrayList<String>();
					// The lines use p.getName() rather than args[0], so lookups use the found
					// player's name, but they are still sent to the sender.
					list.add("§bOo§m-----------------------§boOo§m-----------------------§boO");
					list.add("§3Player: §9" + p.getName());
					list.add("§3Rating: §9" + plugin.ratings.getRatings(p.getName()));
					list.add("§3Wins: §9" + plugin.spleefStats.getWins(p.getName()));
					list.add("§3Losses: §9" + plugin.spleefStats.getLosses(p.getName()));
					list.add("§bOo§m-----------------------§boOo§m-----------------------§boO");
					
					//SEND
					for(String msg : list) 
					{
						//SEND
						player.sendMessage(msg);
					}
				}else 
				{
					//ERROR
					player.sendMessage("§4Error: §cThat player is not online!");
				}
			}
		}
		
		//DEFAULT VALUE
		return true;
	}

}
