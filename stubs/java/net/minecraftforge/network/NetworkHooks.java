// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    // Opens the menu on the server, then builds the client's menu and screen from the bytes it would send.
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // Unlike this stub, Forge first closes the player's open menu and, after setting the new
        // one, syncs it and posts PlayerContainerEvent.Open.
        int containerId = player.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        player.f_36096_ = menu;
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        extraData.accept(buffer);
        Component title = provider.m_5446_();

        Minecraft minecraft = Minecraft.m_91087_();
        Player client = minecraft.f_91074_;
        if (client != null) {
            MenuType<?> type = menu.m_6772_();
            AbstractContainerMenu clientMenu = type.create(containerId, client.m_150109_(), buffer);
            client.f_36096_ = clientMenu;
            minecraft.m_91152_(MenuScreens.create(type, clientMenu, client.m_150109_(), title));
        }
    }
}
