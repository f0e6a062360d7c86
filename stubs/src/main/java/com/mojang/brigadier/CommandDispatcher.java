// Stand-in for the game's Brigadier command library, not its code: the command tree; parses input against it and runs the command reached.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	/**
	 * Brigadier merges the builder into its tree, joining it with any root of the same literal,
	 * and returns the built node; this stub keeps the builder itself as a root, so a second
	 * registration of a literal adds a second root.
	 */
	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
		return command;
	}

	/**
	 * Words are matched left to right, literals before arguments, among the children the source
	 * may use; unknown or incomplete input throws.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = null;
		List<ArgumentBuilder<S, ?>> candidates = roots;
		while (reader.canRead()) {
			if (node != null) {
				if (reader.peek() != ' ')
					throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + reader.getCursor());
				reader.skip();
			}
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException failure = null;
			for (ArgumentBuilder<S, ?> child : ordered(candidates)) {
				if (!child.canUse(source))
					continue;
				try {
					Object value = child.parse(reader);
					if (child.getName() != null)
						arguments.put(child.getName(), value);
					next = child;
					break;
				} catch (CommandSyntaxException e) {
					failure = e;
				}
			}
			if (next == null)
				throw failure != null && node != null ? failure : new CommandSyntaxException("Unknown or incomplete command: " + input);
			node = next;
			candidates = node.getChildren();
		}
		if (node == null || node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private List<ArgumentBuilder<S, ?>> ordered(List<ArgumentBuilder<S, ?>> nodes) {
		List<ArgumentBuilder<S, ?>> result = new ArrayList<>(nodes.stream().filter(n -> n.getName() == null).toList());
		result.addAll(nodes.stream().filter(n -> n.getName() != null).toList());
		return result;
	}
}
