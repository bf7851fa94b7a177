// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only three blocks exist here, while Minecraft's Blocks holds every vanilla block.
 */
public final class Blocks {
    public static final Block AIR = new Block(new BlockBehaviour.Properties());
    public static final Block BOOKSHELF = new Block(new BlockBehaviour.Properties());
    public static final Block f_50201_ = new EnchantmentTableBlock(new BlockBehaviour.Properties().m_60953_(state -> 7));

    private Blocks() {
    }
}
