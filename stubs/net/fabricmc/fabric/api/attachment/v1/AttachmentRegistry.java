// Stand-in for Fabric API, not the real thing: saving and syncing are left out.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> builder) {
        builder.accept(new Builder<>());
        return new AttachmentType<>(id);
    }

    public static final class Builder<A> {
        /**
         * The initializer, codec and sync settings are all ignored here; Fabric API keeps them on
         * the type.
         */
        public Builder<A> initializer(Supplier<A> initializer) {
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            return this;
        }

        public Builder<A> syncWith(StreamCodec<?, A> codec, AttachmentSyncPredicate predicate) {
            return this;
        }
    }
}
