/*
 * Tells the executing player which hat and belt are active for the entity named by the "name"
 * argument. It resolves the argument once up front so that an unresolvable target fails the whole
 * command. It then resolves the argument again inside each of three messages and reads activeHat
 * and activeBelt from the target's player-variables capability.
 */
package net.mcreator.cosmetics.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CosmeticQueryProcedure {

	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		// A target that resolves to no entity, such as an offline player, fails the command with
		// the argument's own error.
		EntityArgument.m_91452_(arguments, "name");

		// All three messages share the same Player guard, so either all three are sent or none is.
		// The target entity is concatenated directly, so the first line shows its toString text.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Cosmetics Active For " + new Object() {
				// The anonymous object lets the checked exception be caught inline inside the
				// message expression.
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "name");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity()), false);
		// If the target lacks the capability, orElse supplies a new PlayerVariables, so the line
		// shows that object's default activeHat instead of failing.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Hat: " + (new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "name");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity()
					.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).activeHat), false);
		// The belt line uses the same capability fallback, so a target without the capability
		// shows a default PlayerVariables' activeBelt.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Belt: " + (new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "name");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity()
					.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).activeBelt), false);
	}
}
