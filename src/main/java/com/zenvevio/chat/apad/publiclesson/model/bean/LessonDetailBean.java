/*
 * Describes the JSON of a detail response so Gson can fill it by reflection:
 * commodityInfoForAppDto holds the item fields, its lessons list and a progress block, and
 * purchaseSkuChooseInfo holds a list of SKU entries with prices. Every field is public and bound
 * by key through @SerializedName, so a Java field can be renamed without affecting parsing, while
 * changing a key string breaks the mapping. Keys absent from the JSON leave fields at Java
 * defaults: 0, false or null.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LessonDetailBean {

    @SerializedName("commodityInfoForAppDto")
    public CommodityInfoForAppDtoBean commodityInfoForAppDto;
    @SerializedName("purchaseSkuChooseInfo")
    public PurchaseSkuChooseInfoBean purchaseSkuChooseInfo;

    /**
     * Nested static classes mirror nested JSON objects; Gson needs nothing beyond their implicit
     * no-argument constructors.
     */
    public static class CommodityInfoForAppDtoBean {

        @SerializedName("id")
        public int id;
        @SerializedName("commodityName")
        public String commodityName;
        @SerializedName("categoryId")
        public int categoryId;
        @SerializedName("sells")
        public int sells;
        @SerializedName("seenLessCount")
        public int seenLessCount;
        @SerializedName("lessonsCount")
        public int lessonsCount;
        @SerializedName("count")
        public int count;
        @SerializedName("stock")
        public int stock;
        /**
         * originalPrice is an int, as is newPrice below, so the JSON must carry whole numbers; a
         * value like 9.5 makes Gson's parse fail, unlike the double prices in
         * PurchaseSkuChooseInfoBean.
         */
        @SerializedName("originalPrice")
        public int originalPrice;
        @SerializedName("details")
        public String details;
        @SerializedName("pics")
        public String pics;
        @SerializedName("description")
        public String description;
        @SerializedName("intro")
        public String intro;
        @SerializedName("isVip")
        public boolean isVip;
        @SerializedName("newPrice")
        public int newPrice;
        /**
         * Typed as Object, so Gson fills it with whatever arrives: a String, a Double for any
         * number, a map for an object or a list for an array; the same holds for putawayTime,
         * share and lessonsPackageId, so check the runtime type before casting.
         */
        @SerializedName("referUrl")
        public Object referUrl;
        @SerializedName("putawayTime")
        public Object putawayTime;
        @SerializedName("share")
        public Object share;
        @SerializedName("commodityStatus")
        public int commodityStatus;
        @SerializedName("liveVideoProgressVO")
        public LiveVideoProgressVOBean liveVideoProgressVO;
        @SerializedName("lessonsPackageId")
        public Object lessonsPackageId;
        /**
         * Stays null, not empty, when the key is missing, so readers must null-check before
         * iterating.
         */
        @SerializedName("lessons")
        public List<LessonsBean> lessons;

        /**
         * Holds one last entry and a progress list whose entries use the same three keys, view,
         * duration and lessonId.
         */
        public static class LiveVideoProgressVOBean {

            @SerializedName("cid")
            public int cid;
            @SerializedName("last")
            public LastBean last;
            @SerializedName("timeToLive")
            public long timeToLive;
            @SerializedName("progress")
            public List<ProgressBean> progress;

            public static class LastBean {

                @SerializedName("view")
                public int view;
                @SerializedName("duration")
                public long duration;
                @SerializedName("lessonId")
                public String lessonId;
            }

            /**
             * Same keys as LastBean, but duration is an int rather than a long, so a duration
             * above Integer.MAX_VALUE fails to parse here while LastBean accepts it.
             */
            public static class ProgressBean {

                @SerializedName("view")
                public int view;
                @SerializedName("duration")
                public int duration;
                /**
                 * A String here while RecordLessonPlayBean uses an int; Gson reads a bare JSON
                 * number such as 12 into a String field as "12", so either form parses.
                 */
                @SerializedName("lessonId")
                public String lessonId;
            }
        }

        /**
         * One entry per item of the lessons array; enterChatRoomInfoDto and vods stay null when
         * their keys are absent.
         */
        public static class LessonsBean {
            @SerializedName("skuId")
            public String skuId;
            @SerializedName("status")
            public int status;
            @SerializedName("tag")
            public String tag;
            @SerializedName("lessonSubject")
            public String lessonSubject;
            @SerializedName("lessonId")
            public String lessonId;
            @SerializedName("scheduleStartTime")
            public long scheduleStartTime;
            @SerializedName("scheduleEndTime")
            public long scheduleEndTime;
            @SerializedName("lessonContent")
            public String lessonContent;
            @SerializedName("lessonType")
            public String lessonType;
            @SerializedName("teacherId")
            public int teacherId;
            @SerializedName("teacherName")
            public String teacherName;
            @SerializedName("isPurchase")
            public int isPurchase;
            @SerializedName("enterChatRoomInfoDto")
            public EnterChatRoomInfoDtoBean enterChatRoomInfoDto;
            /**
             * Declared as ArrayList rather than List, so Gson builds an ArrayList and the value
             * can go wherever an ArrayList is required.
             */
            @SerializedName("vods")
            public ArrayList<String> vods;

            /**
             * Every field is a String, so numeric JSON values such as a cid of 42 arrive as the
             * text "42".
             */
            public static class EnterChatRoomInfoDtoBean {

                @SerializedName("pushUrl")
                public String pushUrl;
                @SerializedName("rtmpPullUrl")
                public String rtmpPullUrl;
                @SerializedName("hlsPullUrl")
                public String hlsPullUrl;
                @SerializedName("httpPullUrl")
                public String httpPullUrl;
                @SerializedName("chatRoomAdd")
                public String chatRoomAdd;
                @SerializedName("firstname")
                public String firstname;
                @SerializedName("cid")
                public String cid;
                @SerializedName("chatId")
                public String chatId;
                @SerializedName("channelName")
                public String channelName;
                @SerializedName("newChatroomId")
                public String newChatroomId;
                @SerializedName("commodityName")
                public String commodityName;
                @SerializedName("chatToken")
                public String chatToken;
            }
        }
    }

    /**
     * Sibling of commodityInfoForAppDto with its own cid; skus holds the per-option entries.
     */
    public static class PurchaseSkuChooseInfoBean {

        @SerializedName("cid")
        public int cid;
        @SerializedName("pics")
        public String pics;
        @SerializedName("commodityName")
        public String commodityName;
        @SerializedName("pics2")
        public String pics2;
        @SerializedName("maxPrice")
        public double maxPrice;
        /**
         * minPrice is an int while maxPrice is a double: a JSON minPrice of 9.5 makes Gson throw,
         * whereas 9.5 for maxPrice parses.
         */
        @SerializedName("minPrice")
        public int minPrice;
        @SerializedName("courseCardType")
        public Object courseCardType;
        @SerializedName("skus")
        public List<SkusBean> skus;

        /**
         * One item of skus; int fields such as hadBought and tpQuaClass read as 0 when their keys
         * are missing.
         */
        public static class SkusBean {

            @SerializedName("status")
            public int status;
            @SerializedName("skuId")
            public String skuId;
            @SerializedName("value")
            public String value;
            @SerializedName("hadBought")
            public int hadBought;
            @SerializedName("label")
            public String label;
            /**
             * A double, so fractional amounts parse here that the int prices of
             * CommodityInfoForAppDtoBean would reject.
             */
            @SerializedName("price")
            public double price;
            @SerializedName("stock")
            public int stock;
            @SerializedName("freeClass")
            public boolean freeClass;
            @SerializedName("tpQuaClass")
            public int tpQuaClass;
            @SerializedName("tpQuaClsDesc")
            public String tpQuaClsDesc;
        }
    }
}
