// Stand-in for brigadier's CommandDispatcher: walks space-separated words through the registered nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        // Only single space-separated words are handled, taking the first accepting child in
        // registration order; Brigadier also reads quoted strings and chooses among competing
        // parses.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children()) {
                if (child.accepts(word, context)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            node = next;
        }
        if (node.command() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command().run(context);
    }
}
