// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42517_ = new Item(new Item.Properties());
    public static final Item f_42690_ = new Item(new Item.Properties());
    /**
     * A plain Item; the game uses SwordItem.
     */
    public static final Item DIAMOND_SWORD = new Item(new Item.Properties());
    public static final Item DIAMOND_CHESTPLATE = new ArmorItem(new Item.Properties());

    private Items() {
    }
}
