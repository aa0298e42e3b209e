// Stand-in for Forge's config spec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    // A value that is missing, of the wrong type or out of range goes back to its default.
    public void acceptConfig(CommentedConfig data) {
        for (ConfigValue<?> v : values) {
            if (!v.valid.test(data.get(v.path))) {
                data.set(v.path, v.def);
            }
            data.setComment(v.path, v.comment);
            v.data = data;
        }
    }
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }
        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(path, def, comment)); }
        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(path, def, comment, min, max));
        }
        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(path, def, comment, min, max));
        }
        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T def;
        private final String comment;
        private final Predicate<Object> valid;
        private final Function<Object, T> read;
        private CommentedConfig data;
        ConfigValue(String path, T def, String comment, Predicate<Object> valid, Function<Object, T> read) {
            this.path = path;
            this.def = def;
            this.comment = comment;
            this.valid = valid;
            this.read = read;
        }
        /**
         * Before a load this gives the default, where Forge throws an IllegalStateException.
         */
        public T get() { return data == null ? def : read.apply(data.get(path)); }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def, String comment) {
            super(path, def, comment, Boolean.class::isInstance, Boolean.class::cast);
        }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double def, String comment, double min, double max) {
            super(path, def, comment, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    o -> ((Number) o).doubleValue());
        }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int def, String comment, int min, int max) {
            super(path, def, comment, o -> o instanceof Integer i && i >= min && i <= max, Integer.class::cast);
        }
    }
}
