// Stand-in for Forge's mod config: a spec kept in its TOML file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.Locale;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
    private final IConfigSpec<?> spec;
    private final String fileName;
    public ModConfig(Type type, IConfigSpec<?> spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }
    // Reads the file, writing it back with what was missing or out of range set to its default.
    public void load(Path configDir) {
        CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(fileName)).sync().preserveInsertionOrder()
                .build();
        file.load();
        spec.acceptConfig(file);
        file.save();
    }
}
