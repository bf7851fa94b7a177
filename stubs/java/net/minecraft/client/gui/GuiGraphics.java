// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

// Draws nothing; keeps the text of every string it is asked to draw.
public final class GuiGraphics {
    public final List<String> strings = new ArrayList<>();

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    public void m_280588_(int minX, int minY, int maxX, int maxY) {
    }

    public void m_280618_() {
    }

    /**
     * The end x returned counts six pixels a character, not real glyph widths.
     */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        strings.add(text.text());
        return x + text.text().length() * 6;
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(text.getString());
        return x + text.getString().length() * 6;
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        strings.add(text.getString());
    }
}
