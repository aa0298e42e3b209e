// Stand-in for Forge's registry: its entries by name.
package net.minecraftforge.registries;

import java.util.Map;

public interface IForgeRegistry<V> { Map<String, V> entries(); }
