package com.draleria.app2026.Model;

import java.util.List;

/**
 * Wraps the keyword rows. The list is stored by reference and is null until set.
 */
public class KeywordResponse {
    List<KeywordModel> keywordModelList;

    public KeywordResponse() {
    }

    public List<KeywordModel> getKeywordModelList() {
        return keywordModelList;
    }

    public void setKeywordModelList(List<KeywordModel> keywordModelList) {
        this.keywordModelList = keywordModelList;
    }
}
