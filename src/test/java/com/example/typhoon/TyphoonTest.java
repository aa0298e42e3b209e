/*
 * Drives the typhoon mod end to end through the server harness. Each test writes a TOML config
 * into a temporary directory and builds a server that loads the mod and registers its commands. It
 * then feeds in command strings and tick counts and checks chat text, counters, entity motion and
 * health, and world water and weather. start sets the shared server and world fields, so every
 * test calls it before any helper, and config may then rewrite the file and reload it mid-test.
 */
package com.example.typhoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.particle.WaterDropParticle;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the mod on the stand-in server as its console does, then drives it with commands and ticks.
class TyphoonTest {
    @TempDir
    Path dir;
    MinecraftServer server;
    ServerLevel world;

    /**
     * Writes the config before the server is built, so the first mod load already sees it, as
     * loads() checks with particleCap 7.
     */
    void start(String... config) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/typhoonsim-common.toml"), String.join("\n", config));
        server = new MinecraftServer(dir);
        world = server.overworld;
    }

    /**
     * Replaces the whole file with the given lines and reloads, so the mod's Config takes new
     * values without building another server.
     */
    void config(String... lines) throws Exception {
        Files.writeString(dir.resolve("config/typhoonsim-common.toml"), String.join("\n", lines));
        server.loader.reload();
    }

    // Runs the commands, then the ticks; returns what the player read.
    String run(int ticks, String... commands) throws Exception {
        for (String c : commands) {
            server.command(c);
        }
        server.tick(ticks);
        String read = String.join("\n", server.player.received);
        // Clearing the list keeps each result to the output of this call's own commands and ticks.
        server.player.received.clear();
        return read;
    }

    // Runs the command as an operator standing in the Nether; returns what they read.
    String fromNether(String command) throws Exception {
        // The traveller stands in a new Nether level that no server tick touches, and borrows the
        // main player's language table so replies render as the same English.
        ServerPlayer traveller = new ServerPlayer(new ServerLevel(Level.f_46429_));
        traveller.lang = server.player.lang;
        // Going to the dispatcher directly, at permission 4, makes the source's level the Nether
        // instead of the overworld that server.command would give.
        server.dispatcher.execute(command, new CommandSourceStack(server, traveller, 4));
        return String.join("\n", traveller.received);
    }

    Mob mob(double x, double z) {
        Mob mob = new Mob(world);
        mob.m_6027_(x, 64, z);
        world.m_7967_(mob);
        return mob;
    }

    static double push(Entity e) {
        return Math.hypot(e.m_20184_().f_82479_, e.m_20184_().f_82481_);
    }

    @Test
    void loads() throws Exception {
        start("particleCap = 7");
        assertEquals(7, Config.particleCap);
        assertEquals(ModParticles.TYPHOON_RAIN.get(), ForgeRegistries.PARTICLE_TYPES.entries().get("typhoonsim:typhoon_rain"));
        assertEquals("[Typhoon] Level 0, mode: 第 0 天 | 海啸:关 洪水:关 雷击:开", run(0, "typhoon info"));
        RegisterParticleProvidersEvent event = new RegisterParticleProvidersEvent();
        // A second loader with the client dist is needed because ClientProviders subscribes only
        // on the client, so the server built by start never registers the provider.
        new ModLoader(dir, Dist.CLIENT).context.modBus.post(event);
        assertTrue(event.providers.get(ModParticles.TYPHOON_RAIN.get()).create(null) instanceof WaterDropParticle.Provider);
    }

    @Test
    void configOutOfRangeFallsBackAndReloadRebakes() throws Exception {
        start("particleCap = 999", "windStrength = 2");
        // 999 is outside the allowed range, so particleCap falls back to 40 and the file is
        // rewritten with that value, while windStrength 2 is kept.
        assertEquals(40, Config.particleCap);
        assertEquals(2.0, Config.windStrength);
        assertTrue(Files.readString(dir.resolve("config/typhoonsim-common.toml")).contains("particleCap = 40"));
        config("particleCap = 0");
        assertEquals(0, Config.particleCap);
    }

    @Test
    void dayLevelAnnouncedOnceWithRainAndThunderFrom1000() throws Exception {
        start();
        assertEquals("[Typhoon] Tropical storm approaching.\n[title timing] 10/120/20\n[subtitle] Day 1, level 100\n"
                + "[title] Typhoon Warning", run(1));
        assertTrue(world.raining && !world.thundering);
        assertEquals("", run(100));
        world.m_8615_(9 * 24000);
        // With 9 * 24000 passed in, the next tick is day 10 at level 1000 and thunder starts; day
        // 1 gave 100 and day 151 gives 10000, so the expected levels fit 100 per day held at
        // 10000.
        assertTrue(run(1).contains("Day 10, level 1000") && world.thundering);
        world.m_8615_(150 * 24000);
        assertTrue(run(1).contains("Day 151, level 10000"));
    }

    @Test
    void windPushesLivingWithin48BlocksAndPlayersLess() throws Exception {
        start();
        Mob near = mob(40, 20);
        Mob far = mob(60, 0);
        run(10, "typhoon start 10000");
        // The near mob is roughly 44 blocks from the player and the far one roughly 60, either
        // side of 48; the near one expects 0.32 times 0.08, about 0.0256.
        assertEquals(0.32 * 0.08, push(near), 1e-9);
        assertEquals(0.4 * push(near), push(server.player), 1e-9);
        assertEquals(0, push(far));
        near.m_20334_(0, 0, 0);
        assertEquals("Wind multiplier: 0.50", run(10, "typhoon wind 50"));
        // A wind of 50 is a multiplier of 0.50, so the expected push halves to about 0.0128.
        assertEquals(0.32 * 0.08 / 2, push(near), 1e-9);
    }

    @Test
    void rainParticlesFollowCapAndLevel() throws Exception {
        start("particleCap = 100");
        run(10, "typhoon start 5000");
        assertEquals(53, world.particles);
        config("customWeatherRendering = false");
        run(10);
        assertEquals(53, world.particles);
    }

    @Test
    void floodFillsAirUpTo4000RecedesBy2PercentAndStopClearsIt() throws Exception {
        start("entityUpdateInterval = 1");
        Block stone = new Block();
        BlockPos under = new BlockPos(1, 63, 1);
        world.m_46597_(under, stone.m_49966_());
        run(100, "typhoon flood on", "typhoon start 2000");
        for (int i = 0; world.water() < 4000; i++) {
            server.player.m_6027_(i * 10, 64, 0);
            run(1);
        }
        run(20, "typhoon flood off", "typhoon setday 1");
        // With flooding off for twenty ticks, 80 blocks, 2 percent of 4000, are expected to have
        // drained.
        assertEquals(4000 - 80, world.water());
        assertEquals("The typhoon has passed.", fromNether("typhoon stop"));
        assertEquals(0, world.water());
        assertTrue(world.m_8055_(under).m_60713_(stone) && !world.raining);
    }

    @Test
    void tsunamiRaisesAColumnAndPushesHarderUpToItsClamp() throws Exception {
        start();
        Mob still = mob(3, 3);
        Mob fast = mob(-3, 3);
        fast.m_20334_(5, 0, -5);
        run(10, "typhoon tsunami on", "typhoon start 10000");
        assertEquals(3, world.water());
        assertEquals(0.32 * 0.08 * 2.5, push(still), 1e-9);
        // Starting at 5 and -5, the fast mob ends at 1.4 times root 2, about 1.98, which is what
        // 1.4 on both counted axes gives.
        assertEquals(1.4 * Math.sqrt(2), push(fast), 1e-9);
    }

    @Test
    void lightningAfterCooldownAndMagicDamageUnderTheSkyFrom7000() throws Exception {
        start("lightningChance = 1.0", "entityUpdateInterval = 1");
        Mob open = mob(2, 2);
        Mob covered = mob(-2, -2);
        world.m_46597_(new BlockPos(-2, 80, -2), new Block().m_49966_());
        // With lightningChance 1.0 no bolt falls in the first 39 ticks and one falls on the 40th;
        // the open mob is unhurt at 7000, and only the run at 10000 must hurt it.
        run(39, "typhoon start 7000");
        assertEquals(0, world.bolts);
        run(1);
        assertTrue(world.bolts == 1 && open.health == 20);
        run(100, "typhoon start 10000");
        assertTrue(open.health < 20 && covered.health == 20);
    }

    @Test
    void soundsEvery120TicksWhenStrong() throws Exception {
        start();
        run(119, "typhoon start 3100");
        assertEquals(0, world.sounds);
        run(1);
        assertEquals(1, world.sounds);
    }

    @Test
    void startAtZeroCalms() throws Exception {
        start();
        run(1, "typhoon start 4000");
        assertEquals("Typhoon set to level 0\n[Typhoon] The typhoon has passed.", run(1, "typhoon start 0"));
        assertTrue(!world.raining && run(1).contains("Day 1, level 100"));
    }

    @Test
    void setdayMovesTheClock() throws Exception {
        start();
        run(0, "typhoon start 9000");
        // setday works from the Nether too, and after one tick the time is 4 * 24000 + 1, so day 5
        // starts four whole days in.
        assertEquals("Typhoon day set to 5", fromNether("typhoon setday 5"));
        assertTrue(run(1).contains("Day 5, level 500"));
        assertEquals(4 * 24000 + 1, world.m_46468_());
    }

    @Test
    void toggleWords() throws Exception {
        start();
        assertEquals("海啸: 开启\n洪水: 关闭\n雷击: 开启", run(0, "typhoon tsunami ON", "typhoon flood yes", "typhoon lightning no"));
    }

    @Test
    void permissionFromConfig() throws Exception {
        start();
        server.opLevel = 1;
        // With op level 1 the typhoon node is hidden, so the dispatcher rejects the input with a
        // syntax error.
        assertThrows(CommandSyntaxException.class, () -> server.command("typhoon stop"));
        config("commandPermissionLevel = 1");
        // The threshold comes from commandPermissionLevel: setting it to 1 lets the same level 1
        // source run stop, which returns 1.
        assertEquals(1, server.command("typhoon stop"));
    }

    @Test
    void disabledDrainsWaterEveryTickAndOtherLevelsAreLeftAlone() throws Exception {
        start();
        run(10, "typhoon tsunami on", "typhoon start 10000");
        config("typhoonEnabled = false");
        run(2);
        // Two ticks take the tsunami's three water blocks to one, one block per tick while
        // disabled.
        assertEquals(1, world.water());
        config();
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, nether));
        assertTrue(!nether.raining);
    }

    @Test
    void warningTiers() throws Exception {
        start();
        // Each pair is a level and the start of the warning it must trigger, covering both sides
        // of the boundaries at 1000, 3000, 6000 and 9000.
        for (String tier : "999 Tropical,1000 Strong,2999 Strong,3000 Super,5999 Super,6000 Cata,8999 Cata,9000 Ulti".split(",")) {
            String[] level = tier.split(" ");
            assertTrue(run(1, "typhoon start " + level[0]).contains("[Typhoon] " + level[1]), tier);
        }
    }

    @Test
    void commandErrorsChangeNothing() throws Exception {
        start();
        // Each bad input must throw with the dispatcher's exact message; the final info check
        // shows no failed command changed the level or day.
        String[][] cases = {
            {"typhoon start 10001", "Integer must not be more than 10000, found 10001"},
            {"typhoon setday 0", "Integer must not be less than 1, found 0"},
            {"typhoon wind x", "Expected an integer, found 'x'"},
            {"typhoon start", "Incomplete command, expected <level>"},
            {"typhoon no", "Unknown command: no, expected info | start | stop | setday | wind | tsunami | flood | lightning"},
            {"typhoon info 1", "Unexpected input after the command: 1"}};
        for (String[] c : cases) {
            assertEquals(c[1], assertThrows(CommandSyntaxException.class, () -> server.command(c[0])).getMessage());
        }
        assertTrue(run(0, "typhoon info").contains("Level 0, mode: 第 0 天"));
    }
}
