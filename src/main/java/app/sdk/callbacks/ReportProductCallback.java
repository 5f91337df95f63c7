/*
 * On a successful report, appends the product id to a JSON string list kept in private shared
 * preferences, so the list grows by one entry per successful reply. Failures change nothing.
 */
package app.sdk.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sdk.callback.ResultCallback;
import result.BaseResult;
import util.StringUtil;

/**
 * 补单成功商品列表回调
 */
public class ReportProductCallback implements ResultCallback {

  public Context context; //上下文
  public String  productId;

  public ReportProductCallback(Context context, String productId) {
    this.context = context;
    this.productId = productId;
  }

  @Override
  public void onResult(Object response) {
    BaseResult result = (BaseResult) response;
    if (result.code == 0) {
      SharedPreferences prefs = context.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE);
      String stringKey = "reportProductList";
      List<String> productIds = new ArrayList<>();
      Gson gson = new Gson();
      String listJson = prefs.getString(stringKey, "");
      // A missing or empty value starts a fresh list. For example, stored ["a"] plus id "b" is
      // written back as ["a","b"]. Duplicate ids are kept.
      if (!StringUtil.isEmpty(listJson)) {
        // The type token carries the generic element type, so Gson returns a List<String>.
        productIds = gson.fromJson(listJson, new StringListTypeToken().getType());
      }
      productIds.add(productId);
      String jsonStr = gson.toJson(productIds);
      prefs.edit().putString(stringKey, jsonStr).commit();
    }
  }

  @Override
  public void onFailure(int code, String message) {

  }

}
