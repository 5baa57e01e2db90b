/*
 * greenDAO entity holding only an autoincrement id; FunctionBeanDao builds it with the id
 * constructor when reading and sets the id after insert.
 */
package com.milanix.meilixinhai.app.model.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO实体（表FUNCTION_BEAN），目前只注册在DaoSession中
 */
@Entity
public class FunctionBean {

    @Id(autoincrement = true)
    private Long id;

    public FunctionBean(Long id) {
        this.id = id;
    }

    public FunctionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
