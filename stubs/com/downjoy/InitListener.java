// Stand-in for the Downjoy channel SDK: its init callback.
package com.downjoy;

public interface InitListener {
    void onInitComplete();
}
