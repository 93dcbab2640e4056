// Stand-in for the MobTech SDK (MobSDK), which is not on Maven Central.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable throwable);
}
