/*
 * Logs a fixed debug message through the mod logger and does nothing else.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.CosmeticsMod;

public class RemoveTrimProcedure {
	public static void execute() 
	{
		CosmeticsMod.LOGGER.debug("giveCosmetic");
	}
}
