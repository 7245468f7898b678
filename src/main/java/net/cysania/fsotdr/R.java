package net.cysania.fsotdr;

public final class R {
    private R() {}   // prevent instantiation

    public static final class string {
        private string() {}
        public static int app_name = 2131230723;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_otdr = 2130968582;
    }

    public static final class xml {
        private xml() {}
        public static int device_filter = 2131427328;
    }
}
