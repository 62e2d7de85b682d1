// Replacement of OkGo's CacheMode, written for this project: only the mode the project sets
// (no response caching).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
