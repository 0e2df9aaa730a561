/*
 * Shows a centred, non-pausing help card that explains what the highlight and radar keys do on tap
 * and on hold, with buttons to close it or to turn the radar off first. Both init and each
 * background draw work out the layout from the current screen size and the same fixed card height,
 * so the buttons placed in init line up with the card drawn later. Key names are read from the key
 * bindings on every draw.
 */
package io.github.raldalio.drophighlighter.client;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OnboardingScreen extends Screen {

	private static final int CARD_WIDTH   = 280;
	private static final int CARD_PADDING = 16;
	private static final int LINE_HEIGHT  = 14;

	/**
	 * ARGB values; the 0xCC alpha keeps the card partly see-through.
	 */
	private static final int BG_COLOR    = 0xCC000000;
	private static final int TITLE_COLOR = 0xFFFFFF00;
	private static final int KEY_COLOR   = 0xFF55FFFF;
	private static final int TEXT_COLOR  = 0xFFFFFFFF;
	private static final int DIM_COLOR   = 0xFFAAAAAA;

	public OnboardingScreen() {
		super(Component.translatable("screen.drophighlighter.onboarding.title"));
	}

	@Override
	protected void init() {
		int cardHeight = computeCardHeight();
		int cardTop    = (this.height - cardHeight) / 2;
		// The button bottoms sit one padding above the card's lower edge, with 20 taken as the
		// button height: cardTop + 164 - 16 - 20 = cardTop + 128.
		int buttonY    = cardTop + cardHeight - CARD_PADDING - 20;

		// Two 95-wide buttons with a 10-pixel gap centred on the screen: this one spans width/2 -
		// 100 to width/2 - 5, and the next one spans width/2 + 5 to width/2 + 100.
		addRenderableWidget(
			Button.builder(
				Component.translatable("screen.drophighlighter.onboarding.done"),
				b -> this.onClose()
			).pos((this.width - 200) / 2, buttonY).width(95).build()
		);

		addRenderableWidget(
			Button.builder(
				Component.translatable("screen.drophighlighter.onboarding.disable_radar"),
				b -> {
					DropHighlighterConfig.setRadarEnabled(false);
					this.onClose();
				}
			).pos(this.width / 2 + 5, buttonY).width(95).build()
		);
	}

	@Override
	public void onClose() {
		// Clears the screen rather than going back to an earlier one, so closing always returns
		// straight to the game.
		this.minecraft.setScreen(null);
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(graphics, mouseX, mouseY, partialTick);
		// The card is painted after the default background, in the background step.
		renderCard(graphics);
	}

	private void renderCard(GuiGraphicsExtractor graphics) {
		int cardHeight = computeCardHeight();
		int left = (this.width - CARD_WIDTH) / 2;
		int top  = (this.height - cardHeight) / 2;

		graphics.fill(left, top, left + CARD_WIDTH, top + cardHeight, BG_COLOR);

		int y = top + CARD_PADDING;

		// Title
		graphics.centeredText(font, this.title, this.width / 2, y, TITLE_COLOR);
		y += 18;

		// Subtitle
		graphics.centeredText(font,
			Component.translatable("screen.drophighlighter.onboarding.subtitle").getString(),
			this.width / 2, y, DIM_COLOR);
		y += 22;

		y = renderKeyRow(graphics, y, left,
			DropHighlighterKeyBindings.TOGGLE_KEY.getTranslatedKeyMessage().getString(),
			"screen.drophighlighter.onboarding.highlight_tap",
			"screen.drophighlighter.onboarding.highlight_hold");

		y = renderKeyRow(graphics, y, left,
			DropHighlighterKeyBindings.TOGGLE_RADAR_KEY.getTranslatedKeyMessage().getString(),
			"screen.drophighlighter.onboarding.radar_tap",
			"screen.drophighlighter.onboarding.radar_hold");
	}

	private int renderKeyRow(GuiGraphicsExtractor graphics, int y, int cardLeft,
							 String key, String tapKey, String holdKey) {
		int col1 = cardLeft + CARD_PADDING;
		int col2 = cardLeft + CARD_PADDING + 40;

		graphics.text(font, "[" + key + "]", col1, y, KEY_COLOR);
		graphics.text(font, Component.translatable(tapKey).getString(), col2, y, TEXT_COLOR);
		y += LINE_HEIGHT;
		graphics.text(font, Component.translatable(holdKey).getString(), col2, y, DIM_COLOR);
		// Each row takes 32 pixels: 14 to the hold line, then 14 more plus a 4-pixel gap.
		y += LINE_HEIGHT + 4;

		return y;
	}

	// Fixed card height that fits the title, subtitle, both key rows and the buttons
	private int computeCardHeight() {
		// Traced: the rows end at top + 120, the buttons fill top + 128 to top + 148, and 16 of
		// padding gives 164.
		return 164;
	}

	@Override
	public boolean isPauseScreen() {
		// False keeps the game running while the card is open.
		return false;
	}
}
