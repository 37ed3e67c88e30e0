// Stand-in for the aggregator SDK that loads this plug-in: its game-logout data.
package com.tygrm.sdk.bean;

public class TYRABean {
}
