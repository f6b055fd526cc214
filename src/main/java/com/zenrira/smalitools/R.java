package com.zenrira.smalitools;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int error = 2131034202;
        public static int purple_200 = 2131034870;
        public static int purple_500 = 2131034871;
        public static int purple_700 = 2131034872;
        public static int purple_theme = 2131034873;
        public static int teal_200 = 2131034886;
        public static int teal_700 = 2131034887;
        public static int white = 2131034890;

        private color() {
        }
    }

    public static final class drawable {
        public static int baseline_delete_24 = 2131165306;
        public static int baseline_send_24 = 2131165307;
        public static int baseline_share_24 = 2131165308;
        public static int ic_launcher_background = 2131165332;
        public static int ic_launcher_foreground = 2131165333;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_about = 2131230771;
        public static int action_clear = 2131230779;
        public static int action_regex_converter = 2131230789;
        public static int action_telegram = 2131230790;
        public static int action_tools = 2131230792;
        public static int btnAnalyze = 2131230823;
        public static int btnCopyText = 2131230824;
        public static int btnExtractStrings = 2131230825;
        public static int btnFindPatterns = 2131230826;
        public static int btnLoadFile = 2131230827;
        public static int btnShare = 2131230828;
        public static int btnToRegex = 2131230829;
        public static int btnToSmali = 2131230830;
        public static int edtRegexPattern = 2131230906;
        public static int edtSmaliInput = 2131230907;
        public static int edtSmaliPattern = 2131230908;
        public static int tilRegexPattern = 2131231193;
        public static int tilSmaliPattern = 2131231194;
        public static int toolbar = 2131231200;
        public static int tvValidation = 2131231212;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int content_main = 2131427357;
        public static int dialog_regex_converter = 2131427374;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int Base_AppTheme = 2131820561;
        public static int Theme_SmaliTools = 2131821171;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
