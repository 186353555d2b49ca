/*
 * A single process-wide instance keeps a JSONArray of courseware entries. Each entry is itself a
 * JSONArray whose item 0 is compared with a slide uid and whose item 6 holds a type tag.
 * addCourseware appends, setCoursewareArray replaces and clear empties the store. checkZml and
 * getCoursewareType scan the entries to classify one slide by that tag.
 */
package com.zenvevio.lib.analyes.course;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description:所有课件信息暂存
 */
public class SaveCoursewareData {
    /**
     * volatile lets a thread that skips the lock see a fully built instance under double-checked
     * locking.
     */
    private static volatile SaveCoursewareData instance;
    private JSONArray coursewareArray;
    
    public static SaveCoursewareData getInstance() {
        if (instance == null) {
            synchronized (SaveCoursewareData.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new SaveCoursewareData();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the caller's array by reference, so later changes made through that array show up
     * here.
     */
    public void setCoursewareArray(JSONArray courseWare) {
        coursewareArray = courseWare;
    }

    public void addCourseware(Object courseWare){
        // Created lazily so appending works even before setCoursewareArray or clear has run.
        if(coursewareArray == null) coursewareArray= new JSONArray();
        coursewareArray.put(courseWare);
    }

    /**
     * Scans every entry and returns true if any entry whose item 0 equals the uid has tag "zml" or
     * "zmg". Returns false when the store is null or empty.
     */
    public boolean checkZml(String currentSlideUid){
        boolean isZml = false;
        if(coursewareArray != null){
            for (int i = 0; i < coursewareArray.length(); i++) {
                try {
                    JSONArray courseWareData = (JSONArray) coursewareArray.get(i);
                    if(currentSlideUid.equals(courseWareData.getString(0))){
                        // Item 6 is read only after a uid match. An entry with fewer than seven
                        // items throws JSONException, which is logged, and the loop moves on with
                        // that entry counted as not matching.
                        String tag = courseWareData.getString(6);
                        if("zml".equals(tag) || "zmg".equals(tag)) isZml = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isZml;
    }

    /**
     * Unlike checkZml, this returns at the first uid match: "zml" gives 1, "zmg" gives 2, and any
     * other tag gives 0. No match or a null store also gives 0, so 0 cannot tell "not found" from
     * "other tag". For example, an entry with uid "s1" and tag "zmg" makes getCoursewareType("s1")
     * return 2.
     */
    public int getCoursewareType(String currentSlideUid){
        if(coursewareArray != null){
            for (int i = 0; i < coursewareArray.length(); i++) {
                try {
                    JSONArray courseWareData = (JSONArray) coursewareArray.get(i);
                    if(currentSlideUid.equals(courseWareData.getString(0))){
                        String tag = courseWareData.getString(6);
                        if("zml".equals(tag)) return 1;
                        if("zmg".equals(tag)) return 2;
                        return 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public void clear(){
        // Uses an empty array rather than null, so scans find nothing and addCourseware appends to
        // it.
        coursewareArray = new JSONArray();
    }
}
