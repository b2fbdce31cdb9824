package com.example.limbloss.client;

import com.example.limbloss.Config;
import com.example.limbloss.Limbs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Client-side bone manipulation for missing and regrowing limbs.
 *
 * Regrow visuals are produced by SCALING limb bones up from near 0
 * (render-time only), and amputated limbs by hiding them.
 */
public final class LimbRender {
    /** 0..1 regrow progress. */
    public static final RenderStateDataKey<Float> REGROW_PROGRESS =
            RenderStateDataKey.create(() -> "limbloss regrow progress");

    /** Bit set of limbs currently amputated. */
    public static final RenderStateDataKey<Integer> MISSING =
            RenderStateDataKey.create(() -> "limbloss missing limbs");

    /** Bit set of limbs currently regrowing. */
    public static final RenderStateDataKey<Integer> REGROW_MASK =
            RenderStateDataKey.create(() -> "limbloss regrow mask");

    private LimbRender() {}

    private static final Set<ModelPart> HIDDEN = new HashSet<>();
    private static final Set<ModelPart> SCALED = new HashSet<>();

    /**
     * Client game time at which each entity's current regrow was first seen,
     * keyed by entity id.
     */
    private static final Map<Integer, Long> GROW_STARTS = new HashMap<>();

    private static ModelPart part(ModelPart root, String name) {
        return root.hasChild(name) ? root.getChild(name) : null;
    }

    /**
     * 0..1 regrow progress for {@code entity}, measured from when the regrow
     * was first seen. 1 while no part is regrowing.
     */
    public static float progress(Entity entity, float partialTick) {
        int regrow = Limbs.regrowing(entity);
        if (regrow == 0) {
            // Dropping the start time means the next regrow is timed from its own first sighting,
            // not this one's.
            GROW_STARTS.remove(entity.getId());
            return 1f;
        }
        long now = entity.level().getGameTime();
        // The first frame that sees a regrow fixes its start time. Later frames reuse it, so
        // growth runs from when the client first noticed it.
        long start = GROW_STARTS.computeIfAbsent(entity.getId(), k -> now);
        float total = Config.ticks(Config.regrowSeconds);
        // Adding partialTick keeps the growth smooth between game ticks.
        float elapsed = (now - start) + partialTick;
        // Clamped so growth never shrinks below 0 or overshoots full size once elapsed passes
        // total.
        return Math.max(0f, Math.min(1f, elapsed / total));
    }

    /**
     * Restores the parts changed by the previous call, then applies this
     * frame's missing/regrow data. Entities with neither are untouched.
     */
    public static void apply(ModelPart root, Integer missing, Integer regrow, Float progress) {
        // Restore anything we changed last frame.
        for (ModelPart p : HIDDEN) p.visible = true;
        // Model parts keep their fields between calls, so whatever the last call changed must be
        // undone here before this root is touched.
        HIDDEN.clear();
        for (ModelPart p : SCALED) { p.xScale = 1f; p.yScale = 1f; p.zScale = 1f; }
        SCALED.clear();

        // No data (null) counts as no limbs flagged, and missing progress counts as fully grown.
        int missingMask = missing == null ? 0 : missing;
        int regrowMask = regrow == null ? 0 : regrow;
        float p = progress == null ? 1f : progress;
        // Returns only after the restore above, so an entity with no missing or regrowing limbs is
        // still drawn with every part visible and at full size.
        if (missingMask == 0 && regrowMask == 0) return;

        // Cubic ease-out of the growth. The 0.02f floor keeps a regrowing
        // bone from collapsing to zero scale.
        float eased = 1f - (float) Math.pow(1f - p, 3);
        // p = 0.5 gives 1 - 0.5^3 = 0.875. At p = 0 the eased value is 0, so the floor sets the
        // scale to 0.02.
        float scale = Math.max(0.02f, eased);

        // Missing limbs (not regrowing) get hidden outright; regrowing limbs get
        // scaled up from ~0 instead — this branch takes priority when in both masks.
        handle(root, Limbs.LEFT_ARM, missingMask, regrowMask, scale, "left_arm", "left_sleeve");
        handle(root, Limbs.RIGHT_ARM, missingMask, regrowMask, scale, "right_arm", "right_sleeve");
        handle(root, Limbs.LEFT_LEG, missingMask, regrowMask, scale, "left_leg", "left_pants");
        handle(root, Limbs.RIGHT_LEG, missingMask, regrowMask, scale, "right_leg", "right_pants");
        // Head is never regrowing
        handle(root, Limbs.HEAD, missingMask, 0, 1f, "head", "hat");
    }

    /**
     * @param missingMask fully-absent limbs (hidden)
     * @param regrowMask limbs regrowing (scaled from ~0 via {@code growScale})
     * @param growScale scale factor applied to a limb while regrowing
     * @param names per-limb parts: skin then overlay (e.g. arm + sleeve)
     */
    private static void handle(ModelPart root, int bit, int missingMask, int regrowMask, float growScale, String... names) {
        if ((regrowMask & bit) != 0) {
            for (String n : names) {
                ModelPart draw = part(root, n);
                // Skips a name that this model doesn't have, such as an overlay part.
                if (draw == null) continue;
	            draw.xScale = growScale;
	            draw.yScale = growScale;
	            draw.zScale = growScale;
	            SCALED.add(draw);
            }
        } else if ((missingMask & bit) != 0) {
            for (String n : names) {
                ModelPart draw = part(root, n);
                if (draw == null) continue;
                draw.visible = false;
                HIDDEN.add(draw);
            }
        }
    }
}
