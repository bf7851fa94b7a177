// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.eventbus.api;

public class Event {
}
