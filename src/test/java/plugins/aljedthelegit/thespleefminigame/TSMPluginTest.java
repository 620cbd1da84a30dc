/*
 * Each test runs ConsoleServer over scripted lines in a temporary folder and checks the text it
 * printed, the YAML files left in the plugin's data folder, or the fields of the plugin it loaded.
 * Every call to run starts a new server and a new plugin, enables it, sends the lines, and
 * disables it, so files written by one run are loaded by the next run in the same test. Calling
 * run with no lines only starts and stops the plugin, which reloads and then rewrites arenas.yml.
 * The write helper can set up data files before a run, or between typed lines when used from a
 * stream's peek.
 */
package plugins.aljedthelegit.thespleefminigame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Stream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.ConsoleServer;

/**
 * RUNS THE STAND-IN SERVER ON TYPED LINES, AS THE README'S START COMMAND DOES.
 */
public class TSMPluginTest 
{
	/**
	 * Expected start of every success message sent to bob; each success assertion below begins
	 * with it.
	 */
	private static final String DONE = "[bob] §f§k||§bTheSpleefMinigame§f§k|| §f» ";
	/**
	 * Expected start of every error message sent to bob.
	 */
	private static final String ERROR = "[bob] §4Error: §c";
	
	//AN OP WITH A SELECTION FROM (5.5, 70, -3) TO (-2, 60, 8.7)
	private static final String[] SELECT = {"console op bob", "bob tp 5.5 70 -3", "bob //pos1", "bob tp -2 60 8.7", "bob //pos2"};
	
	/**
	 * A new folder for each test, shared by all runs within that test, so each run sees what
	 * earlier runs saved.
	 */
	@TempDir
	File dir;
	
	/**
	 * Holds the server of the latest run, so plugin() returns the plugin of that run after it has
	 * been disabled.
	 */
	ConsoleServer server;
	
	//RUN THE SERVER ON THESE LINES, AND RETURN WHAT IT PRINTED
	String run(Stream<String> lines) throws Exception 
	{
		// The stream is UTF-8 with auto-flush and is decoded as UTF-8, so the § characters in
		// messages match the expected strings exactly.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		server = new ConsoleServer();
		server.run(dir, lines, new PrintStream(bytes, true, "UTF-8"));
		return bytes.toString("UTF-8");
	}
	
	String run(String... lines) throws Exception 
	{
		return run(Stream.of(lines));
	}
	
	/**
	 * The SELECT lines print nothing, so the returned text holds only the output of the extra
	 * lines.
	 */
	String select(String... lines) throws Exception 
	{
		return run(Stream.concat(Stream.of(SELECT), Stream.of(lines)));
	}
	
	TSMPlugin plugin() 
	{
		// The server registers the plugin under the name in plugin.yml, the same name used by the
		// data folder path in data().
		return (TSMPlugin) server.getPlugin("TheSpleefMinigame");
	}
	
	File data(String name) 
	{
		return new File(dir, "plugins/TheSpleefMinigame/" + name);
	}
	
	FileConfiguration file(String name) 
	{
		// A file that is missing or unreadable loads as an empty configuration, so key checks then
		// see no keys.
		return YamlConfiguration.loadConfiguration(data(name));
	}
	
	void write(String name, String text) 
	{
		try 
		{
			// Creates the data folder so a test can write files before the first run.
			data(name).getParentFile().mkdirs();
			Files.write(data(name).toPath(), text.getBytes("UTF-8"));
		} catch (IOException e) 
		{
			throw new RuntimeException(e);
		}
	}
	
	@Test
	public void startWritesMissingFiles() throws Exception 
	{
		// A start with no lines prints nothing, but onEnable still creates each missing data file.
		assertEquals("", run());
		// Only ratings.yml and stats.yml are given empty sections; settings.properties and
		// arenas.yml start with no keys.
		assertEquals("[Ratings] [Wins, Losses]", file("ratings.yml").getKeys(false) + " " + file("stats.yml").getKeys(false));
		assertTrue(data("settings.properties").exists() && data("arenas.yml").exists());
	}
	
	@Test
	public void bannerAndHelp() throws Exception 
	{
		// op lowercases the name, so "Bob" makes bob an op; the leading slash is stripped and the
		// label is lowercased for the lookup.
		String out = run("console op Bob", "bob tsm", "bob /TSM help");
		assertTrue(out.startsWith("[bob] §b§lTheSpleefMinigame - ExampleDev §9Version: 1.0\n[bob] §bType /tsm help for help!\n"));
		assertTrue(out.contains("[bob] §1/TSM Delete {ARENA} §9- Delete an arena off the face of this planet (CANNOT BE UNDONE);\n"));
	}
	
	@Test
	public void tsmGuards() throws Exception 
	{
		// Both "/tsm help" lines are the plugin.yml usage, sent because the executor returned
		// false for the console and for alice, who is not an op.
		assertEquals("[console] §4Error: §cYou must be a in-game player to do this.\n[console] /tsm help\n"
				+ "[alice] §4Error: §cNo permission.\n[alice] /tsm help\n" + ERROR + "Invalid sub-command; Type '/tsm help' for help!\n",
				run("console tsm", "alice tsm", "console op bob", "bob tsm nosuch"));
	}
	
	@Test
	public void reloadReadsEditedSettings() throws Exception 
	{
		//THE FILE IS WRITTEN AFTER THE START, BEFORE EACH TYPED LINE
		String out = run(Stream.of("console op bob", "bob tsm reload").peek(line -> write("settings.properties", "rounds: 3")));
		assertEquals(DONE + "§bSuccessfully reloaded the settings.properties.\n", out);
		// Reads the setting from the plugin after its run has ended.
		assertEquals(3, plugin().settingsConfig.getInt("rounds"));
		
		//INVALID YAML GIVES A STACK TRACE ON THE CONSOLE AND NO MESSAGE
		assertEquals("", run(Stream.of("console op bob", "bob tsm reload").peek(line -> write("settings.properties", "rounds: [3"))));
	}
	
	@Test
	public void createStoresMinAndMaxCorners() throws Exception 
	{
		assertEquals(DONE + "a1 §barena created!\n" + DONE + "a2 §barena created!\n", select("bob tsm create a1", "bob tsm create a2"));
		FileConfiguration file = file("arenas.yml");
		// The corners are floored to (5, 70, -3) and (-2, 60, 8); per axis that gives min (-2, 60,
		// -3) and max (5, 70, 8), stored as loc1 and loc2.
		assertEquals("SPLEEF [world, -2.0, 60.0, -3.0] [world, 5.0, 70.0, 8.0]", file.getString("a1.type") + " " + file.getString("a1.loc1") + " " + file.getString("a1.loc2"));
		// Both arenas come from the same selection, so their saved sections match.
		assertEquals(file.get("a1"), file.get("a2"));
	}
	
	@Test
	public void setwarpStoresPlayerLocation() throws Exception 
	{
		// "MainLobby" is accepted in mixed case and stored under the key mainlobby; only the last
		// two replies are checked.
		String out = select("bob tsm create a1", "bob tp 7 8 9.5", "bob tsm setwarp a1 MainLobby", "bob tsm setwarp a1 lobby", "bob tsm setwarp a1 spawn");
		assertTrue(out.endsWith(DONE + "§bLobby Warp for §fa1 §bset!\n" + DONE + "§bSpawn Warp for §fa1 §bset!\n"));
		for(String warp : new String[] {"mainlobby", "lobby", "spawn"}) 
		{
			// Warps keep the exact player position, 9.5 included, while selection corners are
			// floored.
			assertEquals("[world, 7.0, 8.0, 9.5]", file("arenas.yml").getString("a1." + warp));
		}
	}
	
	@Test
	public void setgametypeStoresEachType() throws Exception 
	{
		String[] words = {"spleef", "bowspleef", "splegg", "PizzaSpleef"};
		String out = select(Arrays.stream(words).flatMap(word -> Stream.of("bob tsm create " + word, "bob tsm setgametype " + word + " " + word)).toArray(String[]::new));
		// The reply prints the game type with a space where the name has an underscore.
		assertTrue(out.endsWith(DONE + "§bGame Type for §fPizzaSpleef §bis now §fPIZZA SPLEEF§b!\n"));
		FileConfiguration file = file("arenas.yml");
		assertEquals("[SPLEEF, BOWSPLEEF, SPLEGG, PIZZA_SPLEEF]", Arrays.toString(Arrays.stream(words).map(word -> file.getString(word + ".type")).toArray()));
	}
	
	@Test
	public void deleteRemovesArenaFromMapAndFile() throws Exception 
	{
		select("bob tsm create a1", "bob tsm create a2");
		// onDisable writes every arena still held in the map, so the file check below also shows
		// that a1 was removed from the map, not only from the file.
		assertEquals(DONE + "§bThe arena §fa1 §bhas been deleted!\n", run("console op bob", "bob tsm delete a1"));
		assertEquals("[a2]", file("arenas.yml").getKeys(false).toString());
		// A fresh start loads arenas.yml, so the map shows what the file now holds.
		run();
		assertEquals("[a2]", plugin().arenas.keySet().toString());
	}
	
	@Test
	public void arenasSurviveRestart() throws Exception 
	{
		select("bob tsm create a1", "bob tsm setwarp a1 spawn", "bob tsm setgametype a1 splegg");
		// The section written by the first run's onDisable.
		Object saved = file("arenas.yml").get("a1");
		// The second run loaded a1 from the file, so creating it again is refused.
		assertEquals(ERROR + "That arena already exists.\n", run("console op bob", "bob tsm create a1"));
		
		//THE LOADED ARENA WRITES BACK WHAT WAS SAVED
		plugin().arenasConfig = new YamlConfiguration();
		// With an empty config the save writes only a1, so equality shows that loading and saving
		// the arena gives back the same section.
		plugin().arenas.get("a1").save();
		assertEquals(saved, plugin().arenasConfig.get("a1"));
	}
	
	@Test
	public void arenaCommandErrors() throws Exception 
	{
		// Only one corner is picked, so there is no selection.
		assertEquals(ERROR + "You must have a WorldEdit selection!\n", run("console op bob", "bob tsm create a1", "bob //pos1"));
		String out = select("bob tsm create a1", "bob tsm create a1", "bob tsm create A1", "bob tsm create",
				"bob tsm setwarp a1 roof", "bob tsm setwarp zz spawn", "bob tsm setwarp a1",
				"bob tsm setgametype a1 tnt", "bob tsm setgametype zz spleef", "bob tsm setgametype a1",
				"bob tsm delete zz", "bob tsm delete");
		// "A1" is a separate arena from "a1", which is why the file ends with two keys.
		assertEquals(DONE + "a1 §barena created!\n" + ERROR + "That arena already exists.\n" + DONE + "A1 §barena created!\n"
				+ ERROR + "Usage: /tsm create {arena}.\n"
				+ ERROR + "Invalid warp.\n" + ERROR + "That arena doesn't exist.\n" + ERROR + "Usage: /tsm setwarp {arena} {warp}.\n"
				+ ERROR + "Invalid game type!\n" + ERROR + "That arena doesn't exist!\n" + ERROR + "Usage: /tsm setgametype {arena} {gametype}.\n"
				+ ERROR + "That arena does not exist.\n" + ERROR + "Usage: /tsm delete {arena}.\n", out);
		assertEquals(2, file("arenas.yml").getKeys(false).size());
	}
	
	@Test
	public void spleefstatsShowsOwnAndOnlinePlayersStats() throws Exception 
	{
		// Written before the run, so the plugin loads these values at start.
		write("ratings.yml", "Ratings: {bob: 1200}");
		write("stats.yml", "Wins: {bob: 3}\nLosses: {bob: 2, alice: 7}");
		// "alice hello" only brings alice online (she gets an unknown-command reply); the lookup
		// of "Alice" then finds her in any case.
		String out = run("alice hello", "bob spleefstats", "bob spleefstats Alice");
		assertTrue(out.contains("[bob] §3Player: §9bob\n[bob] §3Rating: §91200\n[bob] §3Wins: §93\n[bob] §3Losses: §92\n"));
		// alice has no rating and no wins in the files, so both read as 0.
		assertTrue(out.contains("[bob] §3Player: §9alice\n[bob] §3Rating: §90\n[bob] §3Wins: §90\n[bob] §3Losses: §97\n"));
	}
	
	@Test
	public void spleefstatsOfflineAndConsole() throws Exception 
	{
		// carol never sent a line, so she is not online; the console is sent the usage line
		// instead.
		assertEquals(ERROR + "That player is not online!\n[console] /spleefstats [player]\n", run("bob spleefstats carol", "console spleefstats"));
	}
	
	@Test
	public void slbShowsTopFiveByRating() throws Exception 
	{
		// Of seven ratings the top five come in descending order, 70 to 30; p1 and p5 are left
		// out.
		write("ratings.yml", "Ratings: {p1: 10, p2: 70, p3: 30, p4: 50, p5: 20, p6: 60, p7: 40}");
		assertTrue(run("bob slb").contains("[bob] §31st » §9p2 §3- §970 §3rating\n[bob] §32nd » §9p6 §3- §960 §3rating\n[bob] §33rd » §9p4 §3- §950 §3rating\n"
				+ "[bob] §34th » §9p7 §3- §940 §3rating\n[bob] §35th » §9p3 §3- §930 §3rating\n"));
	}
	
	@Test
	public void slbFillsWithAnonymous() throws Exception 
	{
		// With no ratings, Anonymous rows with a 0 rating fill the board.
		assertEquals(6, run("bob slb").split("§9Anonymous\\w+ §3- §90 §3rating\n").length);
		
		write("ratings.yml", "Ratings: {bob: 5, alice: 9}");
		String out = run("bob slb");
		assertTrue(out.contains("[bob] §31st » §9alice §3- §99 §3rating\n[bob] §32nd » §9bob §3- §95 §3rating\n"));
		// Two real ratings take two places, so splitting on Anonymous rows gives 4 pieces instead
		// of 6.
		assertEquals(4, out.split("§9Anonymous\\w+ §3- §90 §3rating\n").length);
	}
}
