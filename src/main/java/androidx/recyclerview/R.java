package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int fastScrollEnabled = 2130903594;
        public static final int fastScrollHorizontalThumbDrawable = 2130903595;
        public static final int fastScrollHorizontalTrackDrawable = 2130903596;
        public static final int fastScrollVerticalThumbDrawable = 2130903597;
        public static final int fastScrollVerticalTrackDrawable = 2130903598;
        public static final int layoutManager = 2130903792;
        public static final int recyclerViewStyle;
        public static final int reverseLayout = 2130904138;
        public static final int spanCount = 2130904216;
        public static final int stackFromEnd = 2130904238;

        static {
            recyclerViewStyle = 2130904132;
        }

        private attr() {}
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness;
        public static final int fastscroll_margin;
        public static final int fastscroll_minimum_range;
        public static final int item_touch_helper_max_drag_scroll_per_frame;
        public static final int item_touch_helper_swipe_escape_max_velocity;
        public static final int item_touch_helper_swipe_escape_velocity;

        static {
            fastscroll_default_thickness = 2131099877;
            fastscroll_margin = 2131099878;
            fastscroll_minimum_range = 2131099879;
            item_touch_helper_max_drag_scroll_per_frame = 2131099897;
            item_touch_helper_swipe_escape_max_velocity = 2131099898;
            item_touch_helper_swipe_escape_velocity = 2131099899;
        }

        private dimen() {}
    }

    public static final class id_2 {
        public static final int item_touch_helper_previous_elevation;

        static {
            item_touch_helper_previous_elevation = 2131297549;
        }

        private id_2() {}
    }

    public static final class styleable {
        public static final int RecyclerView_android_clipToPadding;
        public static final int RecyclerView_android_descendantFocusability;
        public static final int RecyclerView_android_orientation;
        public static final int RecyclerView_fastScrollEnabled;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable;
        public static final int RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd;
        public static final int[] RecyclerView;

        static {
            RecyclerView_android_clipToPadding = 1;
            RecyclerView_android_descendantFocusability = 2;
            RecyclerView_android_orientation = 0;
            RecyclerView_fastScrollEnabled = 3;
            RecyclerView_fastScrollHorizontalThumbDrawable = 4;
            RecyclerView_fastScrollHorizontalTrackDrawable = 5;
            RecyclerView_fastScrollVerticalThumbDrawable = 6;
            RecyclerView_fastScrollVerticalTrackDrawable = 7;
            RecyclerView_layoutManager = 8;
            RecyclerView_reverseLayout = 9;
            RecyclerView_spanCount = 10;
            RecyclerView_stackFromEnd = 11;
            RecyclerView = new int[]{16842948, 16842987, 16842993, 2130903594, 2130903595, 2130903596, 2130903597,
                    2130903598, 2130903792, 2130904138, 2130904216, 2130904238};
        }

        private styleable() {}
    }
}
