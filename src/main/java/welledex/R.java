package welledex;

public final class R {

    public static final class string {
        public static int app_name = 2131886109;
        public static int hello = 2131886292;

        private string() {
        }
    }

    private R() {
    }
}
