// Stand-in for Minecraft's resource key: each key is one instance.
package net.minecraft.resources;

public class ResourceKey<T> {
}
