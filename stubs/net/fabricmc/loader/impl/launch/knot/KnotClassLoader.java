// Stand-in for Fabric Loader's Knot, not the real thing: as the JVM's system class loader it defines
// the game's and the mod's classes, each run through the real Mixin runtime with fabric.mod.json's configs.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class KnotClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "org.apache.", "org.junit.",
        "org.opentest4j.", "org.apiguardian.", KnotClassLoader.class.getPackageName() + "."};

    static KnotClassLoader instance;
    private IMixinTransformer transformer;
    private boolean starting;

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    public static JsonObject modJson() {
        try (InputStream in = instance.getResourceAsStream("fabric.mod.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private byte[] bytes(String name) throws IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try {
                    bytes = bytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = transform(name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private byte[] transform(String name, byte[] bytes) {
        if (transformer == null) {
            if (starting) return bytes;
            starting = true;
            startMixin();
        }
        return transformer.transformClassBytes(name, name, bytes);
    }

    private void startMixin() {
        MixinBootstrap.init();
        // Mixin configs come only from this mod's fabric.mod.json here, whereas Fabric Loader
        // gathers them from every loaded mod.
        for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        // The side is fixed to CLIENT here, whereas Fabric Loader takes it from the launch
        // environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        transformer = MixinServiceKnot.transformer();
    }
}
