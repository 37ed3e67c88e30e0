// Stand-in for the aggregator SDK that loads this plug-in: its back-key callback.
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
}
