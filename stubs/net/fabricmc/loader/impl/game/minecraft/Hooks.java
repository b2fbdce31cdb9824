// Stand-in for Fabric Loader's game hooks, not the real thing: the first server made runs the main entrypoints.
package net.fabricmc.loader.impl.game.minecraft;

import com.google.gson.JsonElement;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;

public final class Hooks {
    private static boolean started;

    public static synchronized void startServer() {
        if (started) return;
        started = true;
        for (JsonElement main : KnotClassLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            try {
                ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not start " + main, e);
            }
        }
    }
}
