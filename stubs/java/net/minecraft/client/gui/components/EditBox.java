// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

// Typing appends at the end; a value the filter refuses is dropped, and the responder hears each change.
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
    }

    public void m_257771_(Component hint) {
    }

    /**
     * Unlike the game, an existing value over the new limit is kept.
     */
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String text) {
        if (filter.test(text)) {
            value = text.length() > maxLength ? text.substring(0, maxLength) : text;
            if (responder != null) {
                responder.accept(value);
            }
        }
    }

    public boolean m_94204_() {
        return m_93696_();
    }

    public void m_94120_() {
    }

    /**
     * Any character is taken; the game refuses those not allowed in chat.
     */
    @Override
    public boolean m_5534_(char character, int modifiers) {
        if (!m_93696_() || value.length() >= maxLength) {
            return false;
        }
        m_94144_(value + character);
        return true;
    }
}
