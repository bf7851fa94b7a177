// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public ArmorItem(Properties properties) {
        super(properties);
    }
}
