/*
 * Wraps a list of PassbookModel rows; the list is exposed both as a public field and through
 * accessors, and stays null unless supplied.
 */
package com.draleria.app2026.Model.Psb;

import java.util.List;

public class PassbookResponse {
    public List<PassbookModel> passbookModelList;

    public PassbookResponse() {
    }

    public PassbookResponse(List<PassbookModel> passbookModelList) {
        this.passbookModelList = passbookModelList;
    }

    public List<PassbookModel> getPassbookModelList() {
        return passbookModelList;
    }

    public void setPassbookModelList(List<PassbookModel> passbookModelList) {
        this.passbookModelList = passbookModelList;
    }
}
