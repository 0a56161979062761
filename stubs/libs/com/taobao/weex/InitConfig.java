// Stand-in for Weex's start-up config. No page renders here, so the app's image adapter is taken and
// not kept.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {

    public static class Builder {

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig();
        }
    }
}
