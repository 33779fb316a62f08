// Stand-in for brigadier's literal and argument builders, which here are the command tree's nodes too.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private Predicate<S> requirement = source -> true;
    private Command<S> command;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();

    /** A literal node when type is null, an argument node otherwise. */
    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> command() {
        return command;
    }

    public List<ArgumentBuilder<S>> children() {
        return children;
    }

    /** Whether this node takes the word for the context's source, storing an argument's value. */
    public boolean accepts(String word, CommandContext<S> context) throws CommandSyntaxException {
        if (!requirement.test(context.getSource())) {
            return false;
        }
        if (type == null) {
            return name.equals(word);
        }
        context.putArgument(name, type.parse(word));
        return true;
    }
}
