/*
 * Registers the cosmetics command tree when commands are registered. Running it bare opens the
 * cosmetic screen for the caller; the give, inject, add, remove, purge and sendPackets branches
 * are each gated by a requires check on the source. Each branch passes its context or parsed
 * strings to a procedure class and then pushes cosmetic data through LoginHandler. Give and remove
 * send to the targeted player, inject, purge and sendPackets go through sendPacketsToAllPlayers,
 * and add sends nothing.
 */
package net.mcreator.cosmetics.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.mcreator.cosmetics.RemoveCosmetic;
import net.mcreator.cosmetics.network.LoginHandler;
import net.mcreator.cosmetics.procedures.CommandInjectProcedure;
import net.mcreator.cosmetics.procedures.CosmeticPurgeProcedure;
import net.mcreator.cosmetics.procedures.CosmeticsAddProcedure;
import net.mcreator.cosmetics.procedures.GiveCosmeticProcedure;
import net.mcreator.cosmetics.procedures.OpenCosmeticScreenProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber
public class CosmeticsAdmin2Command {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The whole tree is one register call: each then attaches a child node and each executes
		// marks a point where input may end, so the optional trailing arguments reuse their
		// parent's path.
		event.getDispatcher()
				.register(Commands.m_82127_("cosmetics").executes(arguments -> {
					Level world = arguments.getSource().getUnsidedLevel();
					double x = arguments.getSource().m_81371_().m_7096_();
					double y = arguments.getSource().m_81371_().m_7098_();
					double z = arguments.getSource().m_81371_().m_7094_();
					Entity entity = arguments.getSource().m_81373_();
					// Without an executing entity (e.g. console), fall back to a fake player
					if (entity == null && world instanceof ServerLevel _servLevel)
						entity = FakePlayerFactory.getMinecraft(_servLevel);

					// entity is still null here when the level is not a ServerLevel, and the
					// procedure receives it as it is.
					OpenCosmeticScreenProcedure.execute(world, x, y, z, entity);
					return 0;
				}).then(Commands.m_82127_("give").requires(s -> s.m_6761_(4))
						.then(Commands.m_82129_("player", EntityArgument.m_91466_()).then(
								Commands.m_82127_("cosmetic")
										.then(Commands.m_82129_("cosmetic", StringArgumentType.string()).executes(arguments -> {
											// The target is resolved first so refreshed data
											// reaches the same player; GiveCosmeticProcedure gets
											// the whole context rather than parsed values.
											ServerPlayer player = EntityArgument.m_91474_(arguments, "player");
											GiveCosmeticProcedure.execute(arguments);
											sendPacketsToTargetPlayer(player);
											return 1;
										})
										.then(Commands.m_82129_("trims", StringArgumentType.string()).executes(arguments -> {
											// These are the same steps as the bare cosmetic node,
											// but the context now also holds trims.
											ServerPlayer player = EntityArgument.m_91474_(arguments, "player");
											GiveCosmeticProcedure.execute(arguments);
											sendPacketsToTargetPlayer(player);
											return 1;
										})
										.then(Commands.m_82129_("random", BoolArgumentType.bool()).executes(arguments -> {
											// With random given, the context carries cosmetic,
											// trims and random together.
											ServerPlayer player = EntityArgument.m_91474_(arguments, "player");
											GiveCosmeticProcedure.execute(arguments);
											sendPacketsToTargetPlayer(player);
											return 1;
										})))))))
						.then(Commands.m_82127_("inject").requires(s -> s.m_6761_(4)).then(Commands.m_82127_("all")
								.executes(arguments -> {
									// Passing true selects the all variant; the mod and
									// resourcepack branches instead call the String overload with
									// their parsed name.
									CommandInjectProcedure.execute(arguments.getSource(), true);
									sendPacketsToAllPlayers();
									return 0;
								}))
								.then(Commands.m_82127_("mod")
										.then(Commands.m_82129_("modname", StringArgumentType.string()).executes(arguments -> {
											String modname = StringArgumentType.getString(arguments, "modname");
											CommandInjectProcedure.execute(arguments.getSource(), modname);
											sendPacketsToAllPlayers();
											return 0;
										})))
								.then(Commands.m_82127_("resourcepack").then(
										Commands.m_82129_("packname", StringArgumentType.string()).executes(arguments -> {
											String packname = StringArgumentType.getString(arguments, "packname");
											CommandInjectProcedure.execute(arguments.getSource(), packname);
											sendPacketsToAllPlayers();
											return 0;
										}))))
						.then(Commands.m_82127_("add").requires(s -> s.m_6761_(4))
								.then(Commands.m_82129_("player", EntityArgument.m_91466_())
										.then(Commands.m_82129_("cosmetic", StringArgumentType.word()).executes(arguments -> {
											// word() accepts only a single unquoted token, unlike
											// the string() arguments elsewhere, and this branch
											// pushes no data afterwards.
											CosmeticsAddProcedure.execute(arguments);
											return 0;
										}))))
						.then(Commands.m_82127_("remove").requires(s -> s.m_6761_(4)).then(Commands
								.m_82129_("player", EntityArgument.m_91466_()).then(Commands.m_82127_("cosmetic")
										.then(Commands.m_82129_("cosmetic", StringArgumentType.string()).executes(arguments -> {
											ServerPlayer player = EntityArgument.m_91474_(arguments, "player");
											// This mirrors give: RemoveCosmetic reads from the
											// context, then the target gets fresh data.
											RemoveCosmetic.execute(arguments);
											sendPacketsToTargetPlayer(player);
											return 1;
										}).then(Commands.m_82129_("trims", StringArgumentType.string()).executes(arguments -> {
											ServerPlayer player = EntityArgument.m_91474_(arguments, "player");
											RemoveCosmetic.execute(arguments);
											sendPacketsToTargetPlayer(player);
											return 1;
										}))))))
						.then(Commands.m_82127_("purge").requires(s -> s.m_6761_(4))
								.then(Commands.m_82129_("cosmetic", StringArgumentType.string()).executes(arguments -> {
									String cosmetic = StringArgumentType.getString(arguments, "cosmetic");
									// Without a trims argument, the procedure receives an empty
									// string in its place.
									CosmeticPurgeProcedure.execute(cosmetic, "");
									sendPacketsToAllPlayers();
									return 1;
								}).then(Commands.m_82129_("trims", StringArgumentType.string()).executes(arguments -> {
									String cosmetic = StringArgumentType.getString(arguments, "cosmetic");
									String trims = StringArgumentType.getString(arguments, "trims");
									CosmeticPurgeProcedure.execute(cosmetic, trims);
									sendPacketsToAllPlayers();
									return 1;
								}))))
						.then(Commands.m_82127_("sendPackets").requires(s -> s.m_6761_(4)).executes(arguments -> {
									// This resends the current data without running any procedure
									// first.
									sendPacketsToAllPlayers();
									return 0;
								})));
	}

	/**
	 * Used after changes that can affect any player; it walks the current server's players and
	 * sends the data to each of them.
	 */
	private static void sendPacketsToAllPlayers() {
		for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
			LoginHandler.sendCosmeticDataToPlayer(player);
		}
	}

	/**
	 * Sends refreshed data to the one player whose cosmetics a give or remove command just
	 * changed.
	 */
	private static void sendPacketsToTargetPlayer(ServerPlayer player) {
		LoginHandler.sendCosmeticDataToPlayer(player);
		if (player.f_8906_ != null && !player.m_9232_()) {
			LoginHandler.sendCosmeticDataToPlayer(player);
		}
	}
}
