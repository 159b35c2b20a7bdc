/* Stand-in for Baidu's tracking SDK (the phone's location, reported to Baidu's server, cannot be had here). */
package com.baidu.trace;

public enum LocationMode {
    High_Accuracy
}
