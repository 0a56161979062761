/*
 * Generic server reply envelope: an integer code where 1 means success, a message, a payload and a
 * display type. showMessage shows the message either in a dialog or as a toast. isEmpty treats a
 * paged payload with no list items as empty.
 */
package com.melvaza.model.bean;

import com.apkfuns.logutils.LogUtils;

import fine.context.ContextWrap;
import fine.dialog.SimpleDialog;
import fine.toast.MyToast;

public class ResponseMessage<T> {
  public int code;
  private String codeMessage;
  private T data;
  public  String type;

  public String getMessage() {
    return codeMessage;
  }

  public boolean isSuccess() {
    return code == 1;
  }

  public void showMessage(){
    LogUtils.d("type+"+type);
    LogUtils.d("equals+"+ "dialog".equals(type));
    if ("dialog".equals(type)) {
      // A one-button dialog that cannot be dismissed by tapping outside it, built on the shared
      // ContextWrap.context.
      SimpleDialog simpleDialog =new SimpleDialog(ContextWrap.context);
      simpleDialog.setCanceledOnTouchOutside(false);
      simpleDialog.setTitle(codeMessage);
      simpleDialog.setBtns_text(new String[]{"确定"});
      simpleDialog.show();
    }else {
      MyToast.show(getMessage());
    }
  }

    public T getData() {
        return data;
    }

  public boolean isEmpty() {
    // instanceof is false for null, so a null payload falls through to the else branch and counts
    // as empty.
    if (data instanceof PageAble) {
      PageAble data = (PageAble) this.data;


      return data == null || data.list == null || data.list.size()==0;
    }else {
      return data == null;
    }
  }
}
