/*
 * Singleton list of known users, with add and remove operations that log each change through Dog.
 * Users are matched by ZMMediaUser equality for add and remove, and by mobile or uid string for
 * the bulk removals. The list is not synchronized, and getUsers hands callers the live list.
 */
package com.cyvozo.media.base;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ZMMediaUserStore {


    private volatile static ZMMediaUserStore instance;

    private static final String TAG = "userStore";
    private ArrayList<ZMMediaUser> users;

    private ZMMediaUserStore() {
        this.users = new ArrayList<>();
        Dog.i(TAG,"init");
    }


    public void clearUsers(){
        Dog.i(TAG,"clearUsers");
        this.users.clear();
    }

    public void addUser(ZMMediaUser user) {
        // Skips a user already present by equals, so the list holds no duplicates as long as every
        // addition goes through here.
        if(!this.users.contains(user)){
            this.users.add(user);
            Dog.i(TAG,"add user " + user);
        }
    }

    public void removeUser(ZMMediaUser user){
        if(null != user){
            Dog.i(TAG,"removeUser user " + user);
            // Removes only the first element equal to user.
            this.users.remove(user);
        }
    }

    public void removeUserByMobile(String mobile){
        if(!TextUtils.isEmpty(mobile)){
            // Removing through the iterator deletes every match in one pass without a
            // ConcurrentModificationException. An empty or null mobile leaves the list untouched.
            Iterator<ZMMediaUser> iterator = users.iterator();
            while (iterator.hasNext()){
                ZMMediaUser zmMediaUser = iterator.next();
                if(mobile.equals(zmMediaUser.getMobile())) {
                    Dog.i(TAG,"removeUserByMobile user " + zmMediaUser);
                    iterator.remove();
                }
            }
        }
    }

    public void removeUserByUid(String uid){
        if(!TextUtils.isEmpty(uid)){
            // Same pattern as removeUserByMobile, matching on uid instead.
            Iterator<ZMMediaUser> iterator = users.iterator();
            while (iterator.hasNext()){
                ZMMediaUser zmMediaUser = iterator.next();
                if(uid.equals(zmMediaUser.getUid())) {
                    Dog.i(TAG,"removeUserByUid user " + zmMediaUser);
                    iterator.remove();
                }
            }
        }
    }

    public ArrayList<ZMMediaUser> getUsers() {
        // Returns the store's own list, not a copy, so changes made by a caller bypass the
        // duplicate check and the logging.
        return users;
    }


    /**
     * Double-checked locking on the class. The volatile instance makes the unlocked first check
     * see a fully built object.
     */
    public static ZMMediaUserStore getInstance() {

        if (instance == null) {
            synchronized (ZMMediaUserStore.class) {

                if (instance == null) {
                    instance = new ZMMediaUserStore();
                }
            }
        }
        return instance;
    }

}
