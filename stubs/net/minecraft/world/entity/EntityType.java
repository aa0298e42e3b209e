// Stand-in for Minecraft's entity type.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(); // LIGHTNING_BOLT
}
