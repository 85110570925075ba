package tamas.gajdo.labyrinthgt;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int labyrinthDifficult=0x7f030002;
        public static final int labyrinthEasy=0x7f030000;
        public static final int labyrinthMedium=0x7f030001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class string {
        public static final int _is_completed_in_=0x7f040004;
        public static final int _sec_=0x7f040005;
        public static final int app_name=0x7f040000;
        public static final int application_name=0x7f040001;
        public static final int completed=0x7f040002;
        public static final int level_=0x7f040003;
        public static final int next=0x7f040006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
