// Stand-in for Minecraft, not the real thing.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public record CommandSourceStack(CommandSource source, ServerLevel level, boolean silent) {
    public ServerLevel getLevel() {
        return level;
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(source, level, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(source, level, true);
    }

    /**
     * broadcastToAdmins is ignored here, whereas Minecraft also relays the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        if (!silent) source.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        if (!silent) source.sendSystemMessage(message);
    }
}
