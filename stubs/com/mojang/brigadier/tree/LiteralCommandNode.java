// Replacement for Brigadier's literal node, as register returns it.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> {
}
