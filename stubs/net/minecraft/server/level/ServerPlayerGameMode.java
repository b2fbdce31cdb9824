// Stand-in for Minecraft, not the real thing.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    public GameType getGameModeForPlayer() {
        return gameType;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        this.gameType = gameType;
        // This always returns true here, whereas Minecraft returns false when the mode is
        // unchanged.
        return true;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResult result = UseItemCallback.EVENT.invoker().interact(player, level, hand);
        if (result != InteractionResult.PASS || stack.isEmpty() || stack.getItem().getUseDuration() == 0) return result;
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }
}
