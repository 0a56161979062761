package quick.adapter;

public final class R {

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131689497;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361885;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361886;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361887;
    }

    public static final class attr {
        public static final int layoutManager = 2130772306;
        public static final int reverseLayout = 2130772308;
        public static final int spanCount = 2130772307;
        public static final int stackFromEnd = 2130772309;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772306, 2130772307, 2130772308, 2130772309};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
