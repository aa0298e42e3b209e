// Stand-in for Minecraft's client sprite set.
package net.minecraft.client.particle;

public interface SpriteSet {
}
