// Stand-in for Minecraft's client rain drop particle.
package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class WaterDropParticle {
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        public final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }
    }
}
