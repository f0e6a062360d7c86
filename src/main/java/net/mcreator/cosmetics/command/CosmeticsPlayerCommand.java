/*
 * Registers a command with two subcommands that act on the executing entity itself. One passes the
 * level, the source position and the entity to the screen-opening procedure; the other clears the
 * entity's active hat and belt. No requires predicate is attached, so this tree adds no permission
 * gate of its own.
 */
package net.mcreator.cosmetics.command;

import net.mcreator.cosmetics.procedures.CosmeticsResetProcedure;
import net.mcreator.cosmetics.procedures.OpenCosmeticScreenProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CosmeticsPlayerCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher()
				.register(Commands.m_82127_("cosmetic").then(Commands.m_82127_("open").executes(arguments -> {
					Level world = arguments.getSource().getUnsidedLevel();
					// The three coordinates come from the same source position, read once per
					// axis, and go to the procedure unchanged.
					double x = arguments.getSource().m_81371_().m_7096_();
					double y = arguments.getSource().m_81371_().m_7098_();
					double z = arguments.getSource().m_81371_().m_7094_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null && world instanceof ServerLevel _servLevel)
						entity = FakePlayerFactory.getMinecraft(_servLevel);
					OpenCosmeticScreenProcedure.execute(world, x, y, z, entity);
					return 0;
				})).then(Commands.m_82127_("remove").executes(arguments -> {
					Level world = arguments.getSource().getUnsidedLevel();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null && world instanceof ServerLevel _servLevel)
						entity = FakePlayerFactory.getMinecraft(_servLevel);
					// There is no target argument here, so the reset always applies to the entity
					// running the command, or to the fake player.
					CosmeticsResetProcedure.execute(entity);
					return 0;
				})));
	}
}
