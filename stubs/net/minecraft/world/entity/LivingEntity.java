// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20.0f;
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    // hurt
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Takes the full amount and always returns true; the real hurt can reduce or refuse
        // damage.
        health = Math.max(0, health - amount);
        return true;
    }
    @Override
    public String toString() { return super.toString() + " health " + health; }
}
