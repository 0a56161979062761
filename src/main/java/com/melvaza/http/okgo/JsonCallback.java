/*
 * Base OkGo callback that parses a JSON response body into the type given as the subclass's
 * generic argument. onStart adds the auth token, terminal and selected-shop headers before each
 * request is sent. convertResponse first checks for HTTP 401: it sends the user to login and posts
 * a logout event, then parses the body anyway. The static err401 runs the same 401 handling on an
 * OkGo response that has already been delivered.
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

public abstract class JsonCallback<T> extends AbsCallback<T> {

  private Class<T> clazz;
  private Type type;

  public JsonCallback() {
  }

  public JsonCallback(Type type) {
    this.type = type;
  }

  public JsonCallback(Class<T> clazz) {
    this.clazz = clazz;
  }

  @Override public void onStart(Request<T, ? extends Request> request) {
    super.onStart(request);
    String cookie = CookieHelper.getCookie();
    request
      .headers("x-auth-token",cookie)
      .headers("terminal",APPConfig.TERMINAL)
      .headers("shopId", MyAddress.getSelectShopId())
    ;
  }

  @Override public T convertResponse(Response response) throws Throwable {
    // A 401 does not stop processing; after the logout handling, the method still goes on to parse
    // the body.
    if (response.code() == 401) {
      Director.INSTANCE.directToLogin();
      EventForLogout eventForLogout =new EventForLogout();
      eventForLogout.onNext();
      FineEvent.post(eventForLogout);
    }

    // The target type is taken from the subclass's generic argument
    Type genType = getClass().getGenericSuperclass();
    // The cast works only when this object's direct superclass is a parameterized JsonCallback, as
    // with an anonymous new JsonCallback<ResponseMessage<Object>>() {}, whose index 0 gives
    // ResponseMessage<Object>. A non-generic direct superclass causes a ClassCastException.
    Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

    JsonReader jsonReader = new JsonReader(response.body().charStream());
    // The body is closed once fromJson returns or throws.
    try {
      return Convert.fromJson(jsonReader, type);
    } finally {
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
}
