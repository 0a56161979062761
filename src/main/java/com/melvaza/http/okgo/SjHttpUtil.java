/*
 * Posts an add-to-cart request whose JSON body holds the goods id, quantity and cart status. A
 * loading view is shown while the request runs, and the server's message is reported as a success
 * toast or a plain toast, depending on the result code.
 */
package com.melvaza.http.okgo;

import com.teltenia.ui.toastresult.JdToastResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;
import com.melvaza.model.bean.ResponseMessage;

import fine.toast.MyToast;

import java.util.HashMap;

import quick.statusview.IShowProgress;

import yi.logic.GsonManager;

public class SjHttpUtil {
  public static void addToCart(String erpGoodsId, String number,
                               IShowProgress statusViewHelp) {
    // The shorter overload fixes the cart status at "1".
    addToCart(erpGoodsId, number, "1", statusViewHelp);
  }

  public static void addToCart(String erpGoodsId, String number,
                               String cartStatus,
      IShowProgress statusViewHelp) {
    // Every value is a String, so the quantity is sent as a JSON string, for example "2" rather
    // than 2.
    HashMap<String, String> params = new HashMap<>();
    params.put("number", number);
    params.put("data", erpGoodsId);
    params.put("cartStatus", cartStatus);

    OkGo.<ResponseMessage<Object>> post("https://app.shop.example/cartsV2/v2/add")//
      .upJson(GsonManager.toJson(params))//
      .execute(new JsonCallback<ResponseMessage<Object>>() {
        @Override
        public void onSuccess(Response<ResponseMessage<Object>> response) {
          ResponseMessage<Object> resp = response.body();
          // isSuccess is true only when the code equals 1.
          if (resp.isSuccess()) {
            JdToastResult.makeSuccess(resp.getMessage());
          } else {
            MyToast.show(resp.getMessage());
          }
        }

        @Override
        public void onStart(Request<ResponseMessage<Object>, ? extends Request> request) {
          // super.onStart runs first so the headers are added before the loading view appears.
          super.onStart(request);
          statusViewHelp.showLoadingView();
        }

        @Override
        public void onFinish() {
          super.onFinish();
          statusViewHelp.cancelLoadingView();
        }
      });

  }
}
