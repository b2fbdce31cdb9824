// Stand-in for Minecraft, not the real thing.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
    private final Map<String, ModelPart> children;
    public boolean visible = true;
    public float xScale = 1, yScale = 1, zScale = 1;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    /**
     * A missing child gives null here, whereas Minecraft throws NoSuchElementException.
     */
    public ModelPart getChild(String name) {
        return children.get(name);
    }
}
