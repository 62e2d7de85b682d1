package com.dallavex.frame.mylibrary.cache;

/**
 * Disk cache type; the library only declares fields of it (its folder is one of those
 * CommonFunction measures and clears), nothing reads or writes through it.
 */
public class ACache {
}
