// Replacement for Brigadier's argument builder: a node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return getThis();
    }
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }
    protected abstract T getThis();
    // True when the word matches this node; an argument's parsed value goes into arguments.
    public abstract boolean accept(String word, Map<String, Object> arguments) throws CommandSyntaxException;
    public abstract String usage();
}
