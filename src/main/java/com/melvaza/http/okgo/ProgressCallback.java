/*
 * OkGo callback that ties a loading indicator to the lifetime of a request. onStart adds the auth
 * token, terminal and shop headers and shows the loading view; onFinish hides it. The body is
 * parsed into the subclass's generic argument type. Unlike JsonCallback, convertResponse does no
 * 401 handling; callers can use the static err401 for that.
 */
package com.melvaza.http.okgo;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.Request;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.CookieHelper;

import fine.event.FineEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import quick.statusview.IShowProgress;

public abstract class ProgressCallback<T> extends AbsCallback<T> {
  /**
   * Must be non-null, because onStart and onFinish both call it without a check.
   */
  private final IShowProgress iShowProgress;

  public ProgressCallback(IShowProgress iShowProgress){
    this.iShowProgress = iShowProgress;
  }

  @Override public void onStart(Request<T, ? extends Request> request) {
    super.onStart(request);
    String cookie = CookieHelper.getCookie();
    request
      .headers("x-auth-token",cookie)
      .headers("terminal",APPConfig.TERMINAL)
      .headers("shopId", MyAddress.getSelectShopId())
    ;
    iShowProgress.showLoadingView();
  }

  @Override public T convertResponse(Response response) throws Throwable {

    Type genType = getClass().getGenericSuperclass();

    // This needs a directly parameterized subclass, such as an anonymous one; otherwise the cast
    // fails.
    Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
    JsonReader jsonReader = new JsonReader(response.body().charStream());
    try {
      return Convert.fromJson(jsonReader, type);
    } finally {
      // Closing in finally releases the response whether fromJson returns or throws.
      response.close();
    }
  }

  public static void err401(com.lzy.okgo.model.Response response) {
    if (response.code() == 401) {
      Director.INSTANCE.directToLogin();
      EventForLogout eventForLogout =new EventForLogout();
      eventForLogout.onNext();
      FineEvent.post(eventForLogout);
    }
  }

  @Override
  public void onFinish() {
    super.onFinish();
    iShowProgress.cancelLoadingView();
  }
}
