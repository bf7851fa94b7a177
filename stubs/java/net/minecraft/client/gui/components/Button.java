// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, OnPress onPress) {
        super(x, y, width, height);
        this.onPress = onPress;
    }

    /**
     * The message is dropped, and unset bounds stay zero where the game defaults to 150 by 20.
     */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(onPress);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!super.m_6375_(mouseX, mouseY, button)) {
            return false;
        }
        onPress.m_93750_(this);
        return true;
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static final class Builder {
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(OnPress onPress) {
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, onPress);
        }
    }
}
