// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    boolean post(Event event);
}
