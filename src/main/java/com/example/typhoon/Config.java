/*
 * Declares the mod's common Forge config, eleven typed entries with defaults and ranges, and
 * copies their current values into public static fields that other code reads directly. The static
 * initializer defines every entry on one builder and then builds SPEC, which the mod constructor
 * registers. When Forge fires a loading or reloading event for the config, both handlers call
 * bake, so the plain fields always hold the last loaded file values.
 */
package com.example.typhoon;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = TyphoonSimulator.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Only used inside the static initializer; each define call adds an entry to the spec that
     * build later produces.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only after every entry has been defined, so the built spec contains all eleven
     * settings.
     */
    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue TYPHOON_ENABLED;
    private static final ForgeConfigSpec.DoubleValue WIND_STRENGTH;
    private static final ForgeConfigSpec.BooleanValue RAIN_ACCUMULATION;
    private static final ForgeConfigSpec.BooleanValue TSUNAMI_ENABLED;
    private static final ForgeConfigSpec.BooleanValue FLOOD_ENABLED;
    private static final ForgeConfigSpec.BooleanValue LIGHTNING_ENABLED;
    private static final ForgeConfigSpec.DoubleValue LIGHTNING_CHANCE;
    private static final ForgeConfigSpec.BooleanValue CUSTOM_WEATHER_RENDERING;
    private static final ForgeConfigSpec.IntValue ENTITY_UPDATE_INTERVAL;
    private static final ForgeConfigSpec.IntValue PARTICLE_CAP;
    private static final ForgeConfigSpec.IntValue COMMAND_PERMISSION_LEVEL;

    // Baked values, refreshed on config load and reload
    public static boolean typhoonEnabled = true;
    /**
     * These initial values equal the spec defaults, so code reading the fields before the first
     * load event sees the same settings as a fresh config file.
     */
    public static double windStrength = 1.0;
    public static boolean rainAccumulation = false;
    public static boolean tsunamiEnabled = false;
    public static boolean floodEnabled = false;
    public static boolean lightningEnabled = true;
    public static double lightningChance = 0.02;
    public static boolean customWeatherRendering = true;
    public static int entityUpdateInterval = 10;
    public static int particleCap = 40;
    public static int commandPermissionLevel = 2;

    static {
        BUILDER.comment("台风模拟器 配置 (typhoonsim)");

        TYPHOON_ENABLED = BUILDER.comment("是否启用台风模拟器主逻辑")
                .define("typhoonEnabled", true);

        // Range entries are validated on load; a value outside the range is corrected by Forge
        // rather than reaching the baked fields.
        WIND_STRENGTH = BUILDER.comment("风力强度倍率 (0.0 = 无风, 2.0 = 两倍)")
                .defineInRange("windStrength", 1.0, 0.0, 2.0);

        RAIN_ACCUMULATION = BUILDER.comment("启用降雨积水：在低洼空气处生成临时水（仅替换为空气，可自动回退，默认关闭以防破坏地形）")
                .define("rainAccumulation", false);

        TSUNAMI_ENABLED = BUILDER.comment("默认启用海啸衍生灾害（也可被 /typhoon tsunami 指令覆盖，默认关闭）")
                .define("tsunamiEnabled", false);

        FLOOD_ENABLED = BUILDER.comment("默认启用极端暴雨洪水（默认关闭）")
                .define("floodEnabled", false);

        LIGHTNING_ENABLED = BUILDER.comment("启用定向雷击").define("lightningEnabled", true);
        LIGHTNING_CHANCE = BUILDER.comment("每次雷击判定触发概率 (0.0-1.0)")
                .defineInRange("lightningChance", 0.02, 0.0, 1.0);

        CUSTOM_WEATHER_RENDERING = BUILDER.comment("启用模组自定义天气渲染（关闭后不再发射模组粒子，可兼容 Iris / OptiFine 光影，避免闪烁）")
                .define("customWeatherRendering", true);

        ENTITY_UPDATE_INTERVAL = BUILDER.comment("实体受力更新间隔（游戏刻），越大越省性能")
                .defineInRange("entityUpdateInterval", 10, 1, 100);

        // The lower bound of 0 is allowed so that particles can be switched off entirely.
        PARTICLE_CAP = BUILDER.comment("每个玩家每次最多发射的粒子数（0 = 不发射）")
                .defineInRange("particleCap", 40, 0, 200);

        COMMAND_PERMISSION_LEVEL = BUILDER.comment("管理员指令所需权限等级（0 = 所有玩家, 2 = OP, 4 = 服主）")
                .defineInRange("commandPermissionLevel", 2, 0, 4);

        // Must come after all define calls; entries added to the builder after build would not be
        // part of SPEC.
        SPEC = BUILDER.build();
    }

    /**
     * The class-level subscriber annotation registers these static handlers on the mod bus, so no
     * manual registration is needed.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent.Loading event) {
        bake();
    }

    @SubscribeEvent
    static void onReload(final ModConfigEvent.Reloading event) {
        bake();
    }

    /**
     * Runs only from the two event handlers, once Forge has attached the file to SPEC, so every
     * get reads a loaded and validated value.
     */
    private static void bake() {
        typhoonEnabled = TYPHOON_ENABLED.get();
        windStrength = WIND_STRENGTH.get();
        rainAccumulation = RAIN_ACCUMULATION.get();
        tsunamiEnabled = TSUNAMI_ENABLED.get();
        floodEnabled = FLOOD_ENABLED.get();
        lightningEnabled = LIGHTNING_ENABLED.get();
        lightningChance = LIGHTNING_CHANCE.get();
        customWeatherRendering = CUSTOM_WEATHER_RENDERING.get();
        // The integer entries return boxed values that are unboxed into the int fields here.
        entityUpdateInterval = ENTITY_UPDATE_INTERVAL.get();
        particleCap = PARTICLE_CAP.get();
        commandPermissionLevel = COMMAND_PERMISSION_LEVEL.get();
    }
}
