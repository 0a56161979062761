package com.melvaza.pages.settings;

import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;
import com.melvaza.app.Director;

import fine.device.DeviceInfo;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.Bind;

@Layout(R.layout.setting_about_us)
public class UIAboutUsFragment extends FineFragment {

    @Override
    protected void onFinishedCreate() {
        // The label is the fixed prefix followed by the name from DeviceInfo.getVersionName(), so
        // a version name of 2.3.1 appears after the prefix as 2.3.1.
        tv_version.setText("版本：" + DeviceInfo.getVersionName());

        // 点击版本号切换日志开关
        findViewById(R.id.tv_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LogUtils.configAllowLog is a static flag, so each tap turns logging on or off
                // for every later LogUtils call in the process, not only on this page.
                if (LogUtils.configAllowLog) {
                    LogUtils.configAllowLog = false;
                } else {
                    LogUtils.configAllowLog = true;
                }
            }
        });

        // 点击版权
        findViewById(R.id.copyRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directToWeb("http://h5.store.example/help//agreement.html");
            }
        });
    }

    @Bind(R.id.tv_version)
    TextView tv_version;


}
