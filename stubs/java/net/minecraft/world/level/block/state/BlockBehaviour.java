// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    /**
     * Properties are ignored here, while Minecraft's blocks keep them.
     */
    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties m_60926_(BlockBehaviour block) {
            return new Properties();
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            return this;
        }
    }
}
