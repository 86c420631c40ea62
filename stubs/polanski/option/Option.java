// Stand-in for polanski's Option (not served by the registries): only what this app calls.
package polanski.option;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** A value that is either there (some) or not (none); null is never held. */
public final class Option<T> {

    private static final Option<?> NONE = new Option<>(null);

    private final T value;

    private Option(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    /** some(value), or none when value is null. */
    public static <T> Option<T> ofObj(T value) {
        return value == null ? none() : new Option<>(value);
    }

    public boolean isSome() {
        return value != null;
    }

    public boolean isNone() {
        return value == null;
    }

    public Option<T> ifSome(Consumer<? super T> action) {
        if (value != null) {
            action.accept(value);
        }
        return this;
    }

    public Option<T> ifNone(Runnable action) {
        if (value == null) {
            action.run();
        }
        return this;
    }

    public <R> Option<R> map(Function<? super T, ? extends R> f) {
        return value == null ? none() : ofObj(f.apply(value));
    }

    @SuppressWarnings("unchecked")
    public <R> Option<R> flatMap(Function<? super T, ? extends Option<? extends R>> f) {
        return value == null ? none() : (Option<R>) f.apply(value);
    }

    public Option<T> filter(Predicate<? super T> p) {
        return value != null && p.test(value) ? this : none();
    }

    public T orDefault(Supplier<? extends T> fallback) {
        return value != null ? value : fallback.get();
    }

    public Option<T> orOption(Supplier<Option<T>> fallback) {
        return value != null ? this : fallback.get();
    }

    public <R> R match(Function<? super T, ? extends R> some, Supplier<? extends R> none) {
        return value != null ? some.apply(value) : none.get();
    }

    /** Combines this value with other's when both are some. */
    public <B, R> Option<R> lift(Option<B> other, BiFunction<? super T, ? super B, ? extends R> f) {
        return value != null && other.value != null ? ofObj(f.apply(value, other.value)) : none();
    }
}
