// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(); // NETHER
    /**
     * Seeded with zero, so runs repeat; the real level's random is not fixed.
     */
    public final RandomSource f_46441_ = RandomSource.m_216335_(0); // random
    private final ResourceKey<Level> dimension;
    protected long gameTime;
    protected long dayTime;
    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> m_46472_() { return dimension; } // dimension
    public long m_46468_() { return dayTime; } // getDayTime
    public long m_46467_() { return gameTime; } // getGameTime
}
