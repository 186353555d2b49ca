package com.zenvevio.lib.zml.utils;

/**
 * The network helpers of the base package, under the name the courseware package's users import.
 */
public class NetUtils extends com.zenvevio.lib.base.utils.NetUtils {
}
