// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

// Work queued by listeners runs after the event has been posted, when the loader calls runQueuedWork.
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();

    public void enqueueWork(Runnable work) {
        queued.add(work);
    }

    public void runQueuedWork() {
        queued.forEach(Runnable::run);
        queued.clear();
    }
}
