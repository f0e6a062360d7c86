// Stand-in for the game (Minecraft 1.20.1), not its code: a player argument: a player's name, or @s for the one running the command.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
	/** The text given; it is resolved against the joined players when the command runs. */
	public record Selector(String text) {
	}

	/** player */
	public static EntityArgument m_91466_() {
		return new EntityArgument();
	}

	@Override
	public Selector parse(StringReader reader) throws CommandSyntaxException {
		String text = reader.readWord();
		if (text.isEmpty())
			throw new CommandSyntaxException("Expected a player name at position " + reader.getCursor());
		return new Selector(text);
	}

	/** getPlayer */
	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String text = context.getArgument(name, Selector.class).text();
		// Only @s and names resolve here; the game also takes @p, @a and other selectors.
		ServerPlayer player = text.equals("@s") ? context.getSource().m_81373_() instanceof ServerPlayer self ? self : null
				: ServerLifecycleHooks.getCurrentServer().m_6846_().getPlayerByName(text);
		if (player == null)
			throw new CommandSyntaxException("No player was found");
		return player;
	}

	/** getEntity */
	public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return m_91474_(context, name);
	}
}
