// Stand-in for Fabric API's ClientPlayConnectionEvents: JOIN fires when the client has joined a server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, client) ->
            listeners.forEach(listener -> listener.onPlayReady(handler, sender, client)));

    private ClientPlayConnectionEvents() {
    }

    public interface Join {
        void onPlayReady(Object handler, Object sender, Object client);
    }
}
