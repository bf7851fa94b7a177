// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int f_36078_;
    public AbstractContainerMenu f_36096_;
    private final Component name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final RandomSource random = RandomSource.m_216327_();
    // What the player's screen shows: the chat and the action bar.
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, double x, double y, double z, String name) {
        super(level, x, y, z);
        this.name = Component.m_237113_(name);
        level.m_6907_().add(this);
    }

    public Component m_7755_() {
        return name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void m_6749_(int levels) {
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    public void m_7408_(ItemStack enchanted, int levels) {
        // Ignores the stack and only lowers the level; the game also resets experience progress
        // below zero and draws a new enchantment seed.
        f_36078_ = Math.max(0, f_36078_ - levels);
    }
}
