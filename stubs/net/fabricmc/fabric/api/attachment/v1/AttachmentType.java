// Stand-in for Fabric API, not the real thing: a key for values attached to entities.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier) {
}
