/*
 * Wraps one value read back through getValue; of stores the value, while error leaves it null.
 */
package com.zenvetia.dailystudy.usercenter.utils;

public class Result<T> {

    private T value;

    public static <T> Result<T> of(T value) {
        Result<T> result = new Result<T>();
        result.value = value;
        return result;
    }

    public static <T> Result<T> error(Throwable err) {
        return new Result<T>();
    }

    public T getValue() {
        return value;
    }
}
