// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level, double x, double y, double z, String name) {
        super(level, x, y, z, name);
    }

    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }
}
