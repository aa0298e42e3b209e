// Stand-in for Minecraft's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Only three of Minecraft's RandomSource methods exist here.
 */
public interface RandomSource {
    float m_188501_(); // nextFloat
    double m_188500_(); // nextDouble
    int m_188503_(int bound); // nextInt(bound)
    static RandomSource m_216335_(long seed) { // create(seed)
        Random random = new Random(seed);
        return new RandomSource() {
            public float m_188501_() { return random.nextFloat(); }
            public double m_188500_() { return random.nextDouble(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }
}
