// Stand-in for Mojang's Brigadier, not the real thing.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's run also throws CommandSyntaxException.
     */
    int run(CommandContext<S> context);
}
