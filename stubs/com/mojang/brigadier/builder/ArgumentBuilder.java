// Stand-in for brigadier's node builder: a literal or a typed argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	public Command<S> command;
	private final String name;
	private final ArgumentType<?> type;

	ArgumentBuilder(String name, ArgumentType<?> type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * Unlike brigadier, a child whose name is already present is added again, not merged.
	 */
	public T then(ArgumentBuilder<S, ?> child) {
		children.add(child);
		return (T) this;
	}

	public T executes(Command<S> command) {
		this.command = command;
		return (T) this;
	}

	public boolean parse(String word, Map<String, Object> arguments) throws CommandSyntaxException {
		if (type == null) return word.equals(name);
		arguments.put(name, type.parse(word));
		return true;
	}
}
