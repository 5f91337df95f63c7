package com.zenlatix.waboconfig;

import android.content.Context;

public class WaboConfig {


    //get facebook app  id in xml string
    public static String getProId(Context context) {
        // FacebookThirdUploadLogger treats a result of two characters or fewer as unset.
        return context.getResources().getString(R.string.facebook_pro_id);
    }

}
