package com.zenvevio.lib.whiteboard;

/**
 * Told when a finger goes down on or lifts off the whiteboard.
 */
public interface IWhiteBoardAdapter {

    void touchDown();

    void touchUp();
}
