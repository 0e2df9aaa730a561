// Replacement for the helper library's command feedback: where a command's messages go.
package io.github.raldalio.maltcore.client.command;

import net.minecraft.network.chat.Component;

public interface FeedbackSink<S> {
    void success(S source, Component message);

    void error(S source, Component message);
}
