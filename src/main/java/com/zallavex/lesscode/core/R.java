package com.zallavex.lesscode.core;

public final class R {
    public static final class bool {
        public static final int less_hdpi = 0x7f0b0000;
        public static final int less_ldpi = 0x7f0b0001;
        public static final int less_mdpi = 0x7f0b0002;
        public static final int less_tvdpi = 0x7f0b0003;
        public static final int less_xhdpi = 0x7f0b0004;
        public static final int less_xxhdpi = 0x7f0b0005;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a005d;
    }
    public static final class drawable {
        public static final int less_app_update_icon = 0x7f020060;
    }
    public static final class id {
        public static final int less_app_update_progress_icon = 0x7f0f01b3;
        public static final int less_app_update_progress_text = 0x7f0f01b5;
        public static final int less_app_update_progress_title = 0x7f0f01b4;
        public static final int less_app_update_progressbar = 0x7f0f01b6;
        public static final int item_touch_helper_previous_elevation = 0x7f0f0019;
    }
    public static final class layout {
        public static final int less_app_update_notification = 0x7f040099;
    }
    public static final class string {
        public static final int less_app_download_dialog_title = 0x7f09002e;
        public static final int less_app_download_error_sdcard = 0x7f09002f;
        public static final int less_app_download_error_url = 0x7f090030;
        public static final int less_app_download_failure = 0x7f090031;
        public static final int less_app_download_install = 0x7f090032;
        public static final int less_app_download_notification_start = 0x7f090033;
        public static final int less_app_download_notification_success = 0x7f090034;
        public static final int less_app_download_start = 0x7f090035;
        public static final int less_app_download_success = 0x7f090036;
        public static final int less_app_name = 0x7f090037;
    }
    public static final class attr {
        public static final int layoutManager = 0x7f010152;
        public static final int reverseLayout = 0x7f010154;
        public static final int spaceBottom = 0x7f010178;
        public static final int spaceColor = 0x7f010179;
        public static final int spaceLeft = 0x7f010175;
        public static final int spaceRight = 0x7f010177;
        public static final int spaceTop = 0x7f010176;
        public static final int spanCount = 0x7f010153;
        public static final int stackFromEnd = 0x7f010155;
    }
    public static final class styleable {
        public static final int[] RecyclerView = {0x010100c4, 0x010100f1, 0x7f010152, 0x7f010153, 0x7f010154, 0x7f010155};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] SpaceDividerView = {0x7f010175, 0x7f010176, 0x7f010177, 0x7f010178, 0x7f010179};
        public static final int SpaceDividerView_spaceBottom = 3;
        public static final int SpaceDividerView_spaceColor = 4;
        public static final int SpaceDividerView_spaceLeft = 0;
        public static final int SpaceDividerView_spaceRight = 2;
        public static final int SpaceDividerView_spaceTop = 1;
    }
}
