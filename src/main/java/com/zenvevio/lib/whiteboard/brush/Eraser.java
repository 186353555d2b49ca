/*
 * Reuses Brush's smoothed path with an eraser-type paint, so the stroke clears pixels instead of
 * drawing; create builds one from socket eraser options.
 */
package com.zenvevio.lib.whiteboard.brush;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;

/**
 * 圆圈橡皮擦: a free-hand stroke whose paint (eraser type) clears what it covers.
 */
public class Eraser extends Brush {

    public Eraser(IWhiteBoardView view, int type) {
        super(view, type);
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        // TYPE_ERASER turns on the clearing paint. No colour is set because clearing ignores it,
        // and the width is the radius times the pen scale.
        Eraser eraser = new Eraser(view, TYPE_ERASER);
        EraserOptionsBean optionsBean = (EraserOptionsBean) baseSocketEventFactory;
        eraser.setPaintWinth(optionsBean.getEraserRadius() * optionsBean.penScale);
        eraser.touchDown(optionsBean.startX, optionsBean.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(optionsBean.clientId, eraser);
        return eraser;
    }
}
