/*
 * Holds one service category as a name and a row id, and builds the fixed list of three categories
 * that drives the tabs in BianMingActivity.
 */
package com.milanix.meilixinhai.app.module.bianming.model;

import java.util.ArrayList;
import java.util.List;

public class BianMingType {
    /**
     * Private, so instances come only from disposeDetail.
     */
    private  BianMingType(){}

    private String RowGuid;
    private String TypeName;

    public String getRowGuid() {
        return RowGuid;
    }

    public void setRowGuid(String rowGuid) {
        RowGuid = rowGuid;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    //生成固定的便民服务类型列表
    public static List<BianMingType> disposeDetail(){
        // Each call returns a new list with ids "1", "2" and "3" in this order; BianMingActivity
        // pairs pages with tabs by list index, so the order matters.
        List<BianMingType> listInfo = new ArrayList<>();
        BianMingType model = new BianMingType();
        model.setTypeName("天气查询");
        model.setRowGuid("1");
        listInfo.add(model);

        BianMingType model2 = new BianMingType();
        model2.setTypeName("快递查询");
        model2.setRowGuid("2");
        listInfo.add(model2);

        BianMingType model3 = new BianMingType();
        model3.setTypeName("今日头条");
        model3.setRowGuid("3");
        listInfo.add(model3);
        return listInfo;
    }

}
