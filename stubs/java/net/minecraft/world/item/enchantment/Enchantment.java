// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    private final boolean treasureOnly;
    private final boolean curse;

    public Enchantment(boolean treasureOnly, boolean curse) {
        this.treasureOnly = treasureOnly;
        this.curse = curse;
    }

    public boolean m_6591_() {
        return treasureOnly;
    }

    public boolean m_6589_() {
        return curse;
    }

    public String m_44704_() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_44700_(int level) {
        // Always appends the level; the game leaves it off when level and maximum level are both
        // 1.
        return Component.m_237115_(m_44704_()).m_130940_(curse ? ChatFormatting.RED : ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("enchantment.level." + level));
    }
}
