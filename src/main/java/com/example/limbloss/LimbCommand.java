package com.example.limbloss;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * In-game access to the settings file. Everything else lives in limbloss.properties so it
 * can be edited with any text editor.
 */
public final class LimbCommand {
    private LimbCommand() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(Commands.literal("limbloss")
                .then(Commands.literal("reload")
                    .executes(context -> {
                        Config.load();
                        context.getSource().sendSuccess(() ->
                            Component.literal("Limb Loss settings reloaded."), false);
                        return 1;
                    }))));
    }
}
