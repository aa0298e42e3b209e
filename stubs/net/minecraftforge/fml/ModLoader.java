// Stand-in for Forge's mod loader.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public final ModLoadingContext context;
    private final Path configDir;
    public ModLoader(Path serverDir, Dist dist) throws Exception {
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        // Only the first @Mod class found is loaded; Forge loads every mod.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        context = ModLoadingContext.current = new ModLoadingContext(modClass.getAnnotation(Mod.class).value());
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        modClass.getConstructor().newInstance();
        // Posted once for all registries; Forge posts one RegisterEvent per registry.
        context.modBus.post(new RegisterEvent());
        configDir = Files.createDirectories(serverDir.resolve("config"));
        loadConfigs(new ModConfigEvent.Loading());
    }
    // Reads the config files again, as when they change on disk.
    public void reload() { loadConfigs(new ModConfigEvent.Reloading()); }
    private void loadConfigs(ModConfigEvent event) {
        for (ModConfig config : context.configs) {
            config.load(configDir);
            context.modBus.post(event);
        }
    }
}
