// Stand-in for Forge's deferred register.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();
    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        // A repeated name is accepted and replaces the earlier entry at load; Forge throws on
        // duplicate registration.
        RegistryObject<I> entry = new RegistryObject<>(modId + ":" + name, factory);
        entries.add(entry);
        return entry;
    }
    public void register(IEventBus bus) { bus.register(this); }
    @SubscribeEvent
    public void onRegister(RegisterEvent event) { entries.forEach(e -> registry.entries().put(e.name, e.make())); }
}
