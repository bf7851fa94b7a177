// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public final class LazyOptional<T> {
    private Supplier<? extends T> supplier;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(null);
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public T orElse(T other) {
        // The supplier runs on every call here, while Forge's LazyOptional resolves it once and
        // keeps the result.
        return supplier != null ? supplier.get() : other;
    }

    public void invalidate() {
        supplier = null;
    }
}
