/*
 * Sends ApplyEnchantmentsPacket through ModNetwork.sendToServer for the server player's open menu
 * and reads the first chat message the player gets back. One test goes through each refusal and
 * checks that neither the item nor the player's levels change. The other follows a book through
 * enchanting and refunding, a sword through a free swap, a refund that hits Integer.MAX_VALUE, and
 * creative mode. A new TestGame is built for each test instance.
 */
package com.elmetor.zhongyanfumotai.network;

import static com.elmetor.zhongyanfumotai.TestGame.enchantment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elmetor.zhongyanfumotai.TestGame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.Test;

class ApplyOnServerTest {
    private final TestGame game = TestGame.create();

    /**
     * Arguments come in id, level pairs; the messages are cleared first, so get(0) is the reply to
     * this packet alone.
     */
    private String apply(String... idsAndLevels) {
        Map<ResourceLocation, Integer> levels = new HashMap<>();
        for (int i = 0; i < idsAndLevels.length; i += 2) {
            levels.put(new ResourceLocation(idsAndLevels[i]), Integer.parseInt(idsAndLevels[i + 1]));
        }
        game.player().messages.clear();
        ModNetwork.sendToServer(new ApplyEnchantmentsPacket(game.player().f_36096_.f_38840_, levels));
        return game.player().messages.get(0).getString();
    }

    private ItemStack item() {
        return game.table().getInventory().getStackInSlot(0);
    }

    private void put(ItemStack stack, Map<Enchantment, Integer> levels) {
        EnchantmentHelper.m_44865_(levels, stack);
        game.table().getInventory().setStackInSlot(0, stack);
    }

    @Test
    void eachRefusalHasItsMessageAndChangesNothing() {
        game.open();
        game.player().f_36078_ = 5;
        // An empty request is refused before the empty slot is even looked at.
        assertEquals("No enchantments selected", apply());
        assertEquals("Put an item on the table first", apply("sharpness", "1"));
        put(new ItemStack(Items.DIAMOND_SWORD), Map.of(enchantment("sharpness"), 2));
        // A negative level or an unknown id rejects the whole request, including the valid
        // sharpness 3 beside it.
        assertEquals("Invalid enchantment request", apply("sharpness", "-1"));
        assertEquals("Invalid enchantment request", apply("sharpness", "3", "nowhere:thing", "1"));
        // Sharpness is already 2 and mending is absent, so setting it to 0 changes nothing.
        assertEquals("Nothing would change", apply("sharpness", "2", "mending", "0"));
        // Sharpness 2 -> 5 costs 3 × 2 = 6 levels, one more than the 5 held.
        assertEquals("Not enough levels: 6 needed", apply("sharpness", "5"));
        assertEquals(Map.of(enchantment("sharpness"), 2), EnchantmentHelper.m_44831_(item()));
        assertEquals(5, game.player().f_36078_);
    }

    @Test
    void successSetsTheLevelsAndSettlesTheCost() {
        game.open();
        game.player().f_36078_ = 10;
        put(new ItemStack(Items.f_42517_), Map.of());
        int triggered = CriteriaTriggers.f_10575_.triggered.size();
        // Sharpness 3 on a plain book costs 3 × 2 = 6. The book becomes an enchanted book with a
        // StoredEnchantments list (tag type 9), and levels drop from 10 to 4. The trigger records
        // the player, the item and the cost, and the sound plays at the player's block (0, 1, 2).
        assertEquals("Enchanted for 6 levels", apply("sharpness", "3"));
        assertTrue(item().m_150930_(Items.f_42690_));
        assertTrue(item().m_41783_().m_128425_("StoredEnchantments", 9));
        assertEquals(4, game.player().f_36078_);
        assertEquals("Steve 1 minecraft:enchanted_book 6", CriteriaTriggers.f_10575_.triggered.get(triggered));
        assertEquals(List.of("minecraft:block.enchantment_table.use BLOCKS at BlockPos[m_123341_=0, m_123342_=1, m_123343_=2]"),
                game.level().sounds);

        // Taking off the only enchantment turns it back into a plain book and refunds all 6
        // levels.
        assertEquals("Enchanted, 6 levels refunded", apply("sharpness", "0"));
        assertEquals("1 minecraft:book", item().toString());
        assertEquals(10, game.player().f_36078_);

        put(new ItemStack(Items.DIAMOND_SWORD), Map.of(enchantment("sharpness"), 1, enchantment("binding_curse"), 2));
        // Sharpness +1 costs 2, and removing curse level 2 refunds 2 × 1, so the net cost is 0.
        assertEquals("Enchanted at no cost", apply("sharpness", "2", "binding_curse", "0"));
        assertEquals(Map.of(enchantment("sharpness"), 2), EnchantmentHelper.m_44831_(item()));

        game.player().f_36078_ = Integer.MAX_VALUE - 1;
        // Sharpness 2 -> 0 would refund 4, but levels stop at Integer.MAX_VALUE, so the message
        // reports only the 1 actually returned.
        assertEquals("Enchanted, 1 levels refunded", apply("sharpness", "0"));
        assertEquals(Integer.MAX_VALUE, game.player().f_36078_);

        game.player().f_36078_ = 0;
        game.player().m_150110_().f_35937_ = true;
        // Mending 0 -> Integer.MAX_VALUE goes through with 0 levels held, and the player's levels
        // stay at 0.
        assertEquals("Enchanted (creative)", apply("mending", "2147483647"));
        assertEquals(Map.of(enchantment("mending"), Integer.MAX_VALUE), EnchantmentHelper.m_44831_(item()));
        assertEquals(0, game.player().f_36078_);
    }
}
