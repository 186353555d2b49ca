/*
 * Converts numeric whiteboard tool codes in two ways. getShapeType builds the drawing shape for a
 * code, and getWhiteBoard fills an outgoing WhiteBoardEventBean with an action name, an option
 * bean and an id. Both methods are static and keep no state. The two switches do not cover the
 * same codes: 7, 8, 11, 13, 14 and 15 have their own shapes but are encoded as a brush.
 */
package com.zenvevio.lib.whiteboard.brush;

import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment;
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

public class ShapeFactory {
    /**
     * Returns a new shape on every call, never null. Every shape gets shape type 1 except the
     * eraser, which gets AbsShape.TYPE_ERASER. Codes 8 and 9 share RectanglesSincere and codes 14
     * and 15 share Triangle. Code 12, negative codes and any other unknown code fall back to a
     * Brush, just like code 1.
     */
    public static IShape getShapeType(IWhiteBoardView view, int type) {
        switch (type) {
            case 1:
                return new Brush(view, 1);
            case 2:
                return new Line(view, 1);
            case 3:
                return new Circle(view, 1);
            case 4:
                return new Square(view, 1);
            case 5:
                return new Rectangle(view, 1);
            case 6:
                return new Oval(view, 1);
            case 7:
                return new Eraser(view, AbsShape.TYPE_ERASER);
            case 8:
            case 9:
                return new RectanglesSincere(view, 1);
            case 10:
                return new OvalSincere(view, 1);
            case 11:
                return new Text(view, 1);
            case 13:
                return new LineArrow(view, 1);
            case 14:
            case 15:
                return new Triangle(view, 1);
            default:
                return new Brush(view, 1);
        }
    }

    /**
     * Mutates and returns the same bean that was passed in. Each branch stores (int)(x /
     * brushScale), which truncates toward zero: x = 12 and brushScale = 2.5 give 4.8, stored as 4.
     * If brushScale is 0 and x is positive, the quotient is Infinity and the cast stores
     * Integer.MAX_VALUE; if x is also 0, the quotient is NaN and the cast stores 0. The action id
     * is id + 1, still a double.
     */
    public static WhiteBoardEventBean getWhiteBoard(WhiteBoardEventBean bean, int shapeType, float x, float brushScale, String color, double id) {
        switch (shapeType) {
            // Code 1 and the default branch build identical brush options.
            case 1:
                BrushOptionsBean baseActionOptionsBean2 = new BrushOptionsBean();
                baseActionOptionsBean2.setBrushRadius((int) (x / brushScale));
                baseActionOptionsBean2.setBrushColor(color);
                bean.setActionOptions(baseActionOptionsBean2);
                bean.setActionName("brush");
                bean.setActionId(id + 1l);
                break;
            case 2:
                LineSegment lineSegment = new LineSegment();
                // The scaled width is stored through setWidth on the line segment.
                lineSegment.setWidth((int) (x / brushScale));
                lineSegment.setColor(color);
                bean.setActionOptions(lineSegment);
                bean.setActionName("line");
                bean.setActionId(id + 1l);
                break;
            // Codes 3, 6 and 10 all send the action name "ellipse" and differ only in their second
            // and third values: 3 sends 0 and 1, 6 sends 0 and 0, and 10 sends 1 and 0.
            case 3:
                EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                ellipseOptionsBean.setFirst((int) (x / brushScale));
                ellipseOptionsBean.setColor(color);
                ellipseOptionsBean.setSecond(0);
                ellipseOptionsBean.setThird(1);
                bean.setActionOptions(ellipseOptionsBean);
                bean.setActionName("ellipse");
                bean.setActionId(id + 1l);
                break;
            // Codes 4, 5 and 9 all send "rectangle" and differ the same way: 4 sends 0 and 1, 5
            // sends 0 and 0, and 9 sends 1 and 0.
            case 4:
                RectangleOptionsBean rectangleOptionsBean2 = new RectangleOptionsBean();
                rectangleOptionsBean2.setFirst((int) (x / brushScale));
                rectangleOptionsBean2.setColor(color);
                rectangleOptionsBean2.setSecond(0);
                rectangleOptionsBean2.setThird(1);
                bean.setActionOptions(rectangleOptionsBean2);
                bean.setActionName("rectangle");
                bean.setActionId(id + 1l);
                break;
            case 5:
                RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                rectangleOptionsBean.setFirst((int) (x / brushScale));
                rectangleOptionsBean.setColor(color);
                rectangleOptionsBean.setSecond(0);
                rectangleOptionsBean.setThird(0);
                bean.setActionOptions(rectangleOptionsBean);
                bean.setActionName("rectangle");
                bean.setActionId(id + 1l);
                break;
            case 6:
                EllipseOptionsBean ellipseOptionsBean2 = new EllipseOptionsBean();
                ellipseOptionsBean2.setFirst((int) (x / brushScale));
                ellipseOptionsBean2.setColor(color);
                ellipseOptionsBean2.setSecond(0);
                ellipseOptionsBean2.setThird(0);
                bean.setActionOptions(ellipseOptionsBean2);
                bean.setActionName("ellipse");
                bean.setActionId(id + 1l);
                break;
            case 9:
                RectangleOptionsBean rectangleOptionsBean3 = new RectangleOptionsBean();
                rectangleOptionsBean3.setFirst((int) (x / brushScale));
                rectangleOptionsBean3.setColor(color);
                rectangleOptionsBean3.setSecond(1);
                rectangleOptionsBean3.setThird(0);
                bean.setActionOptions(rectangleOptionsBean3);
                bean.setActionName("rectangle");
                bean.setActionId(id + 1l);
                break;
            case 10:
                EllipseOptionsBean ellipseOptionsBean3 = new EllipseOptionsBean();
                ellipseOptionsBean3.setFirst((int) (x / brushScale));
                ellipseOptionsBean3.setColor(color);
                ellipseOptionsBean3.setSecond(1);
                ellipseOptionsBean3.setThird(0);
                bean.setActionOptions(ellipseOptionsBean3);
                bean.setActionName("ellipse");
                bean.setActionId(id + 1l);
                break;
            // Reached for codes 7, 8, 11, 13, 14, 15 and any other code without a case. All of
            // them are reported as a brush with the given radius and color.
            default:
                BrushOptionsBean baseActionOptionsBean1 = new BrushOptionsBean();
                baseActionOptionsBean1.setBrushRadius((int) (x / brushScale));
                baseActionOptionsBean1.setBrushColor(color);
                bean.setActionOptions(baseActionOptionsBean1);
                bean.setActionName("brush");
                bean.setActionId(id + 1l);
                break;
        }
        return bean;
    }

}
