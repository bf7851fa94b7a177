// Stand-in for Minecraft 1.20.1, which no registry serves.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_E = 69;

    private InputConstants() {
    }
}
