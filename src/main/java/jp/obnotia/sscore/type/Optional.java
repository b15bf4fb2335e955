/*
 * Wraps a value that may be null, with null meaning empty. It offers three ways to read the value:
 * maybe returns null, unwrap throws a checked exception, and forced throws an unchecked one.
 * Because of maps null to empty() and the constructor is private, every empty Optional is the
 * shared EMPTY object.
 */
package jp.obnotia.sscore.type;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 値があるかもしれないことを表現するクラス
 *
 * <p>of(null) は空の Optional になります。
 */
public final class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /**
     * The unchecked cast holds because EMPTY carries no value of any type, so one instance can
     * serve every T.
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public static <T> Optional<T> of(T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    /**
     * @return 値、空の場合は null
     */
    public T maybe() {
        return value;
    }

    /**
     * @return 値
     * @throws NotPresentException 空の場合
     */
    public T unwrap() throws NotPresentException {
        if (value == null) {
            throw new NotPresentException();
        }
        return value;
    }

    /**
     * @return 値
     * @throws IllegalStateException 空の場合
     */
    public T forced() {
        if (value == null) {
            throw new IllegalStateException("Optional is empty");
        }
        return value;
    }

    /**
     * The value other is returned only when this Optional is empty, and other may itself be null.
     */
    public T orElse(T other) {
        return value == null ? other : value;
    }

    public <R> Optional<R> map(Function<? super T, ? extends R> mapper) {
        // The mapper is never called on an empty Optional. A null result passes through of, so it
        // becomes empty instead of being wrapped.
        return value == null ? empty() : of(mapper.apply(value));
    }

    public void ifPresent(Consumer<? super T> action) {
        if (value != null) {
            action.accept(value);
        }
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty" : "Optional(" + value + ")";
    }

    /**
     * 空の Optional から値を取り出そうとした時の例外
     */
    public static final class NotPresentException extends Exception {
        public NotPresentException() {
            super("Optional value is not present");
        }
    }
}
