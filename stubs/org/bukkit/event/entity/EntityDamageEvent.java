// Stand-in for Bukkit's EntityDamageEvent: a player takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    public EntityDamageEvent(final Player player) {
        super(player);
    }

    public Player getEntity() {
        return this.getPlayer();
    }
}
