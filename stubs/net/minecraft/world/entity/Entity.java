// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 motion = new Vec3(0, 0, 0);
    /**
     * The type is ignored; the real entity keeps it.
     */
    public Entity(EntityType<?> type, Level level) { this.level = level; }
    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public Vec3 m_20184_() { return motion; } // getDeltaMovement
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); } // setDeltaMovement
    // blockPosition
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void m_6027_(double x, double y, double z) { // moveTo
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt: a plain entity takes no damage
    @Override
    public String toString() {
        return String.format("%s at %.1f %.1f %.1f motion %.4f %.4f %.4f", getClass().getSimpleName(), x, y, z,
                motion.f_82479_, motion.f_82480_, motion.f_82481_);
    }
}
