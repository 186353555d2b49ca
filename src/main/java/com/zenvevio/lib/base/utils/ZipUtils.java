package com.zenvevio.lib.base.utils;

/**
 * The unzip helpers of the lesson signal package, under the name the base package's users
 * import.
 */
public class ZipUtils extends com.zenvevio.lib.signal.local.ZipUtils {
}
