// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

// Every character is taken as 6 pixels wide.
public final class Font {
    /**
     * Cuts lines at fixed counts, mid-word; the game breaks at spaces.
     */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        String value = text.getString();
        int perLine = Math.max(1, maxWidth / 6);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (int start = 0; start < value.length() || lines.isEmpty(); start += perLine) {
            lines.add(new FormattedCharSequence(value.substring(start, Math.min(value.length(), start + perLine))));
        }
        return lines;
    }
}
