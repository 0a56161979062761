package com.yi.vuxlibrary;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130772306;
        public static final int reverseLayout = 2130772308;
        public static final int spanCount = 2130772307;
        public static final int stackFromEnd = 2130772309;
    }

    public static final class color {
        public static final int font_color_1 = 2131558451;
        public static final int font_color_2 = 2131558452;
        public static final int font_color_3 = 2131558453;
        public static final int font_color_4 = 2131558454;
        public static final int font_color_5 = 2131558455;
        public static final int black = 2131558429;
        public static final int white = 2131558546;
        public static final int line_color = 2131558469;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361885;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361886;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361887;
    }

    public static final class drawable {
        public static final int eyesopen = 2130837595;
        public static final int eyeclose = 2130837594;
        public static final int ic_clear = 2130837596;
        public static final int input_bg = 2130837598;
    }

    public static final class id {
        public static final int btn_clear = 2131689481;
        public static final int btn_clear_user = 2131689880;
        public static final int eye = 2131689881;
        public static final int info1 = 2131689491;
        public static final int info2 = 2131689492;
        public static final int item_touch_helper_previous_elevation = 2131689497;
        public static final int requireFlag = 2131689777;
        public static final int vcodebtn = 2131689885;
    }

    public static final class layout {
        public static final int info_edit_clear = 2130968695;
        public static final int info_edit_clear_eye = 2130968696;
        public static final int xinput = 2130968872;
        public static final int xinput_vscode = 2130968873;
    }

    public static final class string {
        public static final int app_name = 2131296291;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, 2130772306, 2130772307, 2130772308, 2130772309};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
