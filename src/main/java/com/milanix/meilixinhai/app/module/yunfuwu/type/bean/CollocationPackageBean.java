/*
 * Data for the two-level list: the adapter reads name and collocationSkuDoList from each group
 * and, from each nested CollocationSkuBean, type2Name for the row text and type2Value,
 * serviceContent and serviceArea for the detail Intent.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.type.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 云服务一级类型（分组）：名称为 Type1Name，子项为其二级类型。
 */
public class CollocationPackageBean {
    private String name;
    /**
     * BigDecimal keeps decimal amounts exact, unlike float or double; both fields stay null until
     * their setters run.
     */
    private BigDecimal totalPrice;
    private BigDecimal discountFee;
    private List<CollocationSkuBean> collocationSkuDoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDiscountFee(BigDecimal discountFee) {
        this.discountFee = discountFee;
    }

    /**
     * 没有二级类型的分组从未设置，为 null。
     */
    public List<CollocationSkuBean> getCollocationSkuDoList() {
        return collocationSkuDoList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show up through the getter.
     */
    public void setCollocationSkuDoList(List<CollocationSkuBean> collocationSkuDoList) {
        this.collocationSkuDoList = collocationSkuDoList;
    }

    /**
     * 云服务二级类型（子项）。
     */
    public static class CollocationSkuBean {
        private String type2Name;
        private String type2Value;
        private String serviceContent;
        private String serviceCompanyName;
        private String serviceArea;
        private String note;

        /**
         * The nested class has no setters, so these six values are fixed once built; any of them
         * may be null.
         */
        public CollocationSkuBean(String type2Name, String type2Value, String serviceContent,
                                  String serviceCompanyName, String serviceArea, String note) {
            this.type2Name = type2Name;
            this.type2Value = type2Value;
            this.serviceContent = serviceContent;
            this.serviceCompanyName = serviceCompanyName;
            this.serviceArea = serviceArea;
            this.note = note;
        }

        public String getType2Name() {
            return type2Name;
        }

        public String getType2Value() {
            return type2Value;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public String getServiceArea() {
            return serviceArea;
        }
    }
}
