// Stand-in for Brigadier's dispatcher: walks the registered trees word by word, runs the command of the node where the input ends, and lists the completions of the input's last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(reader, context);
        if (reader.canRead() || node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> candidates = roots;
        if (start > 0) {
            StringReader reader = new StringReader(input.substring(0, start - 1));
            ArgumentBuilder<S, ?> node = walk(reader, context);
            candidates = node == null || reader.canRead() ? List.of() : node.getArguments();
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        for (ArgumentBuilder<S, ?> candidate : candidates) {
            candidate.listSuggestions(context, builder);
        }
        return builder.buildFuture().join();
    }

    /**
     * Follows the input down the trees while a child takes the next word; returns the last node
     * taken (null for none) and leaves the reader after it. An argument's parse error is thrown
     * when no other child takes the word.
     */
    private ArgumentBuilder<S, ?> walk(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = null;
        List<ArgumentBuilder<S, ?>> children = roots;
        while (reader.canRead()) {
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : children) {
                reader.setCursor(start);
                try {
                    if (child.parse(reader, context) && (!reader.canRead() || reader.peek() == ' ')) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                if (error != null) throw error;
                return node;
            }
            node = next;
            children = next.getArguments();
            if (reader.canRead()) reader.skip();
        }
        return node;
    }
}
