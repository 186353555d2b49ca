/*
 * Row model for a greenDAO table that stores search keywords, one per row under a generated key;
 * SearchHistoryDao maps it to SQLite.
 */
package com.zenvevio.chat.apad.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录
 */
@Entity
public class SearchHistory {

    /**
     * Stays null until insert, when the dao writes the generated row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String keyword;

    public SearchHistory(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
