// Stand-in for Minecraft's entity getter of a level.
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    Iterable<T> m_142273_(); // getAll
}
