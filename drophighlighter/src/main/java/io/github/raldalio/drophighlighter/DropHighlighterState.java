/*
 * Static pass-through facade over DropHighlighterConfig that holds no state of its own. Each
 * method forwards its argument to the config method of the same name and returns that result
 * unchanged. Callers read the highlight and radar switches, blocklist and tracked-item membership,
 * glow distance checks and radar ranges and scale through it, and the two toggles change config.
 */
package io.github.raldalio.drophighlighter;

public class DropHighlighterState {
    public static boolean isHighlightEnabled() { return DropHighlighterConfig.isHighlightEnabled(); }
    public static void toggle() { DropHighlighterConfig.toggle(); }
    public static boolean isItemBlocked(String itemId) { return DropHighlighterConfig.isItemBlocked(itemId); }
    public static boolean isWithinGlowDistance(double distance) { return DropHighlighterConfig.isWithinGlowDistance(distance); }
    public static boolean isRadarEnabled() { return DropHighlighterConfig.isRadarEnabled(); }
    public static void toggleRadar() { DropHighlighterConfig.toggleRadar(); }
    public static boolean isItemTracked(String itemId) { return DropHighlighterConfig.isItemTracked(itemId); }
    public static int getRadarRange() { return DropHighlighterConfig.getRadarRange(); }
    public static int getRadarNearRange() { return DropHighlighterConfig.getRadarNearRange(); }
    public static int getRadarFarOnScreenRange() { return DropHighlighterConfig.getRadarFarOnScreenRange(); }
    public static float getRadarScale() { return DropHighlighterConfig.getRadarScale(); }
}
