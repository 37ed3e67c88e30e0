// Stand-in for the Downjoy channel SDK: its result callback.
package com.downjoy;

public interface CallbackListener<T> {
    void callback(int code, T data);
}
