// Stand-in for the WorldEdit plug-in: keeps the two corners each player picks with //pos1 and //pos2
package com.sk89q.worldedit.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.bukkit.selections.Selection;

public class WorldEditPlugin extends JavaPlugin
{
	private final Map<String, Location[]> corners = new HashMap<String, Location[]>();

	// CORNER 0 IS //POS1 AND 1 IS //POS2, BOTH AT THE PLAYER'S BLOCK POSITION
	public void setCorner(Player player, int corner)
	{
		Location at = player.getLocation();
		corners.computeIfAbsent(player.getName(), name -> new Location[2])[corner] = new Location(at.getWorld(), Math.floor(at.getX()), Math.floor(at.getY()), Math.floor(at.getZ()));
	}

	// NULL UNTIL BOTH CORNERS ARE PICKED
	public Selection getSelection(Player player)
	{
		Location[] picked = corners.get(player.getName());
		return picked == null || picked[0] == null || picked[1] == null ? null : new Selection(picked[0], picked[1]);
	}
}
