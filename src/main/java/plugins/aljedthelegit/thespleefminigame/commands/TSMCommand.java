package plugins.aljedthelegit.thespleefminigame.commands;

import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugins.aljedthelegit.thespleefminigame.Arena;
import plugins.aljedthelegit.thespleefminigame.TSMPlugin;
import plugins.aljedthelegit.thespleefminigame.utils.GameType;

/**
 * HANDLES /TSM ADMIN SUB-COMMANDS FOR PLAYERS WITH TSM.ADMIN. SUB-COMMAND AND WARP WORDS ARE
 * CASE-INSENSITIVE, BUT ARENA NAMES ARE EXACT MAP KEYS, SO NAMES DIFFERING ONLY IN CASE ARE
 * SEPARATE ARENAS. EACH SUB-COMMAND NEEDS AN EXACT ARGUMENT COUNT, AND EXTRA ARGUMENTS GIVE THE
 * USAGE ERROR. NEW ARENAS START AS SPLEEF, AND WARPS TAKE THE PLAYER'S CURRENT LOCATION.
 */
public class TSMCommand implements CommandExecutor 
{
	//INSTANCE
	private TSMPlugin plugin;
	
	//CONSTRUCTOR
	public TSMCommand(TSMPlugin plugin) 
	{
		this.plugin = plugin;
	}
	
	//COMMAND LISTENING  START!
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{
		//IS SENDER A PLAYER
		if(!(sender instanceof Player)) 
		{
			//NOT A PLAYER
			sender.sendMessage("§4Error: §cYou must be a in-game player to do this.");
			// RETURNING FALSE ALSO MAKES BUKKIT SEND THE COMMAND'S USAGE TEXT FROM PLUGIN.YML, IF
			// ANY, AFTER THIS ERROR.
			return false;
		}
		
		//CONVERT TO PLAYER
		Player player = (Player) sender;
		
		//PERMISSION CHECK
		if(!player.hasPermission("tsm.admin")) 
		{
			//NO PERMISSION
			player.sendMessage("§4Error: §cNo permission.");
			// AS ABOVE, FALSE ADDS THE USAGE TEXT AFTER THE PERMISSION ERROR. EVERY LATER PATH
			// RETURNS TRUE, ERRORS INCLUDED.
			return false;
		}
		
		//SEE IF ANY ARGUMENTS WHERE RAN
		if(args.length == 0) 
		{
			//BASIC MESSAGE
			player.sendMessage("§b§lTheSpleefMinigame - ExampleDev §9Version: " + plugin.getDescription().getVersion());
			player.sendMessage("§bType /tsm help for help!");
			
		}else 
		{
			//ARGUMENT MIGHT BE HELP
			if(args[0].equalsIgnoreCase("help")) 
			{
				//HELP MESSAGE
				for(String help : helpMessage()) 
				{
					//SEND MESSAGE
					player.sendMessage(help);
				}
				
			}else 
			{
				//SUB-COMMANDS
				if(args[0].equalsIgnoreCase("create")) 
				{
					//CREATE ARENA
					if(args.length == 2) 
					{
						//CHECK ARENA EXISTS?
						if(!plugin.arenas.containsKey(args[1])) 
						{
							//WORLDEDIT NULL CHECK
							if(plugin.getWorldEdit().getSelection(player) != null) 
							{
								//SELECTION
								Selection sel = plugin.getWorldEdit().getSelection(player);
								
								//GET LOCATIONS
								Location min = sel.getMinimumPoint();
								// WORLDEDIT GIVES THE CORNERS WITH THE SMALLEST AND LARGEST
								// COORDINATES ON EACH AXIS, SO LOC1 IS NEVER GREATER THAN LOC2 ON
								// X, Y OR Z.
								Location max = sel.getMaximumPoint();
								
								//ARENA CREATION
								Arena arena = new Arena(plugin, args[1], GameType.SPLEEF);
								
								//SET LOCATION 1 AND 2
								arena.setLoc1(min);
								arena.setLoc2(max);
								
								//PUT ARENA TO HASHMAP
								plugin.arenas.put(args[1], arena);
								
								//SEND MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» " + args[1] + " §barena created!");
							}else 
							{
								//WORLDEDIT REQUIRED
								player.sendMessage("§4Error: §cYou must have a WorldEdit selection!");
							}
						}else 
						{
							//ARENA EXIST
							player.sendMessage("§4Error: §cThat arena already exists.");
						}
					}else 
					{
						//WRONG USAGE
						player.sendMessage("§4Error: §cUsage: /tsm create {arena}.");
					}
					
				}else if(args[0].equalsIgnoreCase("setwarp")) 
				{
					//SET ARENA WARP
					if(args.length == 3) 
					{
						//CHECK ARENA EXISTS?	
						if(plugin.arenas.containsKey(args[1])) 
						{
							//ARENA
							Arena arena = plugin.arenas.get(args[1]);
							
							//WARP CHECK
							if(args[2].equalsIgnoreCase("mainlobby")) 
							{
								//SET LOCATION
								arena.setMainLobby(player.getLocation());
								
								//SEND MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bMain Lobby Warp for §f" + args[1] + " §bset!");
								
							}else if(args[2].equalsIgnoreCase("lobby"))
							{
								//SET LOCATION
								arena.setLobby(player.getLocation());
								
								//SEND MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bLobby Warp for §f" + args[1] + " §bset!");
								
							}else if(args[2].equalsIgnoreCase("spawn")) 
							{
								//SET LOCATION
								arena.setSpawn(player.getLocation());
								
								//SEND MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bSpawn Warp for §f" + args[1] + " §bset!");
							}else 
							{
								//WRONG WARP
								player.sendMessage("§4Error: §cInvalid warp.");
							}
							
						}else 
						{
							//ARENA DOESN'T EXIST
							player.sendMessage("§4Error: §cThat arena doesn't exist.");
						}
					}else 
					{
						//WRONG USAGE
						player.sendMessage("§4Error: §cUsage: /tsm setwarp {arena} {warp}.");
					}
				}else if(args[0].equalsIgnoreCase("setgametype"))
				{
					//SET GAME TYPE FOR ARENA
					if(args.length == 3) 
					{
						//CHECK ARENA EXISTS?	
						if(plugin.arenas.containsKey(args[1])) 
						{
							//ARENA
							Arena arena = plugin.arenas.get(args[1]);
							
							//GET GAME TYPE
							if(args[2].equalsIgnoreCase("spleef")) 
							{
								//SET GAME TYPE
								arena.setGameType(GameType.SPLEEF);
								
								//MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bGame Type for §f" + args[1] + " §bis now §fSPLEEF§b!");
								
							}else if(args[2].equalsIgnoreCase("bowspleef")) 
							{
								//SET GAME TYPE
								arena.setGameType(GameType.BOWSPLEEF);
								
								//MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bGame Type for §f" + args[1] + " §bis now §fBOW SPLEEF§b!");
								
							}else if(args[2].equalsIgnoreCase("splegg"))
							{
								//SET GAME TYPE
								arena.setGameType(GameType.SPLEGG);
								
								//MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bGame Type for §f" + args[1] + " §bis now §fSPLEGG§b!");
								
							}else if(args[2].equalsIgnoreCase("pizzaspleef")) 
							{
								//SET GAME TYPE
								arena.setGameType(GameType.PIZZA_SPLEEF);
								
								//MESSAGE
								player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bGame Type for §f" + args[1] + " §bis now §fPIZZA SPLEEF§b!");
							}else 
							{
								//WRONG GAME TYPE
								player.sendMessage("§4Error: §cInvalid game type!");
							}
						}else
						{
							//ARENA DOESN'T EXIST
							player.sendMessage("§4Error: §cThat arena doesn't exist!");
						}
					}else 
					{
						//WRONG USAGE
						player.sendMessage("§4Error: §cUsage: /tsm setgametype {arena} {gametype}.");
					}
				}else if(args[0].equalsIgnoreCase("delete")) 
				{
					//DELETE ARENA
					
					//CHECK USAGE
					if(args.length == 2) 
					{
						//CHECK ARENA EXIST
						if(plugin.arenas.containsKey(args[1])) 
						{
							//REMOVE ARENA
							plugin.arenas.remove(args[1]);
							// THE NAME REACHES DELETEARENA() THROUGH THIS PLUGIN FIELD, SO IT MUST
							// BE ASSIGNED BEFORE THE CALL. THE ARENA IS ALREADY OUT OF THE MAP AT
							// THIS POINT.
							plugin.deleteArena = args[1];
							plugin.deleteArena();
							
							//SEND MESSAGE
							player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bThe arena §f" + args[1] + " §bhas been deleted!");
							
						}else 
						{
							//ARENA DOESN'T EXIST
							player.sendMessage("§4Error: §cThat arena does not exist.");
						}
					}else 
					{
						//WRONG USAGE
						player.sendMessage("§4Error: §cUsage: /tsm delete {arena}.");
					}
				}else if(args[0].equalsIgnoreCase("reload"))
				{
					//RELOAD SETTINGS
					try 
					{
						// ONLY THE SETTINGS FILE IS RELOADED. ARENAS AND RATINGS ALREADY IN MEMORY
						// ARE NOT TOUCHED HERE.
						plugin.settingsConfig.load(plugin.settingsFile);
						
						//MESSAGE
						player.sendMessage("§f§k||§bTheSpleefMinigame§f§k|| §f» §bSuccessfully reloaded the settings.properties.");
						
					} catch (Exception e) 
					{
						// ON A FAILED LOAD THE TRACE GOES TO THE CONSOLE ONLY. THE PLAYER GETS NO
						// MESSAGE AND THE COMMAND STILL RETURNS TRUE.
						e.printStackTrace();
					}
					
				}else {
					//INVALID SUB-COMMAND
					player.sendMessage("§4Error: §cInvalid sub-command; Type '/tsm help' for help!");
				}
			}
		}
		
		//DEFAULT VALUE
		return true;
	}
	
	//HELP MESSAGE METHOD
	private List<String> helpMessage()
	{
		// NAMES ARE SHOWN IN CAPITALS HERE, BUT ONCOMMAND ACCEPTS THEM IN ANY CASE.
		List<String> list = new ArrayList<String>();
		list.add("§bOo-----------------------oOo-----------------------oO");
		list.add("§1/TSM Help §9- Returns this help page;");
		list.add("§1/TSM Create {ARENA} §9- Create arena by name (MUST HAVE WORLDEDIT SELECTION);");
		list.add("§1/TSM SetWarp {ARENA} {MainLobby|Lobby|Spawn} §9- Set warp for arena;");
		list.add("§1/TSM SetGameType {ARENA} {Spleef|BowSpleef|Splegg|PizzaSpleef} §9- Set arena game type;");
		list.add("§1/TSM Delete {ARENA} §9- Delete an arena off the face of this planet (CANNOT BE UNDONE);");
		list.add("§bOo-----------------------oOo-----------------------oO");
		
		//RETURN HELP MESSAGES
		return list;
	}

}
