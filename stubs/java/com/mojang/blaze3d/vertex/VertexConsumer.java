// Stand-in for Minecraft 1.20.1: rendering that draws nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
