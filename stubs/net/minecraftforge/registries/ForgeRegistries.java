// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.particles.ParticleType;

public class ForgeRegistries {
    private static final Map<String, ParticleType<?>> PARTICLES = new HashMap<>();
    /**
     * A plain name map, not Forge's resource-location registry.
     */
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = () -> PARTICLES;
}
