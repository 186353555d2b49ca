/*
 * Holds the tool bar's current selection as six independent enum fields with plain getters and
 * setters; clear resets all of them at once.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * The whiteboard tool the student picked in the tool bar: tool, its sub tool, pen size, text
 * size, eraser size and colour. Null means not picked.
 */
public class WhiteBoardToolBean {

    /**
     * Tpye and SubTpye are set separately, and nothing here ties a sub tool to its tool, so any
     * pair can be stored, for example PEN with ARROW.
     */
    public enum Tpye {PEN, LINE, CIRCLE, RECT, TRIANGLE, TEXT, ERASER, RECT_ERASER}

    public enum SubTpye {LINE, ARROW, CIRCLE_EMPTY, CIRCLE_SINCERE, RECT_EMPTY, RECT_SINCERE, RIGHT_TRIANGLE, ISOSCELES_TRIANGLE}

    public enum Size {SMALL, MIDDLE, BIG}

    public enum TextSize {SMALL, MIDDLE, BIG}

    public enum EraserSize {SMALL, MIDDLE, BIG}

    /**
     * Nothing in this class maps these values to paint colours.
     */
    public enum Color {RED, ORANGE, BLUE, GREEN, BLACK, WHITE}

    private Tpye tpye;
    private SubTpye subTpye;
    private Size size;
    private TextSize textSize;
    private EraserSize eraserSize;
    private Color color;

    /**
     * Forgets every choice.
     */
    public void clear() {
        // Afterwards every getter returns null until its setter runs again, so readers must check
        // for null before switching on a value.
        tpye = null;
        subTpye = null;
        size = null;
        textSize = null;
        eraserSize = null;
        color = null;
    }

    public Tpye getTpye() {
        return tpye;
    }

    public void setTpye(Tpye tpye) {
        this.tpye = tpye;
    }

    public SubTpye getSubTpye() {
        return subTpye;
    }

    public void setSubTpye(SubTpye subTpye) {
        this.subTpye = subTpye;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public TextSize getTextSize() {
        return textSize;
    }

    public void setTextSize(TextSize textSize) {
        this.textSize = textSize;
    }

    public EraserSize getEraserSize() {
        return eraserSize;
    }

    public void setEraserSize(EraserSize eraserSize) {
        this.eraserSize = eraserSize;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
