// Stand-in for the game's Brigadier command library, not its code: a true or false argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
	public static BoolArgumentType bool() {
		return new BoolArgumentType();
	}

	public static boolean getBool(CommandContext<?> context, String name) {
		return context.getArgument(name, Boolean.class);
	}

	@Override
	public Boolean parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		// Brigadier reads a string that may be quoted here, so a quoted true passes there but
		// fails in this stub.
		String value = reader.readUnquotedString();
		if (value.equals("true") || value.equals("false"))
			return Boolean.parseBoolean(value);
		reader.setCursor(start);
		throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + value + "'");
	}
}
