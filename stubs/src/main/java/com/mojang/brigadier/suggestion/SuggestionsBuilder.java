// Stand-in for Brigadier's completion collector for the word that starts at `start`.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) { this.remaining = input.substring(start); }
    public String getRemaining() { return remaining; }

    public SuggestionsBuilder suggest(String text) {
        // Adds even text equal to the typed word, which Brigadier skips.
        suggestions.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(suggestions.stream().distinct().sorted().toList()));
    }
}
