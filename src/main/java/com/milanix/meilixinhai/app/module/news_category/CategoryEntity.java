/*
 * greenDAO entity holding one news category: an auto-incremented id and the category key.
 */
package com.milanix.meilixinhai.app.module.news_category;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO实体（表CATEGORY_ENTITY）：一个新闻分类，key交给分类页面
 */
@Entity
public class CategoryEntity {

    /**
     * The id is a Long, so it can be null before insert; with autoincrement, greenDAO then assigns
     * it.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The category key handed to the category page.
     */
    private String key;

    public CategoryEntity(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public CategoryEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
