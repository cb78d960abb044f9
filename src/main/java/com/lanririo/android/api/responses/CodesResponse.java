/*
 * Holds only a list of CodeModel entries, with no status or description.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.CodeModel;

import java.util.ArrayList;

public class CodesResponse {

    public ArrayList<CodeModel> getList() {
        return list;
    }

    private ArrayList<CodeModel> list;
}
