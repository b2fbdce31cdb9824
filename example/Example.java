// The example: the host's part (a server, a level, a survival player and a zombie), three bites,
// server ticks, and what the mod did.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.example.limbloss.Limbs;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

public final class Example {
    /**
     * missing() pairs index i with limb bit 1 << i, so this order fixes which name each bit prints
     * as: left arm 1, right arm 2, left leg 4, right leg 8, head 16.
     */
    private static final String[] LIMBS = {"left arm", "right arm", "left leg", "right leg", "head"};

    public static void main(String[] args) throws Exception {
        Files.createDirectories(Path.of("config"));
        // The file is written before the server is constructed, because that constructor calls
        // Hooks.startServer().
        Files.writeString(Path.of("config", "limbloss.properties"), "limbChancePercent=100\n");
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level, "Steve");
        server.getPlayerList().placeNewPlayer(player);
        Mob zombie = EntityType.ZOMBIE.create(level);
        level.addFreshEntity(zombie);
        // There are at most six one-second rounds, and the loop ends early if Steve dies. Bites
        // come only in the first three rounds, so the later rounds show what ticking alone
        // changes.
        for (int second = 1; second <= 6 && player.isAlive(); second++) {
            if (second <= 3) zombie.doHurtTarget(level, player);
            // Twenty server ticks make one game second, and the supplier always reports that time
            // is left.
            for (int tick = 0; tick < 20; tick++) server.tickServer(() -> true);
            System.out.printf("%d s: Steve misses %s, health %.0f; the zombie holds %s%n",
                second, missing(player), player.getHealth(), held(zombie));
        }
        // ServerPlayer.received gathers every system message from the run, and they are printed
        // here once at the end.
        player.received.forEach(message -> System.out.println("Steve was told: " + message.getString()));
    }

    private static List<String> missing(ServerPlayer player) {
        List<String> names = new ArrayList<>();
        // For example, i = 3 tests bit 8, which is the right leg.
        for (int i = 0; i < LIMBS.length; i++) if (Limbs.isMissing(player, 1 << i)) names.add(LIMBS[i]);
        return names;
    }

    private static List<String> held(Mob zombie) {
        List<String> names = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = zombie.getItemBySlot(slot);
            if (!stack.isEmpty()) names.add(stack.get(DataComponents.CUSTOM_NAME).getString());
        }
        return names;
    }
}
