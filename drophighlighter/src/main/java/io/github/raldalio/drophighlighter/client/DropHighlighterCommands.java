/*
 * Builds the Brigadier tree for the client-side dh command, generic over the command source so any
 * FeedbackSink can carry replies. Subcommands edit the item blocklist, switch highlight or radar
 * on and off, read or set radar and glow distance ranges, or list blocked and tracked items. Every
 * change goes straight to DropHighlighterConfig's static setters. The helpers onOff and range
 * build the repeated subcommand shapes. Handlers send their reply, then return 1 on success and 0
 * when they reject input or change nothing.
 */
package io.github.raldalio.drophighlighter.client;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;
import io.github.raldalio.maltcore.client.command.FeedbackSink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Client-command tree for the Drop Highlighter.
 */
public final class DropHighlighterCommands {

    /**
     * Holds only static builders, so it is never instantiated.
     */
    private DropHighlighterCommands() {}

    /**
     * Every reply of every subcommand goes through the given sink, which the handler lambdas
     * capture.
     */
    public static <S> LiteralArgumentBuilder<S> build(FeedbackSink<S> feedback) {
        // Ignore suggests registry items that are not yet blocked, while unignore suggests the
        // stored blocklist strings, including blocked ids absent from the item registry. Radar
        // range uses Integer.MAX_VALUE as its unlimited sentinel and has no note. Glow range
        // clamps values to GlowDistanceFilter.visibleRange(): with a visible range of 64, a min of
        // 100 is stored as 63 and a max of 200 as 64. The unlimited value passes through
        // unclamped, and the glow note reports the visible range.
        return LiteralArgumentBuilder.<S>literal("dh")
                .then(LiteralArgumentBuilder.<S>literal("ignore")
                        .then(RequiredArgumentBuilder.<S, Identifier>argument("item", itemIdArg())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggestResource(
                                        BuiltInRegistries.ITEM.keySet().stream()
                                                .filter(id -> !DropHighlighterConfig.isItemBlocked(id.toString())),
                                        builder))
                                .executes(ctx -> ignore(ctx, feedback))))
                .then(LiteralArgumentBuilder.<S>literal("unignore")
                        .then(RequiredArgumentBuilder.<S, Identifier>argument("item", itemIdArg())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(
                                        DropHighlighterConfig.getBlocklist(), builder))
                                .executes(ctx -> unignore(ctx, feedback))))
                .then(onOff("highlight", feedback,
                        DropHighlighterConfig::isHighlightEnabled, DropHighlighterConfig::setHighlightEnabled,
                        "message.drophighlighter.enabled", "message.drophighlighter.disabled"))
                .then(onOff("radar", feedback,
                        DropHighlighterConfig::isRadarEnabled, DropHighlighterConfig::setRadarEnabled,
                        "message.drophighlighter.radar.enabled", "message.drophighlighter.radar.disabled"))
                .then(range("radar-range", feedback, "command.drophighlighter.range.radar",
                        new RangeSetting(
                                DropHighlighterConfig::getRadarNearRange, DropHighlighterConfig::setRadarNearRange,
                                DropHighlighterConfig::getRadarRange, DropHighlighterConfig::setRadarRange,
                                Integer.MAX_VALUE, null)))
                .then(range("glow-range", feedback, "command.drophighlighter.range.glow",
                        new RangeSetting(
                                DropHighlighterConfig::getGlowMinDistance,
                                v -> DropHighlighterConfig.setGlowMinDistance(Math.min(v, GlowDistanceFilter.visibleRange() - 1)),
                                DropHighlighterConfig::getGlowMaxDistance,
                                v -> DropHighlighterConfig.setGlowMaxDistance(v == DropHighlighterConfig.GLOW_DISTANCE_UNLIMITED ? v : Math.min(v, GlowDistanceFilter.visibleRange())),
                                DropHighlighterConfig.GLOW_DISTANCE_UNLIMITED,
                                () -> Component.translatable("command.drophighlighter.range.glow.visible",
                                        GlowDistanceFilter.visibleRange()))))
                .then(LiteralArgumentBuilder.<S>literal("list")
                        .executes(ctx -> list(ctx, feedback)));
    }

    /** A min..max-range command's behavior: setters applying {@code min}/{@code max} token
     *  values, an {@code unlimited} max sentinel shown as {@code inf}, and an optional note. */
    private record RangeSetting(IntSupplier min, IntConsumer setMin, IntSupplier max, IntConsumer setMax,
                                int unlimited, Supplier<Component> note) {
        /**
         * Formats the current max for replies: the unlimited sentinel prints as inf, so a radar
         * max of Integer.MAX_VALUE shows as inf, and any other value prints as its number.
         */
        String maxText() {
            int v = max.getAsInt();
            return v == unlimited ? "inf" : String.valueOf(v);
        }
    }

    /** A min..max-range command: bare literal reports the range, a {@link RangeSpec} argument sets it,
     *  an infinite max sets the unlimited value. One shape serves both radar- and glow-range. */
    private static <S> LiteralArgumentBuilder<S> range(String name, FeedbackSink<S> feedback,
                                                       String key, RangeSetting setting) {
        // The bare literal only reports; the greedy argument takes the whole remaining input,
        // spaces included, and hands it to RangeSpec.parse.
        return LiteralArgumentBuilder.<S>literal(name)
                .executes(ctx -> reportRange(ctx, feedback, key, setting))
                .then(RequiredArgumentBuilder.<S, String>argument("range", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            String text = StringArgumentType.getString(ctx, "range");
                            RangeSpec spec;
                            // Text that RangeSpec.parse rejects with IllegalArgumentException gets
                            // an invalid-range error echoing the text and returns 0 without
                            // touching either setting.
                            try {
                                spec = RangeSpec.parse(text);
                            } catch (IllegalArgumentException e) {
                                feedback.error(ctx.getSource(),
                                        Component.translatable("command.drophighlighter.range.invalid", text));
                                return 0;
                            }
                            // A null min or max means that bound was not given, so its stored
                            // value is kept; min is applied before max.
                            if (spec.min() != null) setting.setMin().accept(spec.min());
                            // An infinite max wins over any numeric max and stores the setting's
                            // unlimited sentinel.
                            if (spec.maxInfinite()) setting.setMax().accept(setting.unlimited());
                            else if (spec.max() != null) setting.setMax().accept(spec.max());
                            // Reports by reading the getters again, so the reply shows what the
                            // setters stored, including any clamping, rather than the typed text.
                            return reportRange(ctx, feedback, key, setting);
                        }));
    }

    private static <S> int reportRange(CommandContext<S> ctx, FeedbackSink<S> feedback,
                                       String key, RangeSetting setting) {
        // The translation gets the current min as a number and the max as text from maxText.
        feedback.success(ctx.getSource(), Component.translatable(key, setting.min().getAsInt(), setting.maxText()));
        // Only glow range supplies a note; it is sent as a second success message.
        if (setting.note() != null) feedback.success(ctx.getSource(), setting.note().get());
        return 1;
    }

    private static <S> LiteralArgumentBuilder<S> onOff(String name, FeedbackSink<S> feedback,
                                                       BooleanSupplier getter, Consumer<Boolean> setter,
                                                       String enabledKey, String disabledKey) {
        // The bare name reports the current state from the getter, while on and off call the
        // setter and then reply with the fixed enabled or disabled key without reading the value
        // back.
        return LiteralArgumentBuilder.<S>literal(name)
                .executes(ctx -> {
                    feedback.success(ctx.getSource(), Component.translatable(getter.getAsBoolean() ? enabledKey : disabledKey));
                    return 1;
                })
                .then(LiteralArgumentBuilder.<S>literal("on").executes(ctx -> {
                    setter.accept(true);
                    feedback.success(ctx.getSource(), Component.translatable(enabledKey));
                    return 1;
                }))
                .then(LiteralArgumentBuilder.<S>literal("off").executes(ctx -> {
                    setter.accept(false);
                    feedback.success(ctx.getSource(), Component.translatable(disabledKey));
                    return 1;
                }));
    }

    private static ArgumentType<Identifier> itemIdArg() {
        return IdentifierArgument.id(); // raw resource id, e.g. minecraft:diamond
    }

    /**
     * Ids not in the item registry get an error. An already-blocked id gets a success message but
     * returns 0, so only a real addition returns 1.
     */
    private static <S> int ignore(CommandContext<S> ctx, FeedbackSink<S> feedback) {
        Identifier id = ctx.getArgument("item", Identifier.class);
        String itemId = id.toString();
        if (!BuiltInRegistries.ITEM.containsKey(id)) {
            feedback.error(ctx.getSource(), Component.translatable("command.drophighlighter.unknown_item", itemId));
            return 0;
        }
        if (DropHighlighterConfig.isItemBlocked(itemId)) {
            feedback.success(ctx.getSource(), Component.translatable("command.drophighlighter.ignore.already", itemId));
            return 0;
        }
        DropHighlighterConfig.addToBlocklist(itemId);
        feedback.success(ctx.getSource(), Component.translatable("command.drophighlighter.ignore.added", itemId));
        return 1;
    }

    /**
     * Unlike ignore, this skips the registry check and only tests blocklist membership, so a
     * blocked id can be removed even if no such item exists.
     */
    private static <S> int unignore(CommandContext<S> ctx, FeedbackSink<S> feedback) {
        String itemId = ctx.getArgument("item", Identifier.class).toString();
        if (!DropHighlighterConfig.isItemBlocked(itemId)) {
            feedback.error(ctx.getSource(), Component.translatable("command.drophighlighter.unignore.not_found", itemId));
            return 0;
        }
        DropHighlighterConfig.removeFromBlocklist(itemId);
        feedback.success(ctx.getSource(), Component.translatable("command.drophighlighter.unignore.removed", itemId));
        return 1;
    }

    /**
     * Sends two messages, one for the blocklist and one for radar-tracked items, each with its
     * count and its ids sorted and comma-joined.
     */
    private static <S> int list(CommandContext<S> ctx, FeedbackSink<S> feedback) {
        feedback.success(ctx.getSource(),
                Component.translatable("command.drophighlighter.list.ignored",
                        DropHighlighterConfig.getBlocklist().size(), joined(DropHighlighterConfig.getBlocklist())));
        feedback.success(ctx.getSource(),
                Component.translatable("command.drophighlighter.list.tracked",
                        DropHighlighterConfig.getRadarTracked().size(), joined(DropHighlighterConfig.getRadarTracked())));
        return 1;
    }

    /**
     * Sorts a copy, so the collection from the config is left unchanged; for example,
     * minecraft:stone and minecraft:apple come out as "minecraft:apple, minecraft:stone".
     */
    private static String joined(Collection<String> ids) {
        // An empty collection shows as a dash instead of an empty string.
        if (ids.isEmpty()) return "-";
        List<String> sorted = new ArrayList<>(ids);
        sorted.sort(String::compareTo);
        return String.join(", ", sorted);
    }
}
