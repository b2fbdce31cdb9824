// Stand-in for Mojang's Brigadier, not the real thing: walks the literal tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            LiteralArgumentBuilder<S> next = node.children.get(word);
            if (next == null) break;
            node = next;
        }
        // This stub returns -1 where real Brigadier throws CommandSyntaxException, and it ignores
        // unmatched trailing words.
        return node.command == null ? -1 : node.command.run(new CommandContext<>(source, input));
    }
}
