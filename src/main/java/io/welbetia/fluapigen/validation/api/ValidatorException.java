package io.welbetia.fluapigen.validation.api;

/**
 * Thrown when a parameter fails its validation.
 */
public class ValidatorException extends RuntimeException {

    public ValidatorException(String message) {
        super(message);
    }

}
