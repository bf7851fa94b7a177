// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level, double x, double y, double z) {
        this.level = level;
        m_6034_(x, y, z);
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Only stores coordinates; the game's setPos also moves the bounding box and cached block
     * position.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20189_() {
        return z;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_20275_(double otherX, double otherY, double otherZ) {
        return (x - otherX) * (x - otherX) + (y - otherY) * (y - otherY) + (z - otherZ) * (z - otherZ);
    }
}
