package com.zenvetia.core.net;

import androidx.annotation.NonNull;

/**
 * The answer of an asynchronous set-up step: the value it produced, or why it failed.
 */
public interface InitCallback<T> {

    void onSuccess(@NonNull T result);

    void onFailure(@NonNull Exception e);
}
