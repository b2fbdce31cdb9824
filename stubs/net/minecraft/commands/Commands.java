// Stand-in for Minecraft, not the real thing.
package net.minecraft.commands;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.Mannequin;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(CommandSelection selection, CommandBuildContext context) {
        dispatcher.register(literal("summon").executes(Commands::summon));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, selection);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        // Failed input gets one fixed message here, whereas Minecraft reports the parse error and
        // where it occurred.
        if (dispatcher.execute(input, source) < 0) source.sendFailure(Component.literal("Unknown or incomplete command: " + input));
    }

    private static int summon(CommandContext<CommandSourceStack> context) {
        // Only plain-number x y z and the UUID, profile, pose and Invulnerable tags are read, by
        // pattern. Minecraft parses relative coordinates and full NBT.
        Matcher m = Pattern.compile("summon (\\S+) (\\S+) (\\S+) (\\S+) ?(.*)").matcher(context.getInput());
        EntityType<?> type = m.matches() ? BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(m.group(1))) : null;
        Entity entity = type == null ? null : type.create(context.getSource().getLevel());
        if (entity == null) {
            context.getSource().sendFailure(Component.literal("Unable to summon entity"));
            return 0;
        }
        entity.setPos(Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)));
        String tag = m.group(5);
        Matcher uuid = Pattern.compile("UUID:\\[I;(-?\\d+),(-?\\d+),(-?\\d+),(-?\\d+)]").matcher(tag);
        if (uuid.find()) {
            long[] i = new long[4];
            for (int k = 0; k < 4; k++) i[k] = Integer.parseInt(uuid.group(k + 1)) & 0xFFFFFFFFL;
            entity.setUUID(new UUID(i[0] << 32 | i[1], i[2] << 32 | i[3]));
        }
        Matcher profile = Pattern.compile("profile:\"([^\"]*)\"").matcher(tag);
        if (entity instanceof Mannequin mannequin && profile.find()) mannequin.setProfile(profile.group(1));
        Matcher pose = Pattern.compile("pose:\"(\\w+)\"").matcher(tag);
        if (pose.find()) entity.setPose(Pose.valueOf(pose.group(1).toUpperCase(Locale.ROOT)));
        entity.setInvulnerable(tag.contains("Invulnerable:1b"));
        context.getSource().getLevel().addFreshEntity(entity);
        context.getSource().sendSuccess(() -> Component.literal("Summoned new " + type.getDescription().getString()), true);
        return 1;
    }

    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
