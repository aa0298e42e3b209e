/*
 * Mod entry point that Forge constructs during loading. It registers the common config spec,
 * attaches the particle type register to the mod event bus, and subscribes a new TyphoonManager to
 * the game event bus before logging the loaded version.
 */
package com.example.typhoon;

import com.example.typhoon.core.TyphoonManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(TyphoonSimulator.MODID)
public class TyphoonSimulator {
    public static final String MODID = "typhoonsim";
    public static final String VERSION = "1.1.0";
    private static final Logger LOGGER = LogManager.getLogger(MODID);

    public TyphoonSimulator() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Register particle types
        ModParticles.PARTICLE_TYPES.register(modBus);

        // An instance is registered, so TyphoonManager's instance handlers are the ones that
        // receive game events.
        MinecraftForge.EVENT_BUS.register(new TyphoonManager());

        LOGGER.info("台风模拟器 v{} 已加载 / Typhoon Simulator loaded", VERSION);
    }
}
