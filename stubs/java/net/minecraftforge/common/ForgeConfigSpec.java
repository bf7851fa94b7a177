// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Takes each value from the file, or its default where the file lacks it or holds one the spec refuses.
    public void load(Config file) {
        values.forEach(value -> value.load(file));
        loaded = true;
    }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comment lines are dropped in this stub, while Forge's builder attaches them to the next
         * entry in the file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue,
                    read -> read instanceof Integer number && number >= min && number <= max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, read -> read instanceof Boolean));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        /**
         * A dotted name stays a single key here, while Forge splits it on dots into nested keys.
         */
        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        public T get() {
            return value;
        }

        @SuppressWarnings("unchecked")
        void load(Config file) {
            Object read = file.get(path);
            // An out-of-range number falls back to the default here, while Forge clamps it to the
            // nearer bound.
            value = valid.test(read) ? (T) read : defaultValue;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid);
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid);
        }
    }
}
