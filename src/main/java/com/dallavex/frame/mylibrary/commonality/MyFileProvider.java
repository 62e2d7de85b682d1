/*
 * Subclasses FileProvider without adding or overriding anything, so it behaves exactly as
 * FileProvider does.
 */
package com.dallavex.frame.mylibrary.commonality;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
