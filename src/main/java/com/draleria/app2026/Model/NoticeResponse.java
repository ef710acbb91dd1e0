/*
 * Wraps a list of NoticeBoardModel entries, storing and returning the same list reference, which
 * is null after the empty constructor.
 */
package com.draleria.app2026.Model;

import java.util.List;

public class NoticeResponse {
    List<NoticeBoardModel> noticeBoardModelList;

    public NoticeResponse() {

    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public NoticeResponse(List<NoticeBoardModel> noticeBoardModelList) {
        this.noticeBoardModelList = noticeBoardModelList;
    }

    public List<NoticeBoardModel> getNoticeBoardModelList() {
        return noticeBoardModelList;
    }

    public void setNoticeBoardModelList(List<NoticeBoardModel> noticeBoardModelList) {
        this.noticeBoardModelList = noticeBoardModelList;
    }
}
