/*
 * An empty FileProvider subclass that inherits every behavior unchanged.
 */
package com.dallavex.yhy.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
