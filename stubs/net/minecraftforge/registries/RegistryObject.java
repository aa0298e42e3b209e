// Stand-in for Forge's registry object.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    final String name;
    private final Supplier<? extends T> factory;
    private T value;
    RegistryObject(String name, Supplier<? extends T> factory) {
        this.name = name;
        this.factory = factory;
    }
    /**
     * Calls the factory here; Forge takes the value from its registry.
     */
    T make() { return value = factory.get(); }
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }
}
