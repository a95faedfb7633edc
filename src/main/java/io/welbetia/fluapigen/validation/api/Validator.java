package io.welbetia.fluapigen.validation.api;

import java.util.Arrays;

/**
 * Validator of a single value; an array or an Iterable is valid if each of its elements is.
 *
 * @param <T> the type of the validated values
 */
public interface Validator<T> {

    boolean validate(T value);

    default boolean validate(T[] values) {
        return validate(values != null ? Arrays.asList(values) : (Iterable<T>) null);
    }

    default boolean validate(Iterable<? extends T> values) {
        if (values == null) {
            return validate((T) null);
        }
        for (T value : values) {
            if (!validate(value)) {
                return false;
            }
        }
        return true;
    }

}
