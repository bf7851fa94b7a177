// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class EnchantmentTableBlock extends Block {
    // Every spot two blocks out from the table, on its level and one above.
    public static final List<BlockPos> f_207902_ = new ArrayList<>();

    static {
        for (int y = 0; y <= 1; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    if (Math.abs(x) == 2 || Math.abs(z) == 2) {
                        f_207902_.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
    }

    public EnchantmentTableBlock(Properties properties) {
        super(properties);
    }

    // A bookshelf counts when the space between it and the table is empty.
    public static boolean m_207909_(Level level, BlockPos table, BlockPos offset) {
        return level.m_8055_(table.m_7918_(offset.m_123341_(), offset.m_123342_(), offset.m_123343_()))
                .m_60713_(Blocks.BOOKSHELF)
                && level.m_46859_(table.m_7918_(offset.m_123341_() / 2, offset.m_123342_(), offset.m_123343_() / 2));
    }
}
