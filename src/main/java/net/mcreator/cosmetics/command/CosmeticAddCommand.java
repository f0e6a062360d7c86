/*
 * Registers the admin command tree with Brigadier when the command-registration event fires: a
 * target entity argument, then branches to add a hat, add a belt, or query. Each branch takes the
 * executing entity, falls back to a fake player for the server level when the source has none, and
 * passes the whole context to a procedure that reads its arguments by name.
 */
package net.mcreator.cosmetics.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.mcreator.cosmetics.procedures.CosmeticAddBeltProcedure;
import net.mcreator.cosmetics.procedures.CosmeticAddHatProcedure;
import net.mcreator.cosmetics.procedures.CosmeticQueryProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CosmeticAddCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The requires predicate sits on the root literal, so it gates every branch beneath it.
		// The argument names "name", "hatName" and "beltName" must match the names the procedures
		// look up.
		event.getDispatcher().register(Commands.m_82127_("cosmetic-admin").requires(s -> s.m_6761_(4))
				.then(Commands.m_82129_("name", EntityArgument.m_91466_())
						.then(Commands.m_82127_("add")
								.then(Commands.m_82127_("hat").then(Commands.m_82129_("hatName", StringArgumentType.word()).executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									Entity entity = arguments.getSource().m_81373_();
									// With the fake player in place, the procedures' null-entity
									// check does not end the command early when the source carries
									// no entity.
									if (entity == null && world instanceof ServerLevel _servLevel)
										entity = FakePlayerFactory.getMinecraft(_servLevel);
									CosmeticAddHatProcedure.execute(arguments, entity);
									// Each branch returns 0 whatever the procedure did, so the
									// result count carries no success signal.
									return 0;
								}))).then(Commands.m_82127_("belt").then(Commands.m_82129_("beltName", StringArgumentType.word()).executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									Entity entity = arguments.getSource().m_81373_();
									if (entity == null && world instanceof ServerLevel _servLevel)
										entity = FakePlayerFactory.getMinecraft(_servLevel);
									CosmeticAddBeltProcedure.execute(arguments, entity);
									return 0;
								})))).then(Commands.m_82127_("query").executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									Entity entity = arguments.getSource().m_81373_();
									if (entity == null && world instanceof ServerLevel _servLevel)
										entity = FakePlayerFactory.getMinecraft(_servLevel);
									CosmeticQueryProcedure.execute(arguments, entity);
									return 0;
								}))));
	}
}
