// Stand-in for the game (Minecraft 1.20.1), not its code: the integrated server; its directory is the game folder.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.File;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.loading.FMLPaths;

public class MinecraftServer {
	/**
	 * One overworld is made with the server, and this stub offers no other dimension.
	 */
	private final ServerLevel overworld = new ServerLevel();
	private final PlayerList playerList = new PlayerList();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final GameRules gameRules = new GameRules();

	/** getServerDirectory */
	public File m_6237_() {
		return FMLPaths.GAMEDIR.get().toFile();
	}

	/** getPlayerList */
	public PlayerList m_6846_() {
		return playerList;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public CommandDispatcher<CommandSourceStack> getCommands() {
		return dispatcher;
	}

	public GameRules getGameRules() {
		return gameRules;
	}
}
