/*
 * Declares the integer game rule cosMinScreen in the MISC category, built from the value 1, and
 * exposes its key.
 */
package net.mcreator.cosmetics.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CosmeticsModGameRules {
	public static final GameRules.Key<GameRules.IntegerValue> COS_MIN_SCREEN = GameRules.m_46189_("cosMinScreen", GameRules.Category.MISC,
			GameRules.IntegerValue.m_46312_(1));
}
