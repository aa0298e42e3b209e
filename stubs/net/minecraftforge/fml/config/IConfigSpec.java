// Stand-in for Forge's config spec interface.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> { void acceptConfig(CommentedConfig data); }
