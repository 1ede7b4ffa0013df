// Stand-in for Bukkit's EntityTargetEvent: a mob targets a player.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityTargetEvent extends Event {
    public EntityTargetEvent(final Player player) {
        super(player);
    }

    public Player getTarget() {
        return this.getPlayer();
    }
}
