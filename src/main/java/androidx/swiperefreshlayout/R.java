package androidx.swiperefreshlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 2130969762;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] SwipeRefreshLayout = {
                2130969762
        };
        public final static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x00000000;

        private styleable() {
        }
    }
}
