// Stand-in for Mojang's Brigadier, not the real thing.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource, String getInput) {
}
