// Stand-in for brigadier's dispatcher: parses a command, then runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = root;
		for (String word : input.split(" ")) {
			ArgumentBuilder<S, ?> parent = node;
			for (ArgumentBuilder<S, ?> child : parent.children) {
				// Here the last child taking the word wins; brigadier prefers a matching literal
				// over arguments.
				if (child.parse(word, arguments)) node = child;
			}
			if (node == parent) throw new CommandSyntaxException("Unknown or incorrect argument: " + word);
		}
		if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
		return node.command.run(new CommandContext<>(arguments));
	}
}
