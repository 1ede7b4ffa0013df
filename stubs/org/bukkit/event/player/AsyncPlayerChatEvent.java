// Stand-in for Bukkit's AsyncPlayerChatEvent: a player's chat message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event {
    /**
     * Fixed here; Bukkit lets listeners change it.
     */
    private final String message;

    public AsyncPlayerChatEvent(final Player player, final String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
