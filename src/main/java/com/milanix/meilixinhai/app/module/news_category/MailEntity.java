/*
 * Holds one stored mail address row with its auto-incremented key; greenDAO builds and reads
 * instances through the two constructors and the accessors.
 */
package com.milanix.meilixinhai.app.module.news_category;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO实体（表MAIL_ENTITY）：一个邮箱
 */
@Entity
public class MailEntity {

    /**
     * A null id on insert lets the database assign the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String mail;

    public MailEntity(Long id, String mail) {
        this.id = id;
        this.mail = mail;
    }

    public MailEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
