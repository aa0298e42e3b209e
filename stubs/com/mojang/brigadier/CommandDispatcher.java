// Replacement for Brigadier's dispatcher: parses the input word by word, then runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        // register returns a new empty node here, unlike Brigadier, which returns the node it
        // built and added to the root.
        return new LiteralCommandNode<>();
    }
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.trim().split(" +")) {
            List<ArgumentBuilder<S, ?>> children = visible(node, source);
            if (children.isEmpty()) {
                throw new CommandSyntaxException("Unexpected input after the command: " + word);
            }
            CommandSyntaxException error = null;
            node = null;
            for (ArgumentBuilder<S, ?> child : children) {
                try {
                    if (child.accept(word, arguments)) {
                        node = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (node == null) {
                // The message text and its list of expected words are this stub's own wording.
                throw error != null ? error : new CommandSyntaxException("Unknown command: " + word + expected(children));
            }
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command" + expected(visible(node, source)));
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
    // A child whose requirement fails is as if absent.
    private List<ArgumentBuilder<S, ?>> visible(ArgumentBuilder<S, ?> node, S source) {
        return node.children.stream().filter(c -> c.requirement.test(source)).toList();
    }
    private String expected(List<ArgumentBuilder<S, ?>> children) {
        return ", expected " + String.join(" | ", children.stream().map(ArgumentBuilder::usage).toList());
    }
}
