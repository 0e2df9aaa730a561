/*
 * Keeps the mod's saved settings for drop glow and the item radar in one shared ConfigData object
 * loaded through ModConfig from drophighlighter.json, and exposes them as static getters and
 * setters. init passes the config directory to ModConfig, and every getter and setter reaches the
 * live data through data(). Each setter first clamps or assigns its field and then calls save, so
 * a change is written out straight away; addAllToBlocklist saves only when the set actually
 * changed.
 */
package io.github.raldalio.drophighlighter;

import io.github.raldalio.maltcore.config.ModConfig;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DropHighlighterConfig {

    /**
     * ConfigData::new supplies the default object, whose field initialisers are the out-of-box
     * settings.
     */
    private static final ModConfig<ConfigData> CONFIG =
            ModConfig.of("drophighlighter.json", ConfigData.class, ConfigData::new, DrophighlighterMod.LOGGER);

    /**
     * Zero serves as "no limit" for the glow range: as glowMaxDistance it disables the upper
     * bound, and as glowMinDistance it lets every non-negative distance pass the lower check.
     */
    public static final int GLOW_DISTANCE_UNLIMITED = 0;
    public static final int GLOW_MIN_DISTANCE_LIMIT = 64;
    public static final int GLOW_MAX_DISTANCE_LIMIT = 256;

    public static void init(Path configDir) {
        CONFIG.init(configDir);
    }

    public static void save() {
        CONFIG.save();
    }

    private static ConfigData data() {
        return CONFIG.data();
    }

    // ── Glow API ─────────────────────────────────────────────────────────

    public static boolean isHighlightEnabled() {
        return data().highlightEnabled;
    }

    public static void toggle() {
        data().highlightEnabled = !data().highlightEnabled;
        save();
    }

    public static void setHighlightEnabled(boolean enabled) {
        data().highlightEnabled = enabled;
        save();
    }

    public static int getGlowMinDistance() {
        return data().glowMinDistance;
    }

    public static void setGlowMinDistance(int distance) {
        // Clamps into 0..64, so 100 is stored as 64 and -5 as 0.
        data().glowMinDistance = Math.max(0, Math.min(GLOW_MIN_DISTANCE_LIMIT, distance));
        save();
    }

    public static int getGlowMaxDistance() {
        return data().glowMaxDistance;
    }

    public static void setGlowMaxDistance(int distance) {
        // Anything below 1 becomes unlimited (0), and larger values are capped at 256: 300 is
        // stored as 256, 10 stays 10. The minimum is not checked against the maximum, so a min of
        // 50 with a max of 20 lets no distance pass isWithinGlowDistance.
        data().glowMaxDistance = distance < 1 ? GLOW_DISTANCE_UNLIMITED : Math.min(GLOW_MAX_DISTANCE_LIMIT, distance);
        save();
    }

    public static boolean isWithinGlowDistance(double distance) {
        // Worked example with min 10 and max 0: a distance of 5 fails here, while 12 passes
        // because the unlimited max accepts it below.
        if (distance < data().glowMinDistance) {
            return false;
        }
        int max = data().glowMaxDistance;
        return max == GLOW_DISTANCE_UNLIMITED || distance <= max;
    }

    public static Set<String> getBlocklist() {
        // Callers get a read-only view of the live set, so later blocklist edits show through it.
        return Collections.unmodifiableSet(data().blocklist);
    }

    public static boolean isItemBlocked(String itemId) {
        return data().blocklist.contains(itemId);
    }

    /**
     * Item ids in the same namespace:path form that isItemBlocked compares against, ready to hand
     * to addAllToBlocklist.
     */
    public static final List<String> RECOMMENDED_IGNORES = List.of(
            "minecraft:egg",
            "minecraft:blue_egg",
            "minecraft:brown_egg",
            "minecraft:rotten_flesh",
            "minecraft:wheat_seeds",
            "minecraft:leaf_litter"
    );

    public static void addToBlocklist(String itemId) {
        data().blocklist.add(itemId);
        save();
    }

    public static void addAllToBlocklist(Collection<String> itemIds) {
        // addAll returns true only if at least one id was new, so adding ids that are all already
        // present skips the write.
        if (data().blocklist.addAll(itemIds)) {
            save();
        }
    }

    public static void removeFromBlocklist(String itemId) {
        // The config is saved even when the id was not in the set.
        data().blocklist.remove(itemId);
        save();
    }

    // ── Radar API ────────────────────────────────────────────────────────

    public static boolean isRadarEnabled() {
        return data().radarEnabled;
    }

    public static void toggleRadar() {
        data().radarEnabled = !data().radarEnabled;
        save();
    }

    public static void setRadarEnabled(boolean enabled) {
        data().radarEnabled = enabled;
        save();
    }

    public static int getRadarRange() {
        return data().radarRange;
    }

    public static void setRadarRange(int range) {
        // Radar range is clamped to 8..128.
        data().radarRange = Math.max(8, Math.min(128, range));
        save();
    }

    public static Set<String> getRadarTracked() {
        return Collections.unmodifiableSet(data().radarTracked);
    }

    public static boolean isItemTracked(String itemId) {
        return data().radarTracked.contains(itemId);
    }

    public static void addToRadarTracked(String itemId) {
        data().radarTracked.add(itemId);
        save();
    }

    public static void removeFromRadarTracked(String itemId) {
        data().radarTracked.remove(itemId);
        save();
    }

    public static int getRadarNearRange() {
        return data().radarNearRange;
    }

    public static void setRadarNearRange(int range) {
        // Near range is clamped to 0..16.
        data().radarNearRange = Math.max(0, Math.min(16, range));
        save();
    }

    public static int getRadarFarOnScreenRange() {
        return data().radarFarOnScreenRange;
    }

    public static void setRadarFarOnScreenRange(int range) {
        // Clamped to 8..128, the same bounds as radarRange.
        data().radarFarOnScreenRange = Math.max(8, Math.min(128, range));
        save();
    }

    public static boolean hasShownOnboarding() {
        return data().hasShownOnboarding;
    }

    public static void setHasShownOnboarding(boolean value) {
        data().hasShownOnboarding = value;
        save();
    }

    public static float getRadarScale() {
        return data().radarScale;
    }

    public static void setRadarScale(float scale) {
        // Scale is clamped to 0.5..3.0, so 5.0 is stored as 3.0.
        data().radarScale = Math.max(0.5f, Math.min(3.0f, scale));
        save();
    }

    // ── Config Data ──────────────────────────────────────────────────────

    private static class ConfigData {
        boolean highlightEnabled = true;
        int glowMinDistance = GLOW_DISTANCE_UNLIMITED;
        int glowMaxDistance = GLOW_DISTANCE_UNLIMITED;
        /**
         * A HashSet keeps one copy of each id no matter how often it is added.
         */
        Set<String> blocklist = new HashSet<>();

        // Radar defaults
        boolean radarEnabled = true;
        Set<String> radarTracked = new HashSet<>();
        int radarRange = 64;
        int radarNearRange = 3;
        int radarFarOnScreenRange = 16;
        float radarScale = 1.5F;
        boolean hasShownOnboarding = false;
    }
}
