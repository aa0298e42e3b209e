// Stand-in for Forge's mod loading context.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ModLoadingContext current;
    public final IEventBus modBus = new EventBus();
    public final String modId;
    final List<ModConfig> configs = new ArrayList<>();
    ModLoadingContext(String modId) { this.modId = modId; }
    /**
     * One static context for every thread, unlike Forge's per-thread context.
     */
    public static ModLoadingContext get() { return current; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
