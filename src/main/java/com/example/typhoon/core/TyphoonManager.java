/*
 * Runs a storm whose intensity, from 0 to 10000, comes from the world day or from a level set by
 * command. Only the end phase of each level tick in one dimension is handled. When the intensity
 * changes, players get a warning and the weather is switched. At a configurable tick interval the
 * code pushes living entities near players, spawns rain particles, places temporary water, drives
 * surges and calls lightning. Every water block it places is recorded in one shared set, so it can
 * be removed in small batches or all at once. The command handlers change the same instance fields
 * that the tick handler reads.
 */
package com.example.typhoon.core;

import com.example.typhoon.Config;
import com.example.typhoon.ModParticles;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TyphoonManager {

    private static final Logger LOGGER = LogManager.getLogger("typhoonsim");

    public static final int MAX_DAY = 100;
    public static final int MAX_LEVEL = 10000;
    /**
     * Works out to 100 per day, so day 1 gives 100, day 37 gives 3700 and day 100 gives the cap of
     * 10000.
     */
    private static final int LEVEL_PER_DAY = MAX_LEVEL / MAX_DAY;
    /**
     * Horizontal reach around each player within which living entities are pushed. Only x and z
     * are compared, against the squared value 48*48 = 2304, so height is ignored.
     */
    private static final int WIND_RADIUS = 48;
    /**
     * Once this many positions are tracked, placeTempWater places nothing until recession frees
     * entries.
     */
    private static final int MAX_TRACKED_WATER = 4000;

    /**
     * -1 never equals a valid level (0..10000), so the first tick always announces. The setday and
     * start commands set it back to -1 to force a new announcement.
     */
    private int lastEffectiveLevel = -1;
    /**
     * Only read by the info command and the warning subtitle. In manual mode it is not updated, so
     * it keeps the last automatic day.
     */
    private int cachedDay = 0;
    private int cachedLevel = 0;
    /**
     * Counts ticks that pass every early return in onLevelTick. It gates the effects, the water
     * recession every 20 counts and the ambient sounds.
     */
    private int tickCounter = 0;
    /**
     * Counts down once per applyTyphoon call, not once per tick. With an update interval of 5, 40
     * calls span 200 ticks.
     */
    private int lightningCooldown = 40;

    private boolean manualOverride = false;
    private int manualLevel = 0;
    /**
     * Set by the wind command as a percentage divided by 100, so it ranges from 0.0 to 2.0.
     */
    private double windMul = 1.0;
    private boolean manualTsunami = false;
    private boolean manualFlood = false;
    private boolean lightningActive = true;

    /**
     * Holds every position where temporary water was placed. Entries leave only through
     * recedeWater or clearAllWater, which turn a position back to air only if it still holds
     * water.
     */
    private final Set<BlockPos> trackedWater = new HashSet<>();

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        // Handling only the END phase makes the logic run once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.level instanceof ServerLevel level)) {
            return;
        }
        // Levels other than the one matching Level.f_46428_ return early, so all the state here
        // belongs to a single level.
        if (level.m_46472_() != Level.f_46428_) {
            return;
        }
        // When the storm is disabled, leftover water still drains at one batch per tick until the
        // set is empty.
        if (!Config.typhoonEnabled) {
            if (!trackedWater.isEmpty()) {
                recedeWater(level);
            }
            return;
        }

        int effectiveLevel;
        if (manualOverride) {
            effectiveLevel = manualLevel;
        } else {
            long dayTime = level.m_46468_();
            // Integer division makes dayTime 0..23999 day 1 and 48000 day 3. The day is capped at
            // 100 for the level, but cachedDay keeps the uncapped value, so day 150 is reported
            // while the level stays at 10000.
            int day = (int) (dayTime / 24000L) + 1;
            int capped = Math.min(day, MAX_DAY);
            effectiveLevel = capped * LEVEL_PER_DAY;
            cachedDay = day;
        }
        cachedLevel = effectiveLevel;

        // Weather transitions are applied only when the active level changes.
        if (effectiveLevel != lastEffectiveLevel) {
            lastEffectiveLevel = effectiveLevel;
            // Receives manualOverride so the subtitle can show a fixed label instead of the day.
            onLevelChange(level, effectiveLevel, manualOverride);
        }

        tickCounter++;
        // The Math.max guard keeps a zero or negative config value from causing a modulo by zero.
        // It also means a value of 1 applies the effects every tick.
        int interval = Math.max(1, Config.entityUpdateInterval);
        if (tickCounter % interval == 0) {
            applyTyphoon(level, effectiveLevel);
        }
        // Let temporary water recede while typhoon intensity is low.
        if (tickCounter % 20 == 0 && effectiveLevel < 1000 && !manualOverride && !manualFlood) {
            // With a manual override nothing recedes here, even when the manual level is below
            // 1000.
            recedeWater(level);
        }
    }

    private void onLevelChange(ServerLevel level, int effectiveLevel, boolean manual) {
        // Automatic mode never produces 0, because day 1 already gives 100. This branch is
        // therefore reached only through "start 0". It calls calmAndCleanup, which clears
        // manualOverride, so the next tick goes back to the level computed from the day and
        // announces that level again.
        if (effectiveLevel <= 0) {
            calmAndCleanup(level);
            for (ServerPlayer p : level.m_6907_()) {
                p.m_213846_(prefix().m_7220_(Component.m_237115_("typhoon.stopped").m_130940_(ChatFormatting.GREEN)));
            }
            return;
        }

        Component title = Component.m_237115_("typhoon.warn_title").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
        // The subtitle arguments are the day, or a fixed label in manual mode, followed by the
        // level.
        Component subtitle = Component.m_237110_("typhoon.warn_subtitle",
                        manual ? "手动" : cachedDay, effectiveLevel)
                .m_130940_(ChatFormatting.GOLD);

        for (ServerPlayer p : level.m_6907_()) {
            p.m_213846_(prefix().m_7220_(Component.m_237115_(warningKey(effectiveLevel)).m_130940_(ChatFormatting.YELLOW)));
            // The title timing is 10 ticks fade-in, 120 ticks stay and 20 ticks fade-out. It is
            // sent before the text packets so that the text uses it.
            p.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 120, 20));
            p.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
            p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
        }

        // Vanilla rain is always on; thunder only from the higher tiers.
        boolean thunderOn = effectiveLevel >= 1000;
        // This runs only when the level changes, not every tick.
        level.m_8606_(0, 24000, true, thunderOn);
    }

    /**
     * Core environmental effects.
     * 1) Wind drift.
     * 2) Rain particles.
     * 3) Nearby accumulation water.
     * 4) Tsunami surge.
     * 5) Lightning strikes.
     */
    private void applyTyphoon(ServerLevel level, int effectiveLevel) {
        // Maps the level onto 0..1; for example, 2500 gives 0.25.
        double norm = Mth.m_14008_((double) effectiveLevel / MAX_LEVEL, 0.0, 1.0);

        // Non-constant pseudo-wind vector.
        double t = level.m_46467_() * 0.001;
        // Game time scaled by 0.001 moves the angle slowly, and the two sine terms make it wobble.
        // Because wx and wz are the sine and cosine of one angle, (wx, wz) is always a unit
        // vector.
        double angle = t * 0.6
                + Math.sin(t * 0.17) * 1.5
                + Math.sin(t * 0.043) * 0.8;
        double wx = Math.sin(angle);
        double wz = Math.cos(angle);
        // With norm 0.5, windMul 1 and windStrength 1, g is 0.16. A mob then gets a push of
        // 0.16*0.08 = 0.0128 per call, and a player 0.4 times that, 0.00512.
        double g = 0.32 * norm * windMul * Config.windStrength;

        // The automatic tsunami starts at norm 0.5, which is level 5000. The manual flag overrides
        // this at any level.
        boolean tsunamiActive = manualTsunami || (Config.tsunamiEnabled && norm >= 0.5);
        // Any one of the three flags turns flooding on.
        boolean floodActive = manualFlood || Config.floodEnabled || Config.rainAccumulation;
        boolean lightningOn = lightningActive && Config.lightningEnabled;

        List<ServerPlayer> players = level.m_6907_();
        double activeR2 = WIND_RADIUS * WIND_RADIUS;

        // Every entity in the level is scanned and then tested against every player, so the cost
        // grows with entities times players.
        for (Entity e : level.m_142646_().m_142273_()) {
            if (!(e instanceof LivingEntity living)) {
                continue;
            }
            boolean nearPlayer = false;
            for (ServerPlayer p : players) {
                double dx = e.m_20185_() - p.m_20185_();
                double dz = e.m_20189_() - p.m_20189_();
                if (dx * dx + dz * dz <= activeR2) {
                    nearPlayer = true;
                    break;
                }
            }
            if (!nearPlayer) {
                continue;
            }

            double factor = (living instanceof ServerPlayer) ? 0.4 : 1.0;
            double push = g * 0.08 * factor;
            if (tsunamiActive) {
                push *= 2.5;
            }
            // Only the horizontal velocity is clamped, to ±1.0, or ±1.4 during a tsunami. The
            // vertical component is passed through unchanged.
            double max = tsunamiActive ? 1.4 : 1.0;

            Vec3 d = living.m_20184_();
            double nx = Mth.m_14008_(d.f_82479_ + wx * push, -max, max);
            double nz = Mth.m_14008_(d.f_82481_ + wz * push, -max, max);
            living.m_20334_(nx, d.f_82480_, nz);

            // Lightning has a low probability to strike mobs in extreme bands.
            if (lightningOn && effectiveLevel >= 7000 && living instanceof Mob mob) {
                if (level.m_45527_(living.m_20183_())
                        && level.f_46441_.m_188501_() < (norm - 0.7)) {
                    mob.m_6469_(level.m_269111_().m_269425_(), 1.0f);
                }
            }
        }

        // Rain-only particles.
        if (Config.customWeatherRendering && Config.particleCap > 0) {
            ParticleOptions rainParticle = ModParticles.TYPHOON_RAIN.get();
            // The +3 keeps a few particles at the lowest levels. For example, a cap of 200 at norm
            // 0.25 gives 53 particles per player per call.
            int count = (int) (norm * Config.particleCap) + 3;
            for (ServerPlayer p : players) {
                spawnParticles(level, p, rainParticle, count);
            }
        }

        // Flood: water gush events around players at high levels.
        if (floodActive && norm >= 0.1 && effectiveLevel >= 1500) {
            for (ServerPlayer p : players) {
                spawnFloodWater(level, p, 3, 0.5);
            }
        } else if (Config.rainAccumulation && norm >= 0.05) {
            // Lightweight water fill near player even at moderate level.
            for (ServerPlayer p : players) {
                spawnFloodWater(level, p, 2, 0.15);
            }
        }

        // Tsunami: surge water pulses ahead of the player along the wind direction.
        if (tsunamiActive && norm >= 0.3) {
            for (ServerPlayer p : players) {
                spawnTsunamiSurge(level, p, wx, wz);
            }
        }

        // Lightning: random strikes around players once intensity reaches 10%.
        if (lightningOn && norm >= 0.1) {
            lightningCooldown--;
            if (lightningCooldown <= 0) {
                lightningCooldown = 40;
                // One strike at most per cooldown cycle. It goes near a player picked at random,
                // and only if the random draw is below Config.lightningChance.
                if (!players.isEmpty() && level.f_46441_.m_188500_() < Config.lightningChance) {
                    ServerPlayer target = players.get(level.f_46441_.m_188503_(players.size()));
                    // The strike lands within ±10 blocks horizontally of the chosen player and 2
                    // blocks above the player's y.
                    double x = target.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 20.0;
                    double y = target.m_20186_() + 2.0;
                    double z = target.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 20.0;
                    strikeLightning(level, x, y, z);
                }
            }
        }

        // Ambient wind/sea effects.
        if (tickCounter % 120 == 0) {
            for (ServerPlayer p : players) {
                if (norm > 0.3) {
                    level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                            SoundEvents.f_12542_, SoundSource.WEATHER, 0.5f, 1.0f);
                }
                if (tsunamiActive || floodActive) {
                    level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                            SoundEvents.f_11917_, SoundSource.WEATHER, 0.6f, 0.8f);
                }
            }
        }
    }

    /**
     * Particles fall randomly within a 16x16 square centred on the player, between 2 and 8 blocks
     * above the player's y.
     */
    private void spawnParticles(ServerLevel level, ServerPlayer player, ParticleOptions particle, int count) {
        double r = 8.0;
        for (int i = 0; i < count; i++) {
            double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 2.0 * r;
            double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 2.0 * r;
            double y = player.m_20186_() + level.f_46441_.m_188500_() * 6.0 + 2.0;
            level.m_8767_(particle, x, y, z, 1, 0.2, 0.2, 0.2, 0.0);
        }
    }

    private void spawnFloodWater(ServerLevel level, ServerPlayer player, int radius, double chance) {
        // A single draw decides whether anything is placed on this call, so `chance` is the
        // per-call probability.
        if (level.f_46441_.m_188500_() > chance) {
            return;
        }
        // The (int) cast truncates toward zero, so -0.5 and 0.5 both become 0.
        int px = (int) player.m_20185_();
        int py = (int) player.m_20186_();
        int pz = (int) player.m_20189_();

        // A step of 2 samples every other block. Radius 3 visits offsets -3, -1, 1 and 3, which is
        // 16 cells. Radius 2 visits -2, 0 and 2, which is 9 cells. Each cell gets its own 50%
        // draw.
        for (int dx = -radius; dx <= radius; dx += 2) {
            for (int dz = -radius; dz <= radius; dz += 2) {
                if (level.f_46441_.m_188500_() > 0.5) {
                    continue;
                }
                BlockPos bp = new BlockPos(px + dx, py - 1, pz + dz);
                placeTempWater(level, bp);
            }
        }
    }

    private void spawnTsunamiSurge(ServerLevel level, ServerPlayer player, double wx, double wz) {
        int px = (int) player.m_20185_();
        int py = (int) player.m_20186_();
        int pz = (int) player.m_20189_();
        // The bounded draw gives 0..3, so the surge lands 4 to 7 blocks along the wind vector. The
        // (int) casts truncate each component toward zero.
        int ahead = 4 + level.f_46441_.m_188503_(4);
        int bx = px + (int) (wx * ahead);
        int bz = pz + (int) (wz * ahead);

        // Fills a vertical column of three cells, from one below the player's y to one above it.
        for (int i = 0; i < 3; i++) {
            placeTempWater(level, new BlockPos(bx, py - 1 + i, bz));
        }
    }

    private void strikeLightning(ServerLevel level, double x, double y, double z) {
        // The bolt is positioned before it is added to the level, so it appears at the given
        // coordinates.
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, level);
        bolt.m_6027_(x, y, z);
        level.m_7967_(bolt);
    }

    /**
     * Place a temporary water block into an air block and track it for later removal.
     */
    private void placeTempWater(ServerLevel level, BlockPos pos) {
        // The cap check runs first, then the duplicate check, and the block is placed only where
        // the block state reports air. A position is tracked only if water was actually placed
        // there.
        if (trackedWater.size() >= MAX_TRACKED_WATER) {
            return;
        }
        if (trackedWater.contains(pos)) {
            return;
        }
        if (level.m_8055_(pos).m_60795_()) {
            level.m_46597_(pos, Blocks.f_49990_.m_49966_());
            trackedWater.add(pos);
        }
    }

    /**
     * Gradually remove tracked temporary water, a small batch per call.
     */
    private void recedeWater(ServerLevel level) {
        if (trackedWater.isEmpty()) {
            return;
        }
        // Removes about 2% of tracked entries per call, but at least 1. For example, 4000 entries
        // remove 80 and 49 entries remove 1. The order follows the HashSet, not the order of
        // placement.
        int toRemove = Math.max(1, trackedWater.size() / 50);
        Iterator<BlockPos> it = trackedWater.iterator();
        int n = 0;
        while (it.hasNext() && n < toRemove) {
            BlockPos p = it.next();
            // Blocks changed since placement are left alone, but the entry is still dropped so it
            // is never checked again.
            if (level.m_8055_(p).m_60713_(Blocks.f_49990_)) {
                level.m_46597_(p, Blocks.f_50016_.m_49966_());
            }
            it.remove();
            n++;
        }
    }

    /**
     * Removes every tracked position in one pass, unlike the batched recedeWater.
     */
    private void clearAllWater(ServerLevel level) {
        for (BlockPos p : trackedWater) {
            if (level.m_8055_(p).m_60713_(Blocks.f_49990_)) {
                level.m_46597_(p, Blocks.f_50016_.m_49966_());
            }
        }
        trackedWater.clear();
    }

    /**
     * Resets all manual fields and toggles to their defaults, calls the weather setter with (6000,
     * 0, false, false) and removes all tracked water. lastEffectiveLevel is left as it is, so
     * after a stop the next tick announces only if the level from the day differs from the last
     * level.
     */
    private void calmAndCleanup(ServerLevel level) {
        manualOverride = false;
        manualLevel = 0;
        manualTsunami = false;
        manualFlood = false;
        lightningActive = true;
        windMul = 1.0;
        level.m_8606_(6000, 0, false, false);
        clearAllWater(level);
    }

    private MutableComponent prefix() {
        return Component.m_237115_("typhoon.prefix").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
    }

    /**
     * Upper bounds are exclusive: 999 is low, 1000 is strong, 2999 is strong and 9000 is ultimate.
     */
    private String warningKey(int level) {
        if (level < 1000) {
            return "typhoon.level.low";
        }
        if (level < 3000) {
            return "typhoon.level.strong";
        }
        if (level < 6000) {
            return "typhoon.level.super";
        }
        if (level < 9000) {
            return "typhoon.level.doom";
        }
        return "typhoon.level.ultimate";
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Only "info" has no permission check. Every other subcommand requires
        // Config.commandPermissionLevel.
        event.getDispatcher().register(
                Commands.m_82127_("typhoon")
                        .then(Commands.m_82127_("info").executes(ctx -> info(ctx.getSource())))
                        .then(Commands.m_82127_("start")
                                .requires(src -> src.m_6761_(Config.commandPermissionLevel))
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(0, MAX_LEVEL))
                                        .executes(ctx -> {
                                            int lv = IntegerArgumentType.getInteger(ctx, "level");
                                            return startManual(ctx.getSource().m_81372_(), lv, ctx.getSource());
                                        })))
                        .then(Commands.m_82127_("stop")
                                .requires(src -> src.m_6761_(Config.commandPermissionLevel))
                                .executes(ctx -> {
                                    // Acts on the level returned by the server's m_129783_, not on
                                    // the command source's level.
                                    calmAndCleanup(ctx.getSource().m_81377_().m_129783_());
                                    ctx.getSource().m_288197_(
                                            () -> Component.m_237115_("typhoon.stopped").m_130940_(ChatFormatting.GREEN),
                                            true);
                                    return 1;
                                }))
                        .then(Commands.m_82127_("setday")
                                .requires(src -> src.m_6761_(Config.commandPermissionLevel))
                                .then(Commands.m_82129_("day", IntegerArgumentType.integer(1, MAX_DAY))
                                        .executes(ctx -> {
                                            int day = IntegerArgumentType.getInteger(ctx, "day");
                                            ServerLevel lvl = ctx.getSource().m_81377_().m_129783_();
                                            // Sets the time to the start of the chosen day, so day
                                            // 5 becomes 96000, which the tick turns back into day
                                            // 5 and level 500.
                                            lvl.m_8615_((day - 1) * 24000L);
                                            manualOverride = false;
                                            // Going back to automatic mode with the sentinel
                                            // forces the new day's level to be announced on the
                                            // next tick.
                                            lastEffectiveLevel = -1;
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237110_("typhoon.command.setday", day),
                                                    true);
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("wind")
                                .requires(src -> src.m_6761_(Config.commandPermissionLevel))
                                .then(Commands.m_82129_("mult", IntegerArgumentType.integer(0, 200))
                                        .executes(ctx -> {
                                            int m = IntegerArgumentType.getInteger(ctx, "mult");
                                            // A multiplier of 150 becomes 1.5 and 0 turns the wind
                                            // off. The range is limited to 0..200 by the argument
                                            // type.
                                            windMul = m / 100.0;
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237110_("typhoon.command.wind",
                                                            String.format("%.2f", windMul)),
                                                    true);
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("tsunami")
                                .requires(src -> src.m_6761_(Config.commandPermissionLevel))
                                .then(Commands.m_82129_("state", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String s = StringArgumentType.getString(ctx, "state");
                                            // Only "on", in any letter case, enables this. Any
                                            // other word disables it.
                                            manualTsunami = "on".equalsIgnoreCase(s);
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237110_("typhoon.command.toggle",
                                                            "海啸",
                                                            manualTsunami ? "开启" : "关闭"),
                                                    true);
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("flood")
                                .requires(src -> src.m_6761_(Config.commandPermissionLevel))
                                .then(Commands.m_82129_("state", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String s = StringArgumentType.getString(ctx, "state");
                                            manualFlood = "on".equalsIgnoreCase(s);
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237110_("typhoon.command.toggle",
                                                            "洪水",
                                                            manualFlood ? "开启" : "关闭"),
                                                    true);
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("lightning")
                                .requires(src -> src.m_6761_(Config.commandPermissionLevel))
                                .then(Commands.m_82129_("state", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String s = StringArgumentType.getString(ctx, "state");
                                            // The logic is the reverse of tsunami and flood:
                                            // anything except "off" enables lightning.
                                            lightningActive = !"off".equalsIgnoreCase(s);
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237110_("typhoon.command.toggle",
                                                            "雷击",
                                                            lightningActive ? "开启" : "关闭"),
                                                    true);
                                            return 1;
                                        })))
        );
    }

    private int startManual(ServerLevel level, int lv, CommandSourceStack src) {
        manualOverride = true;
        // The level takes effect on the next tick through the reset sentinel. Start 0 ends in
        // calmAndCleanup, which turns manual mode off again.
        manualLevel = Mth.m_14045_(lv, 0, MAX_LEVEL);
        lastEffectiveLevel = -1;
        src.m_288197_(() -> Component.m_237110_("typhoon.command.start", manualLevel), true);
        return 1;
    }

    private int info(CommandSourceStack src) {
        // Reports cached values from the most recent tick, so the level can lag one tick behind a
        // command that was just issued.
        String mode = manualOverride ? "手动" : "第 " + cachedDay + " 天";
        Component msg = Component.m_237113_("")
                .m_7220_(prefix())
                .m_7220_(Component.m_237110_("typhoon.command.info", cachedLevel, mode).m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237113_(" | 海啸:" + (manualTsunami ? "开" : "关")
                        + " 洪水:" + (manualFlood ? "开" : "关")
                        + " 雷击:" + (lightningActive ? "开" : "关")).m_130940_(ChatFormatting.GRAY));
        // Passing false sends the reply only to the caller and does not broadcast it.
        src.m_288197_(() -> msg, false);
        return 1;
    }
}
