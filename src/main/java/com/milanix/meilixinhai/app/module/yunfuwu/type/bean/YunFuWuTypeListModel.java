/*
 * Data model for a two-level type list, filled by Gson: each top-level entry has a name, a value
 * and a list of second-level entries that carry service content, company name, area and note.
 * disposeDetail turns a list of untyped objects into these models by serializing each object back
 * to JSON and parsing that JSON as this class.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.type.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YunFuWuTypeListModel {
    /**
     * The capitalised field names matter because the default Gson used in disposeDetail matches
     * JSON keys to field names exactly, so only the keys Type1Name, Type1Value and Type2List fill
     * these fields.
     */
    private String Type1Name;
    private String Type1Value;
    private List<Type2List> Type2List;

    /**
     * Private, so instances come from Gson parsing, which can call it reflectively; any field
     * whose key is absent from the JSON stays null.
     */
    private YunFuWuTypeListModel() {
    }

    public String getType1Name() {
        return Type1Name;
    }

    public void setType1Name(String type1Name) {
        Type1Name = type1Name;
    }

    public String getType1Value() {
        return Type1Value;
    }

    public void setType1Value(String type1Value) {
        Type1Value = type1Value;
    }

    public List<YunFuWuTypeListModel.Type2List> getType2List() {
        return Type2List;
    }

    public void setType2List(List<YunFuWuTypeListModel.Type2List> type2List) {
        Type2List = type2List;
    }


    /**
     * Converts each element separately. An element whose conversion throws is skipped, so the
     * result can be shorter than the input. An empty input gives an empty list. A null element
     * becomes "null" JSON and is added as null.
     */
    public static List<YunFuWuTypeListModel> disposeDetail(List<Object> list) {
        List<YunFuWuTypeListModel> listNoticeInfo = new ArrayList<>();
        YunFuWuTypeListModel detailModel;
        for (Object object : list) {
            try {
                detailModel = new Gson().fromJson(new Gson().toJson(object),
                        YunFuWuTypeListModel.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
        return listNoticeInfo;
    }

    /**
     * Second-level entry, matched to JSON keys of the same names. Any key that is missing leaves
     * its field null.
     */
    public static class Type2List {
        private String Type2Name;
        private String Type2Value;
        private String ServiceContent;
        private String ServiceCompanyName;
        private String ServiceArea;
        private String Note;

        public String getType2Name() {
            return Type2Name;
        }

        public void setType2Name(String type2Name) {
            Type2Name = type2Name;
        }

        public String getType2Value() {
            return Type2Value;
        }

        public void setType2Value(String type2Value) {
            Type2Value = type2Value;
        }

        public String getServiceContent() {
            return ServiceContent;
        }

        public void setServiceContent(String serviceContent) {
            ServiceContent = serviceContent;
        }

        public String getServiceCompanyName() {
            return ServiceCompanyName;
        }

        public void setServiceCompanyName(String serviceCompanyName) {
            ServiceCompanyName = serviceCompanyName;
        }

        public String getServiceArea() {
            return ServiceArea;
        }

        public void setServiceArea(String serviceArea) {
            ServiceArea = serviceArea;
        }

        public String getNote() {
            return Note;
        }

        public void setNote(String note) {
            Note = note;
        }
    }
}
