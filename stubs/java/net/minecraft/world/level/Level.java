// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    // What a client would see and hear: spawned entities, particles and sounds, in order.
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60713_(Blocks.AIR);
    }

    /**
     * Ignores flags, so no neighbour updates or client syncs happen. Always returns true and calls
     * the old block's removal hook even for an unchanged state or on a client; the game returns
     * false for an unchanged state and runs that hook only server-side.
     */
    public boolean m_46597_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof BaseEntityBlock block && !blockEntities.containsKey(pos)) {
            BlockEntity entity = block.m_142194_(pos, state);
            blockEntities.put(pos, entity);
        }
        return true;
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.invalidateCaps();
        }
    }

    /**
     * Does nothing; the game notifies nearby comparators here.
     */
    public void m_46717_(BlockPos pos, Block block) {
    }

    public List<Player> m_6907_() {
        return players;
    }

    public Player m_45924_(double x, double y, double z, double distance, boolean creativeExcluded) {
        Player nearest = null;
        double best = distance < 0.0D ? Double.MAX_VALUE : distance * distance;
        for (Player player : players) {
            double distanceSqr = player.m_20275_(x, y, z);
            if (distanceSqr < best && !(creativeExcluded && player.m_150110_().f_35937_)) {
                nearest = player;
                best = distanceSqr;
            }
        }
        return nearest;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle + " " + x + " " + y + " " + z + " " + dx + " " + dy + " " + dz);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location() + " " + source + " at " + pos);
    }
}
