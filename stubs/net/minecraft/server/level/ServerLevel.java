// Stand-in for Minecraft's server level: an empty world.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;

public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public boolean raining;
    public boolean thundering;
    public int particles;
    public int sounds;
    public int bolts;
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension); }
    public void m_8615_(long time) { dayTime = time; } // setDayTime
    public List<ServerPlayer> m_6907_() { // players
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { // setWeatherParameters
        if (raining != this.raining || thundering != this.thundering) {
            System.out.println("Weather: rain " + (raining ? "on" : "off") + ", thunder " + (thundering ? "on" : "off"));
        }
        this.raining = raining;
        this.thundering = thundering;
    }
    public LevelEntityGetter<Entity> m_142646_() { return () -> entities; } // getEntities
    public boolean m_45527_(BlockPos pos) { // canSeeSky: no block stands above the position
        return blocks.keySet().stream().noneMatch(p -> p.x() == pos.x() && p.z() == pos.z() && p.y() > pos.y());
    }
    // sendParticles: counted, then sent to every player
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Counted only; the result counts every player, where the real level counts just the
        // players in range it sent to.
        particles += count;
        return m_6907_().size();
    }
    // playSound
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // Only counted; the real level sends the sound to nearby players.
        sounds++;
    }
    public boolean m_7967_(Entity entity) { // addFreshEntity
        entities.add(entity);
        if (entity instanceof LightningBolt) {
            bolts++;
            System.out.println("Lightning: " + entity);
        }
        // Always true; the real level can refuse an entity, as one whose UUID is already present.
        return true;
    }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); } // getBlockState
    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        // Always true, even for an unchanged state, where the real level then returns false.
        return true;
    }
    public DamageSources m_269111_() { return new DamageSources(); } // damageSources
    public long water() { return blocks.values().stream().filter(s -> s.m_60713_(Blocks.f_49990_)).count(); }
    public void tick() { // A bolt lasts one tick.
        gameTime++;
        dayTime++;
        entities.removeIf(LightningBolt.class::isInstance);
    }
    // One line since the last status: time, weather, water, what was sent, then each entity.
    public String status() {
        StringBuilder b = new StringBuilder(String.format("day time %d | rain %s, thunder %s | water %d | sent %d particles,"
                + " %d sounds, %d bolts", dayTime, raining ? "on" : "off", thundering ? "on" : "off", water(), particles,
                sounds, bolts));
        entities.forEach(e -> b.append(" | ").append(e));
        particles = sounds = bolts = 0;
        return b.toString();
    }
}
