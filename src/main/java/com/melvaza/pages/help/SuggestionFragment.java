/*
 * Feedback form screen: on submit it reads the description and contact number, rejects an empty
 * one with a toast, and otherwise posts both to the feedback API. The request is composed with a
 * helper built on a progress-dialog wrapper around the fragment's context. Each response the call
 * emits opens a one-button dialog whose button closes the hosting activity.
 */
package com.melvaza.pages.help;

import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.jsbean.FeedBackContent;
import com.z.java.TextUtils;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.inject.view.annotation.Bind;

import rx.functions.Action1;

@Layout(R.layout.suggestion_fragment)
public class SuggestionFragment extends FineFragment {

    @Bind(R.id.contact)
    private TextView contact;
    @Bind(R.id.feedback_content)
    private TextView feedback_content;

    @Override
    protected void onFinishedCreate() {
        // Both inputs are looked up here, before the listener below is attached, so the click
        // handler reads from these references.
        contact = (TextView) findViewById(R.id.contact);
        feedback_content = (TextView) findViewById(R.id.feedback_content);
        ((TextView) findViewById(R.id.submit)).setText("提交意见");
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = contact.getText().toString();
                String description = feedback_content.getText().toString();
                // The description is checked before the number, so when both are empty only the
                // description toast appears and no request is sent.
                if (TextUtils.isEmpty(description)) {
                    MyToast.show("信息为空~");
                } else if (TextUtils.isEmpty(mobile)) {
                    MyToast.show("联系号码为空~");
                } else {
                    FeedBackContent feed = new FeedBackContent();
                    feed.description = description;
                    feed.mobile = mobile;
                    // The composed helper takes a progress-dialog wrapper built on the fragment's
                    // context and a true flag, and the success callback runs for each emitted
                    // BaseBean.
                    ApiClient.getApi().feedback(feed).compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(context), true)).subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            SimpleDialog dialog = new SimpleDialog(context);
                            dialog.setTitle("意见反馈成功！");
                            dialog.setBtns_text(new String[]{"确定"});
                            dialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View v) {

                                    // Confirming the dialog finishes the activity, leaving the
                                    // form rather than returning to it.
                                    getActivity().finish();
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        });
    }

}
