/*
 * Assigns sequential mark numbers to points on a PDF page and remembers, for each page of each
 * named courseware, where numbering stopped. markIndexCachMap maps a courseware name to a
 * SparseArray from page index to the saved counter. nowPageMarkHistory is the current courseware's
 * array, and currentMarkIndex is the running counter. updateMarkIndex restores the counter for a
 * page, and saveMarkIndex stores it and resets it to 0.
 */
package com.zenvevio.lib.analyes.utils;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * @description pdf备注工具类
 */
public class MarkUtils {
    public static final String[] mMarks = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Values are the same SparseArray objects as nowPageMarkHistory, so puts into the current
     * history also show up here.
     */
    private ArrayMap<String, SparseArray<Integer>> markIndexCachMap = new ArrayMap<>();
    private SparseArray<Integer> nowPageMarkHistory = new SparseArray<>();
    private int currentMarkIndex = 0;

    /**
     * Gives one index per (x, y) pair, starting from the running counter. For example, 4 floats
     * with the counter at 3 return [3, 4] and leave the counter at 5. An odd length such as 5
     * still yields 3 indexes.
     */
    public ArrayList setMarkInfo(float[] floats) {
        // 每个坐标点（x, y）分配一个备注序号
        ArrayList<Integer> currentMarks = new ArrayList<>();
        for (int i = 0; i < floats.length; i += 2) {
            currentMarks.add(currentMarkIndex);
            currentMarkIndex++;
        }
        return currentMarks;
    }


    /**
     * Stores the current history by reference under the name. Does nothing if either the history
     * or the name is null.
     */
    public void saveMarkIndexById(String showPptName) {
        if (nowPageMarkHistory != null && showPptName != null) {
            markIndexCachMap.put(showPptName, nowPageMarkHistory);
        }
    }

    public void clearWhiteBoardCach(String showPptName) {
        if (markIndexCachMap != null) {
            markIndexCachMap.remove(showPptName);
        }
    }


    public void setMarkIndexCachById(String showPptName) {
        if (markIndexCachMap != null) {
            //更换课程的页面缓存。
            SparseArray<Integer> temprarySparseArray = markIndexCachMap.get(showPptName);
            // On the first visit to a name, an empty history is created and registered so later
            // saveMarkIndex calls land in the map.
            if (temprarySparseArray == null) {
                this.nowPageMarkHistory = new SparseArray<>();
                markIndexCachMap.put(showPptName, nowPageMarkHistory);
            } else {
                nowPageMarkHistory = temprarySparseArray;
            }
        }
    }

    /**
     * For example, leaving page 2 with the counter at 5 stores 2→5 and resets the counter to 0.
     */
    public void saveMarkIndex(int pageSelectIndex) {
        if (nowPageMarkHistory != null) {
            //记录当前页的备注序号
            nowPageMarkHistory.put(pageSelectIndex, currentMarkIndex);
            //切换页面可以初始化这里的值。为下一页标记做准备
            this.currentMarkIndex = 0;
        }
    }

    public void updateMarkIndex(int wbCurrentPageIndex) {
        // Restores only when the counter is 0, meaning no marks were numbered since the last
        // reset. For example, with 2→5 saved, updateMarkIndex(2) sets the counter to 5.
        if (currentMarkIndex == 0 && nowPageMarkHistory != null && nowPageMarkHistory.get(wbCurrentPageIndex) != null) {
            currentMarkIndex = nowPageMarkHistory.get(wbCurrentPageIndex);
        }
    }

    /**
     * currentMarkIndex is not reset here. With withInstance true, both collections become null,
     * and every later save, switch or update call then does nothing because of its null check.
     */
    public void clear(boolean withInstance) {
        if (markIndexCachMap != null)
            markIndexCachMap.clear();
        if (nowPageMarkHistory != null)
            nowPageMarkHistory.clear();
        if (withInstance) {
            markIndexCachMap = null;
            nowPageMarkHistory = null;
        }
    }
}
