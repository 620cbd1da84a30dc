package plugins.aljedthelegit.thespleefminigame.utils;

/**
 * THE KINDS OF GAME AN ARENA CAN HOLD.
 */
public enum GameType 
{
	SPLEEF, BOWSPLEEF, SPLEGG, PIZZA_SPLEEF
}
