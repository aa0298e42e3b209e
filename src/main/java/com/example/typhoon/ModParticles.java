package com.example.typhoon;

import net.minecraft.client.particle.WaterDropParticle;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, TyphoonSimulator.MODID);

    // The rain particle that TyphoonManager sends around each player.
    public static final RegistryObject<SimpleParticleType> TYPHOON_RAIN =
            PARTICLE_TYPES.register("typhoon_rain", () -> new SimpleParticleType(false));

    /**
     * Client only, so a dedicated server never loads the provider. The rain is drawn with vanilla's
     * rain drop provider and the splash textures named in particles/typhoon_rain.json.
     */
    @Mod.EventBusSubscriber(modid = TyphoonSimulator.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientProviders {
        @SubscribeEvent
        public static void onRegisterProviders(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(TYPHOON_RAIN.get(), WaterDropParticle.Provider::new);
        }
    }
}
