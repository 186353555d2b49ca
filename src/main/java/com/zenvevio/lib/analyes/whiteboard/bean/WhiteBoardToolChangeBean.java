/*
 * Parses a shape edit or delete message from a JSON array, taking the move values from indexes 0
 * and 1, the action name from index 3, and the details array from index 6.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class WhiteBoardToolChangeBean extends BaseSocketEventFactory {
    //rectangle_edit
    // [0,0,[[me_rectangle_1488956423779_1,1,1,1]],"edit_regular",0,"6a4646ca-cf42-4269-9616-c02284b2ce44",[ me_rectangle_1488956423779_1,0,0,0]]

    public int changeIndex;//默认改变的点；
    /**
     * graphID
     */
    public String graphID;
    /**
     * type
     */
    public int type;
    public String text;
    /**
     * moveX
     */
    public float moveX;
    /**
     * Zero on both scale axes is read by the edit methods as "no scale received".
     */
    public float scaleX;
    /**
     * moveY
     */
    public float moveY;
    public float scaleY;

    /**
     * Offsets filled by WhiteBoardEditUtil.dealEditData, not by create.
     */
    public float dx;
    public float dy;

    /**
     * deleteIds
     */
    public String[] deleteIds;


    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        // Arrays with fewer than 7 entries yield null, so callers must handle a null result.
        if (jsonArray.length() >= 7) {
            WhiteBoardToolChangeBean s = new WhiteBoardToolChangeBean();
            // getDouble keeps the fraction, so 12.7 stays 12.7.
            s.moveX = (float) jsonArray.getDouble(0);
            s.moveY = (float) jsonArray.getDouble(1);
            String action = jsonArray.getString(3);
            // If index 6 is not an array, the bean holds only the move values.
            if (jsonArray.get(6) instanceof JSONArray) {
                JSONArray move = jsonArray.getJSONArray(6);
                if (move != null) {
                    // An edit_regular details array is [graphId, type, ...], and what follows
                    // depends on the type: two scales for type 1, a point index for type 2, text
                    // for type 3.
                    if ("edit_regular".equals(action)) {
                        s.graphID = move.getString(0);
                        s.type = move.getInt(1);
                        if (s.type == 1) {
                            s.scaleX = (float) move.getDouble(2);
                            s.scaleY = (float) move.getDouble(3);
                        } else if (s.type == 2) {
                            s.changeIndex = move.getInt(2);
                        } else if (s.type == 3) {
                            //说明是文字修改同步
                            s.text = move.getString(2);
                        }
                    } else {
                        //说明是移除
                        s.deleteIds = new String[move.length()];
                        for (int i = 0; i < move.length(); i++) {
                            s.deleteIds[i] = move.getString(i);
                        }
                    }
                }
            }
            return s;
        }
        return null;
    }
}
