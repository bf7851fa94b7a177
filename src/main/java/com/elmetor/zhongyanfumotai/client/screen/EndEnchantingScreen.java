/*
 * Shows a searchable list of every registered enchantment beside a level box and an apply button,
 * lets the player pick target levels, and sends them to the server. The full list is built once in
 * the constructor. Each search edit refilters it, clicks select or toggle rows, and the level box
 * writes its parsed level into selectedLevels for whichever entry editingId names. selectedLevels,
 * levelInputValid and the target stack feed canApply, which gates the button and is rechecked on
 * each tick and after each edit. The cost or refund shown in the foreground is recomputed every
 * frame from current and selected levels through ExperienceCost.
 */
package com.elmetor.zhongyanfumotai.client.screen;

import com.elmetor.zhongyanfumotai.client.search.PinyinSearch;
import com.elmetor.zhongyanfumotai.enchant.ExperienceCost;
import com.elmetor.zhongyanfumotai.menu.EndEnchantingMenu;
import com.elmetor.zhongyanfumotai.network.ApplyEnchantmentsPacket;
import com.elmetor.zhongyanfumotai.network.ModNetwork;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class EndEnchantingScreen extends AbstractContainerScreen<EndEnchantingMenu> {
    private static final int PANEL_WIDTH = 320;
    private static final int PANEL_HEIGHT = 222;
    private static final int LIST_X = 8;
    private static final int LIST_Y = 43;
    private static final int LIST_WIDTH = 132;
    private static final int ROW_HEIGHT = 12;
    private static final int VISIBLE_ROWS = 13;

    private static final int OBSIDIAN = 0xFF120D1C;
    private static final int DEEP_PURPLE = 0xFF2E1645;
    private static final int PURPLE = 0xFF6B2E8B;
    private static final int BRIGHT_PURPLE = 0xFFB15CFF;
    private static final int PARCHMENT = 0xFFE8DDB7;
    private static final int PARCHMENT_DARK = 0xFF8E7D55;
    private static final int INK = 0xFF2A1C2E;

    /**
     * Sorted by id and never changed after construction; filteredEnchantments is the view the list
     * draws and hit-tests against.
     */
    private final List<EnchantmentEntry> allEnchantments = new ArrayList<>();
    private final List<EnchantmentEntry> filteredEnchantments = new ArrayList<>();
    /**
     * Chosen target level per enchantment id; a key's presence is what marks a row as checked.
     * Insertion order is kept and copied into the packet.
     */
    private final Map<ResourceLocation, Integer> selectedLevels = new LinkedHashMap<>();

    private EditBox searchBox;
    private EditBox levelBox;
    private Button applyButton;
    /**
     * Entry whose level the level box is editing; null means the box is detached and only an empty
     * value counts as valid.
     */
    private ResourceLocation editingId;
    private int scrollOffset;
    private boolean levelInputValid = true;

    public EndEnchantingScreen(EndEnchantingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = PANEL_WIDTH;
        this.f_97727_ = PANEL_HEIGHT;
        // Inventory label position, read back when the inventory title is drawn in the foreground
        // pass.
        this.f_97730_ = 151;
        this.f_97731_ = 130;

        ForgeRegistries.ENCHANTMENTS.getEntries().stream()
                .map(entry -> new EnchantmentEntry(entry.getKey().m_135782_(), entry.getValue()))
                .sorted(Comparator.comparing(entry -> entry.id().toString()))
                .forEach(allEnchantments::add);
        // Fills filteredEnchantments before the widgets exist, so the first frame already has rows
        // to draw.
        rebuildFilter("");
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.searchBox = new EditBox(this.f_96547_, this.f_97735_ + 8, this.f_97736_ + 18, 132, 18,
                Component.m_237115_("gui.end_enchanting_table.search"));
        this.searchBox.m_257771_(Component.m_237115_("gui.end_enchanting_table.search_hint")
                .m_130940_(ChatFormatting.DARK_GRAY));
        this.searchBox.m_94199_(128);
        // Every change of the search text refilters and re-sorts the list.
        this.searchBox.m_94151_(this::rebuildFilter);
        m_142416_(this.searchBox);

        this.levelBox = new EditBox(this.f_96547_, this.f_97735_ + 195, this.f_97736_ + 50, 117, 18,
                Component.m_237115_("gui.end_enchanting_table.level"));
        this.levelBox.m_257771_(Component.m_237115_("gui.end_enchanting_table.level_hint")
                .m_130940_(ChatFormatting.DARK_GRAY));
        this.levelBox.m_94199_(10);
        // Rejects any edit that would leave non-digits or a value above Integer.MAX_VALUE in the
        // box, so updateEditingLevel's parse only sees digit strings.
        this.levelBox.m_94153_(EndEnchantingScreen::isPotentialLevel);
        this.levelBox.m_94151_(this::updateEditingLevel);
        m_142416_(this.levelBox);

        this.applyButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.end_enchanting_table.apply"),
                        button -> sendApplyRequest())
                .m_252987_(this.f_97735_ + 195, this.f_97736_ + 78, 117, 20)
                .m_253136_());
        // Sets the initial enabled state; the tick method refreshes it too, because experience or
        // the target stack can change without any input here.
        updateApplyButton();
    }

    /**
     * Empty text is allowed so the box can be cleared while typing. Example: "2147483648" parses
     * as a long but exceeds Integer.MAX_VALUE and is refused.
     */
    private static boolean isPotentialLevel(String text) {
        if (text.isEmpty()) {
            return true;
        }
        if (!text.chars().allMatch(Character::isDigit)) {
            return false;
        }
        try {
            long value = Long.parseLong(text);
            return value <= Integer.MAX_VALUE;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * Keeps only entries that PinyinSearch matches against the lower-cased, trimmed query, using
     * either the id text or the display name, then sorts them by name case-insensitively with the
     * id breaking ties.
     */
    private void rebuildFilter(String query) {
        String normalized = query.toLowerCase(Locale.ROOT).trim();
        this.filteredEnchantments.clear();
        this.allEnchantments.stream()
                .filter(entry -> PinyinSearch.matches(normalized, entry.id().toString(), entry.name().getString()))
                .sorted(Comparator.comparing((EnchantmentEntry entry) -> entry.name().getString(),
                                String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(entry -> entry.id().toString()))
                .forEach(this.filteredEnchantments::add);
        // Pulls the scroll position back when a narrower result would leave the view past the end.
        this.scrollOffset = Math.min(this.scrollOffset, maxScroll());
    }

    /**
     * While an entry is being edited, a non-negative parse overwrites its stored level. Empty or
     * unparsable text only marks the input invalid and leaves the last good level in the map, and
     * canApply then refuses. A level of 0 is accepted and stored.
     */
    private void updateEditingLevel(String value) {
        if (this.editingId == null) {
            this.levelInputValid = value.isEmpty();
            updateApplyButton();
            return;
        }
        if (value.isEmpty()) {
            this.levelInputValid = false;
        } else {
            try {
                int level = Integer.parseInt(value);
                this.levelInputValid = level >= 0;
                if (this.levelInputValid) {
                    this.selectedLevels.put(this.editingId, level);
                }
            } catch (NumberFormatException ignored) {
                this.levelInputValid = false;
            }
        }
        updateApplyButton();
    }

    private void selectForEditing(EnchantmentEntry entry) {
        this.editingId = entry.id();
        // Keeps a level chosen earlier for this id. Otherwise it starts from the level already on
        // the target item, or 1 if absent; an item with level 3 of this enchantment shows 3.
        int level = selectedLevels.computeIfAbsent(entry.id(), ignored -> {
            int currentLevel = currentEnchantments().getOrDefault(entry.enchantment(), 0);
            return currentLevel > 0 ? currentLevel : 1;
        });
        this.levelInputValid = true;
        this.levelBox.m_94144_(Integer.toString(level));
        // Moves keyboard focus to the level box so the player can type the level straight away.
        this.m_7522_(this.levelBox);
        updateApplyButton();
    }

    private void toggleSelection(EnchantmentEntry entry) {
        if (this.selectedLevels.containsKey(entry.id())) {
            this.selectedLevels.remove(entry.id());
            // editingId is cleared before the box is emptied, so if the box's responder runs, the
            // empty text counts as valid rather than invalid.
            if (entry.id().equals(this.editingId)) {
                this.editingId = null;
                this.levelBox.m_94144_("");
                this.levelBox.m_93692_(false);
            }
        } else {
            selectForEditing(entry);
        }
        updateApplyButton();
    }

    private void sendApplyRequest() {
        if (!canApply()) {
            return;
        }
        // Sends the menu's f_38840_ with a copy of the selections, so later edits on this screen
        // cannot alter the map held by the packet.
        ModNetwork.sendToServer(new ApplyEnchantmentsPacket(this.f_97732_.f_38840_,
                new LinkedHashMap<>(this.selectedLevels)));
    }

    /**
     * Needs a client player, at least one selection, valid level text, a non-empty target stack
     * and at least one real change. Then the settlement must fit the player's f_36078_ unless the
     * ability flag f_35937_ is set. A negative settlement (a refund) passes whenever f_36078_ is
     * zero or more.
     */
    private boolean canApply() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null || this.selectedLevels.isEmpty()
                || !this.levelInputValid || this.f_97732_.getTargetStack().m_41619_()
                || !hasEffectiveChanges()) {
            return false;
        }
        long settlement = calculateSettlement();
        return this.f_96541_.f_91074_.m_150110_().f_35937_ || settlement <= this.f_96541_.f_91074_.f_36078_;
    }

    private void updateApplyButton() {
        if (this.applyButton != null) {
            this.applyButton.f_93623_ = canApply();
        }
    }

    /**
     * Ids no longer in the registry are skipped, so they add nothing to the cost.
     */
    private long calculateSettlement() {
        Map<Enchantment, Integer> targetLevels = new LinkedHashMap<>();
        this.selectedLevels.forEach((id, level) -> {
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (enchantment != null) {
                targetLevels.put(enchantment, level);
            }
        });
        return ExperienceCost.calculate(currentEnchantments(), targetLevels);
    }

    private boolean hasEffectiveChanges() {
        Map<Enchantment, Integer> currentLevels = currentEnchantments();
        return this.selectedLevels.entrySet().stream().anyMatch(entry -> {
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(entry.getKey());
            if (enchantment == null) {
                return false;
            }
            // An id counts as a change when its selected level differs from the item's level, with
            // absent read as 0. Selecting level 0 for an enchantment the item lacks is therefore
            // no change.
            return Math.max(0, currentLevels.getOrDefault(enchantment, 0)) != entry.getValue();
        });
    }

    /**
     * Empty map for an empty target slot, so callers never read enchantments from an empty stack.
     */
    private Map<Enchantment, Integer> currentEnchantments() {
        ItemStack target = this.f_97732_.getTargetStack();
        return target.m_41619_() ? Map.of() : EnchantmentHelper.m_44831_(target);
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        this.searchBox.m_94120_();
        this.levelBox.m_94120_();
        // Rechecked every tick because the player's experience or the target item may change while
        // the screen is open.
        updateApplyButton();
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;

        graphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, OBSIDIAN);
        graphics.m_280637_(x, y, this.f_97726_, this.f_97727_, PARCHMENT_DARK);
        graphics.m_280509_(x + 4, y + 4, x + 144, y + this.f_97727_ - 4, DEEP_PURPLE);
        graphics.m_280637_(x + 4, y + 4, 140, this.f_97727_ - 8, PURPLE);
        graphics.m_280509_(x + 146, y + 4, x + this.f_97726_ - 4, y + 126, PARCHMENT);
        graphics.m_280637_(x + 146, y + 4, this.f_97726_ - 150, 122, PARCHMENT_DARK);
        graphics.m_280509_(x + 146, y + 126, x + this.f_97726_ - 4, y + this.f_97727_ - 4, 0xFF21172A);
        graphics.m_280637_(x + 146, y + 126, this.f_97726_ - 150, this.f_97727_ - 130, PURPLE);

        for (Slot slot : this.f_97732_.f_38839_) {
            int slotX = x + slot.f_40220_ - 1;
            int slotY = y + slot.f_40221_ - 1;
            // The first slot in the menu's list gets a parchment border and the rest purple, so it
            // stands out from the player's slots.
            int border = slot == this.f_97732_.f_38839_.get(0) ? PARCHMENT_DARK : PURPLE;
            graphics.m_280509_(slotX, slotY, slotX + 18, slotY + 18, border);
            graphics.m_280509_(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF09070D);
        }

        int first = this.scrollOffset;
        int last = Math.min(this.filteredEnchantments.size(), first + VISIBLE_ROWS);
        // Clips drawing to the visible list area until the matching disable call below; rows whose
        // text runs past the area are cut at its edge.
        graphics.m_280588_(x + LIST_X, y + LIST_Y, x + LIST_X + LIST_WIDTH, y + LIST_Y + VISIBLE_ROWS * ROW_HEIGHT);
        for (int index = first; index < last; index++) {
            EnchantmentEntry entry = this.filteredEnchantments.get(index);
            int rowY = y + LIST_Y + (index - first) * ROW_HEIGHT;
            boolean hovered = mouseX >= x + LIST_X && mouseX < x + LIST_X + LIST_WIDTH
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            boolean selected = this.selectedLevels.containsKey(entry.id());
            if (hovered) {
                graphics.m_280509_(x + LIST_X, rowY, x + LIST_X + LIST_WIDTH, rowY + ROW_HEIGHT,
                        0x554A2370);
            }

            int boxColor = selected ? BRIGHT_PURPLE : PARCHMENT_DARK;
            graphics.m_280637_(x + LIST_X + 2, rowY + 2, 8, 8, boxColor);
            if (selected) {
                graphics.m_280509_(x + LIST_X + 4, rowY + 4, x + LIST_X + 8, rowY + 8, BRIGHT_PURPLE);
            }

            // Wraps the name to 103 pixels and keeps only the first line, so long names are
            // truncated rather than spilling into the next row.
            FormattedCharSequence clipped = this.f_96547_.m_92923_(entry.name(), 103).get(0);
            // Entries whose enchantment reports m_6589_ true, the same flag that picks the curse
            // category in the tooltip, are drawn red.
            int textColor = entry.enchantment().m_6589_() ? 0xFFFF7777 : 0xFFF0E8CF;
            graphics.m_280649_(this.f_96547_, clipped, x + LIST_X + 14, rowY + 2, textColor, false);
        }
        graphics.m_280618_();

        // The scrollbar is drawn only when the filtered list overflows the visible rows.
        if (maxScroll() > 0) {
            int trackY = y + LIST_Y;
            int trackHeight = VISIBLE_ROWS * ROW_HEIGHT;
            // For example, 40 entries give a thumb of 156 * 13 / 40 = 50 pixels, with 12 as the
            // minimum.
            int thumbHeight = EnchantmentListScroll.thumbHeight(this.filteredEnchantments.size(), VISIBLE_ROWS,
                    trackHeight, 12);
            int thumbY = EnchantmentListScroll.thumbTop(this.scrollOffset, maxScroll(), trackY, trackHeight, thumbHeight);
            graphics.m_280509_(x + 137, trackY, x + 140, trackY + trackHeight, 0xFF0A0710);
            graphics.m_280509_(x + 137, thumbY, x + 140, thumbY + thumbHeight, BRIGHT_PURPLE);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 151, 8, INK, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.end_enchanting_table.target"),
                177, 35, INK, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.end_enchanting_table.level"),
                195, 38, INK, false);

        // Shows the editing entry's name at its stored level, read from selectedLevels, which
        // selectForEditing fills before setting editingId.
        Component editing = this.editingId == null
                ? Component.m_237115_("gui.end_enchanting_table.none_selected")
                : Component.m_237110_("gui.end_enchanting_table.editing",
                        ForgeRegistries.ENCHANTMENTS.getValue(this.editingId).m_44700_(this.selectedLevels.get(this.editingId)));
        graphics.m_280649_(this.f_96547_, this.f_96547_.m_92923_(editing, 158).get(0), 151, 104, INK, false);

        long settlement = calculateSettlement();
        int settlementColor = canAfford(settlement) ? 0xFF2B6334 : 0xFFA52D2D;
        // A positive settlement is shown as a cost, a negative one as a refund of its absolute
        // value, and zero as balanced.
        Component settlementText = settlement > 0
                ? Component.m_237110_("gui.end_enchanting_table.cost", formatAmount(settlement))
                : settlement < 0
                        ? Component.m_237110_("gui.end_enchanting_table.refund", formatAmount(-settlement))
                        : Component.m_237115_("gui.end_enchanting_table.balanced");
        graphics.m_280614_(this.f_96547_, Component.m_237110_("gui.end_enchanting_table.selected",
                this.selectedLevels.size()), 151, 116, INK, false);
        graphics.m_280614_(this.f_96547_, settlementText, 229, 116, settlementColor, false);

        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, PARCHMENT, false);
    }

    /**
     * Same affordability rule as canApply, without its other checks, so the cost text turns red
     * whenever the player cannot pay.
     */
    private boolean canAfford(long settlement) {
        return this.f_96541_ != null && this.f_96541_.f_91074_ != null
                && (this.f_96541_.f_91074_.m_150110_().f_35937_
                        || settlement <= this.f_96541_.f_91074_.f_36078_);
    }

    /**
     * Inserts a comma before each group of three digits counted from the right. Example: 1234567
     * has seven digits, so commas go before indexes 1 and 4, giving "1,234,567". Callers pass only
     * non-negative values.
     */
    private static String formatAmount(long value) {
        String digits = Long.toString(value);
        StringBuilder formatted = new StringBuilder(digits.length() + digits.length() / 3);
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                formatted.append(',');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background first and tooltips last, so the hover tooltip sits on top of the panel and
        // widgets.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);

        EnchantmentEntry hovered = hoveredEntry(mouseX, mouseY);
        if (hovered != null) {
            String categoryKey = hovered.enchantment().m_6589_()
                    ? "gui.end_enchanting_table.category.curse"
                    : hovered.enchantment().m_6591_()
                            ? "gui.end_enchanting_table.category.treasure"
                            : "gui.end_enchanting_table.category.normal";
            // The tooltip shows the curse, treasure or normal category with the id and the
            // multiplier ExperienceCost applies to this enchantment.
            int multiplier = ExperienceCost.multiplier(hovered.enchantment());
            graphics.m_280557_(this.f_96547_,
                    Component.m_237110_(categoryKey, hovered.id(), multiplier)
                            .m_130940_(ChatFormatting.GRAY),
                    mouseX, mouseY);
        }
    }

    /**
     * Returns null outside the list rectangle or below the last filtered row.
     */
    private EnchantmentEntry hoveredEntry(double mouseX, double mouseY) {
        double localX = mouseX - this.f_97735_;
        double localY = mouseY - this.f_97736_;
        if (localX < LIST_X || localX >= LIST_X + LIST_WIDTH
                || localY < LIST_Y || localY >= LIST_Y + VISIBLE_ROWS * ROW_HEIGHT) {
            return null;
        }
        // Example: localY 70 gives (70 - 43) / 12 = 2 after truncation, and with scrollOffset 5
        // this picks index 7.
        int index = this.scrollOffset + (int) ((localY - LIST_Y) / ROW_HEIGHT);
        return index >= 0 && index < this.filteredEnchantments.size() ? this.filteredEnchantments.get(index) : null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        EnchantmentEntry entry = hoveredEntry(mouseX, mouseY);
        // Only the left button acts on rows; other buttons fall through to the default handling.
        if (entry != null && button == 0) {
            double localX = mouseX - this.f_97735_;
            // Clicks on the checkbox column toggle the entry; clicks on the name select it for editing
            if (localX < LIST_X + 13) {
                toggleSelection(entry);
            } else {
                selectForEditing(entry);
            }
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (mouseX >= this.f_97735_ + LIST_X && mouseX < this.f_97735_ + LIST_X + LIST_WIDTH
                && mouseY >= this.f_97736_ + LIST_Y && mouseY < this.f_97736_ + LIST_Y + VISIBLE_ROWS * ROW_HEIGHT) {
            // Moves one row per wheel event whatever the delta's size. Scrolling up, with a
            // positive delta, lowers the offset, and the result is clamped to [0, maxScroll].
            this.scrollOffset = Math.max(0, Math.min(maxScroll(), this.scrollOffset - (int) Math.signum(delta)));
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // A focused text box takes every key but Escape, so typing the letter bound to the
        // inventory key does not close the screen.
        if (keyCode != InputConstants.KEY_ESCAPE && this.m_7222_() instanceof EditBox box && box.m_94204_()) {
            box.m_7933_(keyCode, scanCode, modifiers);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private int maxScroll() {
        return EnchantmentListScroll.maxScroll(this.filteredEnchantments.size(), VISIBLE_ROWS);
    }

    /**
     * Pairs a registry id with its enchantment; name() builds a translatable component on each
     * call from the enchantment's description id.
     */
    private record EnchantmentEntry(ResourceLocation id, Enchantment enchantment) {
        Component name() {
            return Component.m_237115_(this.enchantment.m_44704_());
        }
    }
}
