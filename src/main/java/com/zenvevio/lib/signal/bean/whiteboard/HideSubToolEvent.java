package com.zenvevio.lib.signal.bean.whiteboard;

/**
 * Asks the whiteboard tool bar to hide its open sub tools.
 */
public class HideSubToolEvent {
}
